/*
 * Callbacks a CryptoView implements so CryptoPresenter can show the crypto list, an article page,
 * a price list and a promotion popup, alongside the loading and message callbacks inherited from
 * MvpView.
 */
package com.lanraren.apps.assetlist;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ApiResponsePage;
import com.lanraren.apps.data.model.article.DataArticle;
import com.lanraren.apps.data.model.crypto.CryptoListResponse;
import com.lanraren.apps.data.model.crypto.CryptoPriceResponse;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;

import java.util.List;

public interface CryptoView extends MvpView {

    void showPromotion(PopupPromotionResponse data);
    void showCryptoList(List<CryptoListResponse> data);
    void showArticles(ApiResponsePage<DataArticle> responsePage);
    void showPrices(List<CryptoPriceResponse> response);;
}
