/*
 * Runs the home screen and sends all its loading through HomePresenter. onActivityCreated attaches
 * the fragment as the presenter's view, wires the pull-to-refresh and the two buttons, and asks
 * for the home data and rates; a profile marked as first login also asks for the first-login
 * state. The presenter answers through the show* callbacks, and each one redraws one part of the
 * screen. Most of them do nothing once the view is gone or the answer is null. Some parts read
 * from AppPreferences instead of the answer: balances from the stored profile, the menu from the
 * stored icon sections, and the asset picker from the crypto list that showCryptoList stores.
 */
package com.lanraren.apps.assetpicker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.islamkhsh.CardSliderViewPager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.BaseFragment;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.cryptolist.ArticleAdapter;
import com.lanraren.apps.cryptolist.BannerAdapter;
import com.lanraren.apps.cryptolist.CryptoListAdapter;
import com.lanraren.apps.cryptolist.MenuSectionAdapter;
import com.lanraren.apps.cryptolist.PurchasePresenter;
import com.lanraren.apps.data.model.ApiResponsePage;
import com.lanraren.apps.data.model.article.DataArticle;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.banner.BannerResponse;
import com.lanraren.apps.data.model.crypto.CryptoListResponse;
import com.lanraren.apps.data.model.gold.GoldBucketResponse;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.popup.PopupLastTransactionResponse;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;
import com.lanraren.apps.data.model.profile.ProfitLossResponse;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_list_article.ListArticleActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * The home tab: wallet and gold balances, gold rate, profit/loss, the gold buckets, the menu
 * icons, the "Main" banners, the articles, the crypto list (section seven only) and the promotion
 * and last-transaction popups. HomePresenter fills it through HomeView.
 */
public final class HomeFragment extends BaseFragment implements HomeView {
    /**
     * getComponent().inject(this) in onCreate fills this field and the two presenters below, so
     * none of them is set before that.
     */
    @Inject
    public GeneralPresenter generalPresenter;

    @Inject
    public HomePresenter homePresenter;

    /**
     * Handed to each MenuSectionAdapter that showMenu builds, together with generalPresenter.
     */
    @Inject
    public PurchasePresenter menuSectionPresenter;

