/*
 * Contract through which the presenter hands the loaded tracking summary to the screen.
 */
package com.lanraren.apps.ui.activity_list_tt;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.temantreasury.TrackingTTResponse;

public interface ListTTView extends MvpView {
    void showTracking(TrackingTTResponse data);
}
