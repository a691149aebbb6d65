/*
 * Adds the success callback, which receives the server's message.
 */
package com.lanraren.apps.ui.activity_bni_smartpay;

import com.lanraren.apps.base.MvpView;

public interface BNISmartpayView extends MvpView {
    void showLinked(String message);
}
