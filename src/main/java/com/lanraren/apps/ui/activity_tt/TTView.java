/*
 * Declares the callbacks TTPresenter invokes with its results: a redirect link, a page of
 * articles, buy info with an extra string, a message with a dialog, and tracking data.
 */
package com.lanraren.apps.ui.activity_tt;

import android.app.Dialog;

import com.lanraren.apps.data.model.ApiResponsePage;
import com.lanraren.apps.data.model.article.DataArticle;
import com.lanraren.apps.data.model.temantreasury.TTBuyInfoResponse;
import com.lanraren.apps.data.model.temantreasury.TrackingTTResponse;
import com.lanraren.apps.base.MvpView;

public interface TTView extends MvpView
{
  void openRedirectLink(String redirectLink);
  void showArticles(ApiResponsePage<DataArticle> response);
  /**
   * The second argument receives the from value given to loadBuyInfo, not the referral code sent
   * to the API.
   */
  void showBuyInfo(TTBuyInfoResponse response, String referralCode);
  void showMessageDialog(String message, Dialog dialog);
  void showTracking(TrackingTTResponse response);
}
