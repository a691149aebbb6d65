/*
 * View contract driven by SaverSharePresenter, adding showShare to the MvpView callbacks.
 */
package com.lanraren.apps.ui.activity_share_saver;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.saver.SaverShareResponse;

public interface ShareSaverView extends MvpView {
    void showShare(SaverShareResponse response);
}
