/*
 * Callbacks every presenter view implements for messages and a loading indicator.
 */
package com.lanraren.apps.base;

 public interface MvpView {

     void showMessage(String message, Integer categoryId, String title);

    void hideLoading();

    void showLoading();
}
