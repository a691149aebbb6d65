/*
 * Screen contract for the redeem-gold tracking page; the tracking data it receives may be null.
 */
package com.lanraren.apps.ui.activity_redeem_gold_tracking;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.minting.MintingTrackingResponse;

public interface RedeemGoldTrackingView extends MvpView {

    void showTracking(MintingTrackingResponse response);
}
