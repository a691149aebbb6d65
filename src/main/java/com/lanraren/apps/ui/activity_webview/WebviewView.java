/*
 * Callbacks WebviewPresenter uses to report whether the posted request succeeded.
 */
package com.lanraren.apps.ui.activity_webview;

import com.lanraren.apps.base.MvpView;

public interface WebviewView extends MvpView {
    void showSuccess();
    void showError();
}
