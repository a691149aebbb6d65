/*
 * Callbacks the zakat presenter uses to hand the loaded banner and zakat list to the screen.
 */
package com.lanraren.apps.ui.activity_zakat;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.banner.BannerResponse;
import com.lanraren.apps.data.model.zakat.ZakatListResponse;

import java.util.List;

public interface ZakatView extends MvpView {
    void showZakatList(List<ZakatListResponse> item);

    void showBanner(BannerResponse bannerResponse);
}