    /**
     * Only made in onActivityCreated, so showLoading and hideLoading both check it for null.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onActivityCreated, which uses homePresenter at once.
        getComponent().inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage("Loading...");
        // The user can't cancel it, so it closes only through hideLoading.
        progressDialog.setCancelable(false);
        // The view is attached before the loads below are started, so their answers have somewhere
        // to go; onDestroy detaches it.
        homePresenter.attachView(this);

        View view = requireView();
        ((SwipeRefreshLayout) view.findViewById(ViewIds.swipeHome)).setOnRefreshListener(() -> homePresenter.loadHomeData());
        view.findViewById(ViewIds.tvSeeAllArticle).setOnClickListener(v -> {
            trackEvent("HomeFragment", "Click", "Button See All Article");
            startActivity(new Intent(requireContext(), ListArticleActivity.class).putExtra("whatIget", "article"));
        });
        view.findViewById(ViewIds.btnSeeAllAsset).setOnClickListener(v -> showAssetPicker());

        // Balances are drawn from the stored profile before any answer arrives. showBanners and
        // onFirstLoginSaved draw them again.
        showBalances();
        homePresenter.loadHomeData();
        homePresenter.loadHomeRates();
        Profile profile = AppPreferences.getProfile();
        // The first-login flag is a string, and only the exact value "true" starts the load; a
        // null profile or any other value skips it.
        if (profile != null && "true".equals(profile.getFirstLogin())) {
            homePresenter.loadFirstLoginState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Home (HomeFragment)");
        // Redrawn on each return to the screen, so a balance changed in the stored profile while
        // away shows up.
        showBalances();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homePresenter != null) {
            homePresenter.detachView();
        }
    }

    // The name and wallet balance come from the stored profile, which the home chain refreshes
    // before the banners; the gold balance comes from the gold bucket.
    private void showBalances() {
        View view = getView();
        Profile profile = AppPreferences.getProfile();
        // Before the view exists or after it is gone, getView is null and the method does nothing.
        // The balance is rounded before formatting: 1500.6 becomes "1501" for formatRupiah.
        if (view == null || profile == null) {
            return;
        }
        ((TextView) view.findViewById(ViewIds.tvName)).setText(profile.getName());
        ((TextView) view.findViewById(ViewIds.tvWalletBalance)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(Math.round(profile.getWalletBalance()))));
    }

    /**
     * Called from showGoldRate, so the menu is drawn only after a gold-rate answer arrives.
     */
    private void showMenu() {
        View view = getView();
        List<IconsResponse> sections = AppPreferences.getIconsResponses();
        if (view == null || sections == null) {
            return;
        }
        for (IconsResponse section : sections) {
            // Only the first section whose id is 1 and whose data is not null is drawn, in a
            // four-column grid. The return below skips any later match. If nothing matches, the
            // menu is left as it was.
            if (section.getSectionId() != null && section.getSectionId() == 1 && section.getData() != null) {
                RecyclerView menu = view.findViewById(ViewIds.rvMenu);
                menu.setLayoutManager(new GridLayoutManager(requireContext(), 4));
                MenuSectionAdapter adapter = new MenuSectionAdapter(section.getData(), null, requireActivity(), generalPresenter, menuSectionPresenter);
                adapter.setListener(new MenuSectionAdapter.OnMenuItemClickListener() {
                    @Override
                    public void onItemSelected(DataItem item) {
                        // Here a tap is only tracked as an analytics event named after the item.
                        trackEvent("FEATURE", "Click", "Button " + item.getName());
                    }
                });
                menu.setAdapter(adapter);
                return;
            }
        }
    }

    // The bottom sheet lists every stored asset with a search box; a pick opens the crypto tab there.
    private void showAssetPicker() {
        List<CryptoListResponse> assets = AppPreferences.getCryptoList();
        // The list is the one showCryptoList stored. While it is null, the see-all button does
        // nothing.
        if (assets == null) {
            return;
        }
        BottomSheetDialog bottomSheet = new BottomSheetDialog(requireContext());
        View sheet = getLayoutInflater().inflate(R.layout.bottomsheet_asset_picker, null);
        bottomSheet.setContentView(sheet);
        RecyclerView list = sheet.findViewById(ViewIds.rvAsset);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        CryptoListAdapter adapter = new CryptoListAdapter(assets, requireContext(), 1);
        adapter.setListener(new AssetSelectionListener(bottomSheet, this, (LinearLayout) sheet.findViewById(ViewIds.layoutEmptyAsset)));
        list.setAdapter(adapter);
        ((EditText) sheet.findViewById(ViewIds.etSearchAsset)).addTextChangedListener(new AssetSearchTextWatcher(adapter));
        bottomSheet.show();
    }

    @Override
    public void onFirstLoginSaved() {
        // Saving the first-login state can change the stored profile, so the balances are redrawn.
        showBalances();
    }

