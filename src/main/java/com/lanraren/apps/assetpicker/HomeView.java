/*
 * Callbacks that HomePresenter calls on the home screen, each taking one decoded API response.
 * Loading and error display come from MvpView.
 */
package com.lanraren.apps.assetpicker;

import com.lanraren.apps.data.model.ApiResponsePage;
import com.lanraren.apps.data.model.article.DataArticle;
import com.lanraren.apps.data.model.banner.BannerResponse;
import com.lanraren.apps.data.model.crypto.CryptoListResponse;
import com.lanraren.apps.data.model.gold.GoldBucketResponse;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.data.model.popup.PopupLastTransactionResponse;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;
import com.lanraren.apps.data.model.profile.ProfitLossResponse;
import com.lanraren.apps.base.MvpView;

import java.util.List;

public interface HomeView extends MvpView {
    /**
     * Called after the flag update succeeds and the returned profile, with firstLogin set to
     * "false", has been saved.
     */
    void onFirstLoginSaved();
    void showGoldRate(GoldRateResponse goldRateResponse);
    void showProfitLoss(ProfitLossResponse profitLossResponse);
    void showPromotion(PopupPromotionResponse popupPromotionResponse);
    void showLastTransaction(PopupLastTransactionResponse popupLastTransactionResponse);
    void showGoldBucket(GoldBucketResponse goldBucketResponse);
    /**
     * Called only in the section-seven order of loadHomeData.
     */
    void showCryptoList(List<CryptoListResponse> cryptoListResponse);
    /**
     * Called only when the page's inner data list is non-null.
     */
    void showArticles(ApiResponsePage<DataArticle> articleResponseApiResponse);
    void showBanners(BannerResponse bannerResponse);
}