    @Override
    public void showGoldRate(GoldRateResponse goldRateResponse) {
        View view = getView();
        if (view == null || goldRateResponse == null) {
            return;
        }
        ((TextView) view.findViewById(ViewIds.tvBuyRate)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(goldRateResponse.getBuyingRate())));
        ((TextView) view.findViewById(ViewIds.tvSellRate)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(goldRateResponse.getSellingRate())));
        // The menu is built here, after the rates are drawn, and again on each new gold-rate
        // answer.
        showMenu();
    }

    @Override
    public void showProfitLoss(ProfitLossResponse profitLossResponse) {
        View view = getView();
        // The line joins the amount and the percentage: an idr of 25000 and a percentage of 2.5
        // give formatRupiah("25000") followed by " (2.5%)".
        if (view == null || profitLossResponse == null) {
            return;
        }
        ((TextView) view.findViewById(ViewIds.tvProfitLoss)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(profitLossResponse.getIdr()))
                + " (" + profitLossResponse.getPercentage() + "%)");
    }

    /**
     * Only an active promotion is shown; closing it tells the server, so it does not come back.
     */
    @Override
    public void showPromotion(PopupPromotionResponse popupPromotionResponse) {
        // Boolean.TRUE.equals counts a null status as inactive. No popup is built without an
        // activity.
        if (popupPromotionResponse == null || !Boolean.TRUE.equals(popupPromotionResponse.getStatus()) || getActivity() == null) {
            return;
        }
        Dialog dialogPromo = new Dialog(requireContext());
        dialogPromo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPromo.setContentView(R.layout.popup_event);
        // The user can't cancel it, so it closes only through the close button or a tap on an
        // image that has an article URL.
        dialogPromo.setCancelable(false);
        dialogPromo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView promoImage = dialogPromo.findViewById(R.id.img);
        UtilExtensionsKt.loadImage(promoImage, popupPromotionResponse.getImageUrl());
        promoImage.setOnClickListener(v -> {
            String articleUrl = popupPromotionResponse.getArticleUrl();
            // With a null or empty article URL, the tap does nothing and the popup stays open.
            if (articleUrl != null && !articleUrl.isEmpty()) {
                dialogPromo.dismiss();
                // Both exits, this tap and the close button, call loadBucketDetail(1).
                homePresenter.loadBucketDetail(1);
                startActivity(new Intent(requireContext(), WebviewActivity.class).putExtra("url", articleUrl)
                        .putExtra("title", "Artikel").putExtra("canClickBack", true));
            }
        });
        dialogPromo.findViewById(R.id.btnClose).setOnClickListener(v -> {
            homePresenter.loadBucketDetail(1);
            dialogPromo.dismiss();
        });
        dialogPromo.show();
    }

    @Override
    public void showLastTransaction(PopupLastTransactionResponse popupLastTransactionResponse) {
        // A null showPopup counts as false, as for the promotion.
        if (popupLastTransactionResponse == null || !Boolean.TRUE.equals(popupLastTransactionResponse.getShowPopup()) || getActivity() == null) {
            return;
        }
        // The positive and negative callbacks only dismiss the dialog, and the third does nothing.
        generalPresenter.showInformationDialog(requireActivity(), popupLastTransactionResponse.getDescription(),
                popupLastTransactionResponse.getPositiveText(), popupLastTransactionResponse.getNegativeText(), 1,
                dialog -> {
                    if (dialog != null) dialog.dismiss();
                    return Unit.INSTANCE;
                }, dialog -> {
                    if (dialog != null) dialog.dismiss();
                    return Unit.INSTANCE;
                }, dialog -> Unit.INSTANCE, false, null, popupLastTransactionResponse.getTitle(), null);
    }

    @Override
    public void showGoldBucket(GoldBucketResponse goldBucketResponse) {
        View view = getView();
        // The gram total is shown with a suffix: 1.25 becomes "1.25 gr".
        if (view == null || goldBucketResponse == null) {
            return;
        }
        ((TextView) view.findViewById(ViewIds.tvGoldBalance)).setText(goldBucketResponse.getGramTotal() + " gr");
        ((TextView) view.findViewById(ViewIds.tvGoldBalanceIdr)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(goldBucketResponse.getRupiahTotal())));
    }

    @Override
    public void showCryptoList(List<CryptoListResponse> cryptoListResponse) {
        View view = getView();
        // The list is stored before the checks, so the asset picker gets it even when the view is
        // gone. A null answer stores null, and then the picker button does nothing.
        AppPreferences.setCryptoList(cryptoListResponse);
        if (view == null || cryptoListResponse == null) {
            return;
        }
        UtilExtensionsKt.show2(view.findViewById(ViewIds.layoutCrypto));
        RecyclerView list = view.findViewById(ViewIds.rvCrypto);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        CryptoListAdapter adapter = new CryptoListAdapter(cryptoListResponse, requireContext(), 1);
        // Inside the anonymous listener, this means the listener, so the fragment is kept in a
        // local.
        HomeFragment fragment = this;
        // A tap asks the host activity to show its voucher tab at the item's position. The host
        // must be MainActivity for the cast to hold.
        adapter.setListener(new CryptoListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(CryptoListResponse response, int position) {
                ((com.lanraren.apps.ui.main.MainActivity) fragment.requireActivity()).showVoucherTab(position);
            }

            // Filter results are not used in this list.
            @Override
            public void onItemsFiltered(List<CryptoListResponse> items) {
            }
        });
        list.setAdapter(adapter);
    }

    @Override
    public void showArticles(ApiResponsePage<DataArticle> articleResponseApiResponse) {
        View view = getView();
        if (view == null) {
            return;
        }
        ArticleAdapter adapter = new ArticleAdapter(articleResponseApiResponse.getData(), requireContext());
        // Each article tap is tracked with its title and opens the article's path in
        // WebviewActivity.
        adapter.setListener(article -> {
            trackEvent("HomeFragment", "Click", "Item Article : " + article.getTitle());
            startActivity(new Intent(requireContext(), WebviewActivity.class).putExtra("url", article.getPath())
                    .putExtra("title", "Tips dan Artikel").putExtra("canClickBack", true));
        });
        ((CardSliderViewPager) view.findViewById(ViewIds.sliderArticle)).setAdapter(adapter);
    }

    @Override
    public void showBanners(BannerResponse bannerResponse) {
        // Balances are redrawn before the checks, so even a null banner answer refreshes them.
        showBalances();
        View view = getView();
        if (view == null || bannerResponse == null || bannerResponse.getBanners() == null) {
            return;
        }
        BannerAdapter adapter = new BannerAdapter(bannerResponse.getBanners(), requireContext());
        adapter.setListener(banner -> {
            // A banner tap shows the banner's title and content in an information dialog whose
            // positive callback only dismisses it.
            if (banner != null && getActivity() != null) {
                generalPresenter.showInformationDialog(requireActivity(), banner.getContent(), null, null, 1,
                        dialog -> {
                            if (dialog != null) dialog.dismiss();
                            return Unit.INSTANCE;
                        }, dialog -> Unit.INSTANCE, dialog -> Unit.INSTANCE, false, null, banner.getTitle(), null);
            }
        });
        ((CardSliderViewPager) view.findViewById(ViewIds.sliderBanner)).setAdapter(adapter);
    }

    @Override
    public void showMessage(String message, Integer code, String path) {
        View view = getView();
        // The spinner and the progress dialog are stopped first, so an error never leaves either
        // running.
        if (view != null) {
            ((SwipeRefreshLayout) view.findViewById(ViewIds.swipeHome)).setRefreshing(false);
        }
        hideLoading();
        if (getActivity() == null) {
            return;
        }
        // generalPresenter is attached here before loadIcons, which gets the message and "(code)
        // path". Code 500 and path "/home" give "(500) /home", and a null code gives "(null)
        // /home".
        generalPresenter.attachView(this);
        generalPresenter.loadIcons(message, "(" + code + ") " + path);
        // Only code 401 gets the expired-token dialog. Every other code, null included, gets the
        // information dialog with DialogDismisser and the two no-op actions.
        if (code != null && code == 401) {
            generalPresenter.showExpiredTokenDialog(requireActivity(), message, () -> Unit.INSTANCE);
        } else {
            generalPresenter.showInformationDialog(requireActivity(), message, null, null, 1, DialogDismisser.INSTANCE,
                    NoOpCancelAction.INSTANCE, NoOpCloseAction.INSTANCE, false, null, null, null);
        }
    }

    @Override
    public void hideLoading() {
        View view = getView();
        if (view != null) {
            ((SwipeRefreshLayout) view.findViewById(ViewIds.swipeHome)).setRefreshing(false);
        }
        // dismiss is called only while the dialog is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // Before onActivityCreated makes the dialog, a call does nothing.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }
}
