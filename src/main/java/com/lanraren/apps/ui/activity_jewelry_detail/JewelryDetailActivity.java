/*
 * Shows one jewelry product. onResume asks the detail presenter for the product named by the
 * "hashedId" extra, and showDetail turns the response into finishing chips, per-finishing size
 * chips and a bound variant. bindProductDetail fills the image slider, price, description, stock
 * message and quantity controls from one ProductDetailItem, and the quantity and add-to-cart
 * listeners it installs read tvQty and that item's stock. Chip clicks in setupFinishingList and
 * setupSizeList update the shared selection fields and rebind the matching variant. setupToolbar
 * runs once from onCreate after injection, configures the slider and requests the recommendation
 * items that showFilteredItems renders; API errors go through showApiError to the general
 * presenter's dialogs.
 */
package com.lanraren.apps.ui.activity_jewelry_detail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.indicators.PagerIndicator;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.jewelry.ItemState;
import com.lanraren.apps.data.model.jewelry.JewelryDetailResponse;
import com.lanraren.apps.data.model.jewelry.JewelryResponse;
import com.lanraren.apps.data.model.jewelry.Name;
import com.lanraren.apps.data.model.jewelry.PostFilterJewelry;
import com.lanraren.apps.data.model.jewelry.ProductDetailItem;
import com.lanraren.apps.data.model.jewelry.ProductImagesItem;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_jewelry.JewelryActivity;
import com.lanraren.apps.ui.activity_jewelry_cart.CartActivity;
import com.lanraren.apps.ui.activity_wishlist.WishlistActivity;
import com.lanraren.apps.ui.activity_zoom_image.ZoomImageActivity;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.CustomTextView;
import com.lanraren.apps.util.customview.ExpandableLayout;
import com.varunest.sparkbutton.SparkButton;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.stream.Collectors;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the presenter's view callbacks and the slider's page-change and slide-click
 * interfaces; the activity registers itself for these in setupToolbar and setupImageSlider.
 */
public final class JewelryDetailActivity extends DialogActivity implements JewelryDetailView,
    com.glide.slider.library.tricks.ViewPagerEx.OnPageChangeListener,
    com.glide.slider.library.slidertypes.BaseSliderView.OnSliderClickListener {

  /**
   * Both presenters are filled by getActivityComponent().inject in onCreate. Read them through the
   * getters, which throw if injection has not run.
   */
  public GeneralPresenter generalPresenter;
  public JewelryDetailPresenter jewelryDetailPresenter;
  /**
   * Loading dialog created in onCreate and shown or dismissed by showLoading and hideLoading.
   */
  private ProgressDialog progressDialog;

  /**
   * Product id from the last showDetail response; addToCart sends it alongside the chosen
   * variant's own hashed id.
   */
  private String hashedId = "";
  private JewelryDetailResponse detailResponse;
  /**
   * One chip per distinct finishing label, built in showDetail and backing the finishing adapter;
   * chip clicks change its states in place.
   */
  private final List<ItemState> finishingStates = new ArrayList<>();
  /**
   * One (finishing label, size chips) pair per finishing entry of the response, in response order;
   * setupSizeList shows the group at selectedFinishingIndex.
   */
  private final List<Pair<String, List<ItemState>>> sizeGroups = new ArrayList<>();
  /**
   * Current selections are kept as the chip objects and their indexes into finishingStates and the
   * active size group. showDetail seeds them and the chip listeners overwrite them.
   */
  private ItemState selectedFinishing;
  private int selectedFinishingIndex;
  private UpdatableFilterChipAdapter sizeAdapter;
  private ItemState selectedSize;
  private int selectedSizeIndex;
  private FilterChipAdapter finishingAdapter;
  /**
   * Number of images last passed to setupImageSlider.
   */
  private int imageCount;

  /**
   * Builds a fresh size adapter from sizeGroups.get(selectedFinishingIndex) with selectedSizeIndex
   * highlighted, so selectedFinishingIndex must be a valid group index before this runs. A
   * finishing click calls it again to swap in the new finishing's sizes.
   */
  private final void setupSizeList() {
    RecyclerView sizeList = findViewById(ViewIds.rvSize);
    // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps normal item order.
    sizeList.setLayoutManager(new LinearLayoutManager(this, 0, false));
    UpdatableFilterChipAdapter adapter = new UpdatableFilterChipAdapter(
        sizeGroups.get(selectedFinishingIndex).getSecond(),
        this, R.color.gold_light, selectedSizeIndex);
    adapter.setListener(new UpdatableFilterChipAdapter.OnChipClickListener() {
      @Override
      public void onChipClicked(int position) {
        // Records the clicked size; the lookup below matches its label against the variants.
        selectedSize = adapter.getItems().get(position);
        selectedSizeIndex = position;
        // The clicked chip becomes ENABLED even if it was DISABLED, other DISABLED chips stay
        // DISABLED, and the rest fall back to DEFAULT, so exactly one chip ends ENABLED. Example:
        // states [DISABLED, ENABLED, DEFAULT] and a click on 2 give [DISABLED, DEFAULT, ENABLED].
        int index = 0;
        for (ItemState i : adapter.getItems()) {
          if (index == position) {
            i.setState(ChipState.ENABLED);
          } else if (i.getState() == ChipState.DISABLED) {
            i.setState(ChipState.DISABLED);
          } else {
            i.setState(ChipState.DEFAULT);
          }
          index++;
        }
        // States were changed in place, so every chip is redrawn.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());

        // Binds the first variant whose finishing and size labels both equal the current
        // selection. If none matches, the previously bound variant stays on screen.
        List<ProductDetailItem> jewelryResponses = detailResponse == null ? null : detailResponse.getProductDetail();
        for (ProductDetailItem item : jewelryResponses) {
          if (!Intrinsics.areEqual(selectedFinishing == null ? null : selectedFinishing.getLabel(), item == null ? null : item.getFinishing())) {
            continue;
          }
          if (Intrinsics.areEqual(selectedSize == null ? null : selectedSize.getLabel(), item == null ? null : item.getSize())) {
            bindProductDetail(item);
            break;
          }
        }
      }
    });
    sizeList.setAdapter(adapter);
  }

  /**
   * Builds the finishing chip row over finishingStates with selectedFinishingIndex highlighted. It
   * keeps the adapter in finishingAdapter so the click listener can refresh it.
   */
  private final void setupFinishingList() {
    RecyclerView finishingList = findViewById(ViewIds.rvFinishing);
    finishingList.setLayoutManager(new LinearLayoutManager(this, 0, false));
    finishingAdapter = new FilterChipAdapter(finishingStates, this, R.color.gold_light,
        selectedFinishingIndex);
    if (finishingAdapter != null) {
      finishingAdapter.setListener(new FilterChipAdapter.OnChipClickListener() {
        @Override
        public void onChipClicked(int position) {
          // Same single-ENABLED update as the size row, applied to the shared finishingStates
          // list.
          selectedFinishing = finishingStates.get(position);
          selectedFinishingIndex = position;
          int index = 0;
          for (ItemState i : finishingStates) {
            if (index == position) {
              i.setState(ChipState.ENABLED);
            } else if (i.getState() == ChipState.DISABLED) {
              i.setState(ChipState.DISABLED);
            } else {
              i.setState(ChipState.DEFAULT);
            }
            index++;
          }
          if (finishingAdapter != null) {
            finishingAdapter.notifyItemRangeChanged(0, finishingStates.size());
          }
          // Hands sizeAdapter the size chips of the first group labelled with the selected
          // finishing, or null when no group has that label.
          if (sizeAdapter != null) {
            List<Pair<String, List<ItemState>>> filteredLevels = sizeGroups
                .stream()
                .filter(item -> Intrinsics.areEqual(item.getFirst(), selectedFinishing == null ? null : selectedFinishing.getLabel()))
                .collect(Collectors.toList());
            List<List<ItemState>> items = filteredLevels
                .stream()
                .map(item -> item.getSecond())
                .collect(Collectors.toList());
            sizeAdapter.updateItems(CollectionsKt.firstOrNull(items));
          }
          // Narrows the variants to the selected finishing and binds the first one with stock
          // above zero.
          List<ProductDetailItem> jewelryResponses = detailResponse == null ? null : detailResponse.getProductDetail();
          List<ProductDetailItem> filteredJewelryResponses = jewelryResponses == null ? null : jewelryResponses.stream().filter(item -> Intrinsics.areEqual(item == null ? null : item.getFinishing(), selectedFinishing == null ? null : selectedFinishing.getLabel())).collect(Collectors.toList());
          ProductDetailItem selection = null;
          if (filteredJewelryResponses != null) {
            // the first item of this finishing that is still in stock
            selection = filteredJewelryResponses.stream()
                .filter(item -> item.getStock() > 0)
                .findFirst()
                .orElseThrow(() -> new NoSuchElementException("Collection contains no element matching the predicate."));
          }
          if (selection != null) {
            bindProductDetail(selection);
          }
          // Rebuilds the size row from the group at the new selectedFinishingIndex, using the
          // current selectedSizeIndex as its highlighted position.
          setupSizeList();
        }
      });
    }
    finishingList.setAdapter(finishingAdapter);
  }

  /**
   * Shows one variant: it replaces the slider images, price and description, sets the stock
   * styling, and installs quantity and cart listeners that capture this item, so each rebinding
   * replaces the previous item's listeners. The item's image list must be non-null, or
   * checkNotNull throws.
   */
  private final void bindProductDetail(final ProductDetailItem item) {
    JewelryDetailActivity self = this;
    List<ProductImagesItem> images = item.getProductImages();
    Intrinsics.checkNotNull(images);
    setupImageSlider(images);
    ((TextView) findViewById(ViewIds.tvPrice)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(item.getPrice())));
    TextView detailView = findViewById(ViewIds.tvDetailProduct2);
    Intrinsics.checkNotNullExpressionValue(detailView, "tvDetailProduct2");
    UtilExtensionsKt.setHtmlText(detailView, item.getProductDescription());
    ((TextView) findViewById(ViewIds.tvStockMessage)).setText(item.getStockMessage());
    TextView stockView = findViewById(ViewIds.tvStockMessage);
    Integer stockValue = item.getStock();
    Intrinsics.checkNotNull(stockValue);
    // The stock message is visible only for low stock of 5 or fewer. For example, stock 3 shows it
    // and stock 6 hides it.
    stockView.setVisibility(stockValue <= 5 ? View.VISIBLE : View.GONE);
    ((ImageView) findViewById(ViewIds.btnAddQty)).setOnClickListener(
        v -> increaseQuantity(self, item, v));
    ((ImageView) findViewById(ViewIds.btnRemoveQty)).setOnClickListener(
        v -> decreaseQuantity(self, item, v));
    ((TextView) findViewById(ViewIds.btnAddToCart)).setOnClickListener(
        v -> addToCart(self, item, v));
    // Any stock other than zero passes this test, null included, and gets the in-stock styling
    // with the quantity reset to 1; stock 0 takes the disabled branch below.
    if (item.getStock() == null || item.getStock() != 0) {
      ((TextView) findViewById(ViewIds.tvStockMessage)).setTextColor(getResources().getColor(R.color.green_forest));
      ((TextView) findViewById(ViewIds.btnAddToCart)).setBackgroundColor(getResources().getColor(R.color.gold_light));
      ((TextView) findViewById(ViewIds.btnAddToCart)).setTextColor(getResources().getColor(R.color.white));
      ((TextView) findViewById(ViewIds.tvQty)).setText("1");
      Integer stockAvailable = item.getStock();
      Intrinsics.checkNotNull(stockAvailable);
      // With a single unit the quantity is already at its maximum, so both stepper buttons are
      // greyed and disabled.
      if (stockAvailable == 1) {
        ImageView addQty = findViewById(ViewIds.btnAddQty);
        Intrinsics.checkNotNullExpressionValue(addQty, "btnAddQty");
        UtilExtensionsKt.loadImage(addQty, R.drawable.ic_add_circle_gray_24dp);
        ImageView removeQty = findViewById(ViewIds.btnRemoveQty);
        Intrinsics.checkNotNullExpressionValue(removeQty, "btnRemoveQty");
        UtilExtensionsKt.loadImage(removeQty, R.drawable.ic_remove_circle_gray_24dp);
        ((ImageView) findViewById(ViewIds.btnAddQty)).setEnabled(false);
        ((ImageView) findViewById(ViewIds.btnRemoveQty)).setEnabled(false);
      } else {
        ((ImageView) findViewById(ViewIds.btnAddQty)).setEnabled(true);
        ((ImageView) findViewById(ViewIds.btnRemoveQty)).setEnabled(true);
        ((TextView) findViewById(ViewIds.btnAddToCart)).setEnabled(true);
        // With two or more units the plus icon turns gold. The minus icon stays grey though
        // enabled, and decreaseQuantity ignores it while the quantity is 1.
        ImageView addQty = findViewById(ViewIds.btnAddQty);
        Intrinsics.checkNotNullExpressionValue(addQty, "btnAddQty");
        UtilExtensionsKt.loadImage(addQty, R.drawable.ic_add_circle_gold_24dp);
        ImageView removeQty = findViewById(ViewIds.btnRemoveQty);
        Intrinsics.checkNotNullExpressionValue(removeQty, "btnRemoveQty");
        UtilExtensionsKt.loadImage(removeQty, R.drawable.ic_remove_circle_gray_24dp);
      }
    } else {
      ((TextView) findViewById(ViewIds.tvStockMessage)).setTextColor(getResources().getColor(R.color.red));
      ((TextView) findViewById(ViewIds.btnAddToCart)).setBackgroundColor(getResources().getColor(R.color.gray_soft_dark));
      ((TextView) findViewById(ViewIds.btnAddToCart)).setTextColor(getResources().getColor(R.color.white));
      // Out of stock: both steppers and the cart button are greyed and disabled, and tvQty shows
      // the stock value itself, 0.
      ImageView addQty = findViewById(ViewIds.btnAddQty);
      Intrinsics.checkNotNullExpressionValue(addQty, "btnAddQty");
      UtilExtensionsKt.loadImage(addQty, R.drawable.ic_add_circle_gray_24dp);
      ImageView removeQty = findViewById(ViewIds.btnRemoveQty);
      Intrinsics.checkNotNullExpressionValue(removeQty, "btnRemoveQty");
      UtilExtensionsKt.loadImage(removeQty, R.drawable.ic_remove_circle_gray_24dp);
      ((TextView) findViewById(ViewIds.tvQty)).setText(String.valueOf(item.getStock()));
      ((ImageView) findViewById(ViewIds.btnAddQty)).setEnabled(false);
      ((ImageView) findViewById(ViewIds.btnRemoveQty)).setEnabled(false);
      ((TextView) findViewById(ViewIds.btnAddToCart)).setEnabled(false);
    }
  }

  /**
   * Clears the slider first, so a rebinding replaces the previous variant's images rather than
   * adding to them, then adds one DefaultSliderView per image.
   */
  private final void setupImageSlider(List<? extends ProductImagesItem> images) {
    imageCount = images.size();
    ((SliderLayout) findViewById(ViewIds.sliderProduct)).removeAllSliders();
    for (ProductImagesItem image : images) {
      // Images fit-centre, show a grey placeholder while loading and show white on error.
      RequestOptions requestOptions = new RequestOptions();
      RequestOptions imageOptions = requestOptions
          .fitCenter()
          .placeholder(R.drawable.ic_image_grey_24dp)
          .error(R.color.white);
      Intrinsics.checkNotNullExpressionValue(imageOptions,
          "RequestOptions()\n                .fitCenter()\n                .placeholder(R.drawable.ic_image_grey_24dp)\n                .error(R.color.white)");

      // The file path serves as the slide's image, its description and both bundle entries,
      // "extra" and "url"; a null image entry gives null for all of them.
      com.glide.slider.library.slidertypes.BaseSliderView sliderView = new com.glide.slider.library.slidertypes.DefaultSliderView(this);
      sliderView
          .image(image == null ? null : image.getFilePath())
          .description(image == null ? null : image.getFilePath())
          .setRequestOption(imageOptions)
          .setOnSliderClickListener(this);
      sliderView.bundle(new Bundle());
      sliderView.getBundle().putString("extra", image == null ? null : image.getFilePath());
      sliderView.getBundle().putString("url", image == null ? null : image.getFilePath());
      ((SliderLayout) findViewById(ViewIds.sliderProduct)).addSlider(sliderView);
    }
  }

  /**
   * Called once from onCreate. It sets the toolbar title and up button, wires the "see all" link,
   * configures the slider transformer, animation, indicator and a duration of 5000, and registers
   * this activity as page listener.
   */
  public final void setupToolbar() {
    setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
    }
    androidx.appcompat.app.ActionBar actionBarEnabled = getSupportActionBar();
    if (actionBarEnabled != null) {
      actionBarEnabled.setDisplayShowHomeEnabled(true);
    }
    androidx.appcompat.app.ActionBar actionBarUp = getSupportActionBar();
    if (actionBarUp != null) {
      actionBarUp.setDisplayHomeAsUpEnabled(true);
    }
    ((TextView) findViewById(ViewIds.tvToolbarTitle)).setText("Beli Perhiasan");

    final JewelryDetailActivity self = this;
    ((TextView) findViewById(ViewIds.tvSeeAllJewelry)).setOnClickListener(
        v -> openJewelryList(self, v));
    ((SliderLayout) findViewById(ViewIds.sliderProduct))
        .setPresetTransformer(SliderLayout.Transformer.Accordion);
    ((SliderLayout) findViewById(ViewIds.sliderProduct))
        .setCustomAnimation(new com.glide.slider.library.animations.DescriptionAnimation());
    ((SliderLayout) findViewById(ViewIds.sliderProduct))
        .setCustomIndicator((PagerIndicator) findViewById(ViewIds.customIndicator));
    ((SliderLayout) findViewById(ViewIds.sliderProduct))
        .setDuration(5000L);
    ((SliderLayout) findViewById(ViewIds.sliderProduct)).addOnPageChangeListener(this);
    // The recommendation request is made once per activity instance from here, unlike the detail
    // request, which repeats on every onResume.
    PostFilterJewelry params = new PostFilterJewelry(
        null, null, null,
        null, null, null,
        null, null,
        255, null);
    getJewelryDetailPresenter().filterItems(params);
  }

  /**
   * Rebuilds all product state from a detail response. The chip lists are cleared before
   * refilling, so a repeated call (onResume asks for the detail each time) rebuilds rather than
   * appends.
   */
  @Override
  public final void showDetail(final JewelryDetailResponse response) {
    final JewelryDetailActivity self = this;
    detailResponse = response;
    // The response and its hashed id must be non-null; checkNotNull throws otherwise, before any
    // view is touched.
    String responseHashedId = response == null ? null : response.getHashedId();
    Intrinsics.checkNotNull(responseHashedId);
    hashedId = responseHashedId;
    ((TextView) findViewById(ViewIds.tvProductName)).setText(response.getName());
    ((SparkButton) findViewById(ViewIds.btnWishlist)).setChecked(response.isInWishlist());

    // A missing promotion gives a null flag, which checkNotNull rejects. True shows the percent,
    // price and promotion layout, and false hides the layout.
    Boolean promoFlag = response.getPromotion() == null ? null : response.getPromotion().isPromo();
    Intrinsics.checkNotNull(promoFlag);
    if (promoFlag) {
      TextView promotionPercent = findViewById(ViewIds.tvPromotionPercent);
      if (promotionPercent != null) {
        UtilExtensionsKt.setHtmlText(promotionPercent, response.getPromotion() == null ? null : response.getPromotion().getPromotionPercent());
      }
      TextView promotionPrice = findViewById(ViewIds.tvPromotionPrice);
      if (promotionPrice != null) {
        UtilExtensionsKt.setHtmlText(promotionPrice, response.getPromotion() == null ? null : response.getPromotion().getPromotionPrice());
      }
      LinearLayoutCompat promotionContainer = findViewById(ViewIds.layoutPromotion);
      if (promotionContainer != null) {
        UtilExtensionsKt.show2(promotionContainer);
      }
    } else {
      LinearLayoutCompat promotionContainer = findViewById(ViewIds.layoutPromotion);
      if (promotionContainer != null) {
        UtilExtensionsKt.hide(promotionContainer);
      }
    }

    TextView detailProduct = findViewById(ViewIds.tvDetailProduct);
    Intrinsics.checkNotNullExpressionValue(detailProduct, "tvDetailProduct");
    // Product-level description and brand are set as HTML here; the variant's own description goes
    // to tvDetailProduct2 in bindProductDetail.
    UtilExtensionsKt.setHtmlText(detailProduct, response.getDescription());
    TextView brandName = findViewById(ViewIds.tvBrandName);
    Intrinsics.checkNotNullExpressionValue(brandName, "tvBrandName");
    UtilExtensionsKt.setHtmlText(brandName, response.getBrandName());

    ((SparkButton) findViewById(ViewIds.btnWishlist))
        .setEventListener(new com.varunest.sparkbutton.SparkEventListener() {
          @Override
          public void onEventAnimationEnd(ImageView button, boolean buttonState) {
          }

          @Override
          public void onEvent(ImageView button, boolean buttonState) {
            Intrinsics.checkNotNullParameter(button, "button");
            // Every wishlist toggle, on or off, sends the same request with the product id;
            // buttonState is not consulted.
            getJewelryDetailPresenter().submitRequest(response.getHashedId());
          }

          @Override
          public void onEventAnimationStart(ImageView button, boolean buttonState) {
          }
        });
    // A null or empty guide hides the guide button; otherwise the button opens the guide in the
    // zoom screen.
    CharSequence guide = response.getGuide();
    boolean noGuide = guide == null || guide.length() == 0;
    if (noGuide) {
      UtilExtensionsKt.hide((CustomTextView) findViewById(ViewIds.btnGuide));
    } else {
      UtilExtensionsKt.show2((CustomTextView) findViewById(ViewIds.btnGuide));
      ((CustomTextView) findViewById(ViewIds.btnGuide))
          .setOnClickListener(v -> openZoomGuide(self, response, v));
    }

    ((LinearLayout) findViewById(ViewIds.layoutDetailToggle))
        .setOnClickListener(v -> toggleDetailsPanel(self, v));

    List<Name> finishingList = response.getFinishing();
    // An empty finishing list returns here: no chips, no bound variant, and the wishlist and cart
    // buttons at the end get no listeners. A null list is treated the same way.
    if (finishingList == null || finishingList.isEmpty()) {
      return;
    }

    // Clearing first keeps a repeated showDetail from appending a second copy of every chip and
    // group.
    finishingStates.clear();
    sizeGroups.clear();
    if (response.getFinishing() != null) {
      for (Name finishing : response.getFinishing()) {
        final String finishingName = finishing == null ? null : finishing.getName();
        // For each finishing entry, this decides its chip state and then builds its size chips
        // from the variants carrying that finishing label, in response order.
        List<ProductDetailItem> productDetail = response.getProductDetail();
        // a finishing is out of stock when none of its items has stock left
        boolean allItemsEmpty = productDetail != null
            && productDetail
            .stream()
            .filter(item -> Intrinsics.areEqual(item == null ? null : item.getFinishing(), finishingName))
            .noneMatch(item -> item != null && item.getStock() != null && item.getStock() >= 1);

        // Only the first occurrence of a label becomes a chip. Example: Gold (stocks 0,0), Rose
        // (0,3) and Silver (2) give Gold DISABLED, Rose ENABLED and Silver DEFAULT. With a null
        // productDetail, allItemsEmpty is false, so the first finishing is ENABLED.
        List<String> finishingLabels = finishingStates.stream().map(item -> item.getLabel()).collect(Collectors.toList());
        if (!finishingLabels.contains(finishingName)) {
          ChipState finishingState;
          if (allItemsEmpty) {
            finishingState = ChipState.DISABLED;
          } else if (finishingStates.stream().map(item -> item.getState()).noneMatch(state -> state == ChipState.ENABLED)) {
            // the first finishing in stock starts selected
            finishingState = ChipState.ENABLED;
          } else {
            finishingState = ChipState.DEFAULT;
          }
          finishingStates.add(new ItemState(finishingName, finishingState));
        }

        List<ItemState> sizeEntries = new ArrayList<>();
        if (productDetail != null) {
          List<ProductDetailItem> finishingItems = productDetail
              .stream()
              .filter(item -> Intrinsics.areEqual(item == null ? null : item.getFinishing(), finishingName))
              .collect(Collectors.toList());
          // Index of the first variant with stock above zero, or -1 when there is none; -1 matches
          // no position, so then no size chip is ENABLED. Example: Rose with stocks 0,3,2 gives
          // firstInStock 1 and chips DISABLED, ENABLED, DEFAULT.
          int firstInStock = -1;
          for (int index = 0; index < finishingItems.size(); index++) {
            ProductDetailItem item = finishingItems.get(index);
            if (item != null && item.getStock() != null && item.getStock() > 0) {
              firstInStock = index;
              break;
            }
          }
          int position = 0;
          for (ProductDetailItem item : finishingItems) {
            // Null items and null stock count as 0 and give a DISABLED chip; a null item also gets
            // a null size label.
            int stock = item != null && item.getStock() != null ? item.getStock() : 0;
            ChipState sizeState;
            if (stock < 1) {
              sizeState = ChipState.DISABLED;
            } else {
              // only the first size in stock starts selected
              sizeState = position == firstInStock ? ChipState.ENABLED : ChipState.DEFAULT;
            }
            sizeEntries.add(new ItemState(item == null ? null : item.getSize(), sizeState));
            position++;
          }
        }

        // Group keys must be non-null, so a finishing without a name throws here.
        Intrinsics.checkNotNull(finishingName);
        // A group is added for every finishing entry, even when its label repeated and no new chip
        // was made above.
        sizeGroups.add(new Pair<>(finishingName, sizeEntries));
      }
    }

    // Selects the ENABLED finishing and the ENABLED size inside its group. If no finishing is
    // ENABLED, selectedFinishing is null and selectedFinishingIndex is -1.
    if (!finishingStates.isEmpty()) {
      selectedFinishing = finishingStates.stream().filter(item -> item.getState() == ChipState.ENABLED).findFirst().orElse(null);
      selectedFinishingIndex = finishingStates.indexOf(selectedFinishing);
      Pair<String, List<ItemState>> matchingCategory = sizeGroups.stream().filter(item -> Intrinsics.areEqual(item.getFirst(), selectedFinishing == null ? null : selectedFinishing.getLabel())).findFirst().orElse(null);
      selectedSize = matchingCategory == null || matchingCategory.getSecond() == null ? null : matchingCategory
          .getSecond()
          .stream()
          .filter(item -> item.getState() == ChipState.ENABLED)
          .findFirst()
          .orElse(null);
    }

    // When no variant at all has stock, the selection falls back to the first DISABLED finishing
    // and its first DISABLED size, so both selections still point at a chip. Example: all stocks 0
    // make every finishing chip DISABLED, and index 0 is chosen.
    boolean allSizesOutOfStock = detailResponse != null
        && detailResponse.getProductDetail() != null
        && detailResponse.getProductDetail().stream().noneMatch(item -> item != null && item.getStock() != null && item.getStock() >= 1);
    if (allSizesOutOfStock) {
      selectedFinishing = finishingStates.stream()
          .filter(item -> item.getState() == ChipState.DISABLED)
          .findFirst()
          .orElse(null);
      selectedFinishingIndex = finishingStates.indexOf(selectedFinishing);
      Pair<String, List<ItemState>> matchingCategory = sizeGroups
          .stream()
          .filter(item -> Intrinsics.areEqual(item.getFirst(), selectedFinishing == null ? null : selectedFinishing.getLabel()))
          .findFirst()
          .orElse(null);
      selectedSize = matchingCategory == null || matchingCategory.getSecond() == null ? null : matchingCategory
          .getSecond()
          .stream()
          .filter(item -> item.getState() == ChipState.DISABLED)
          .findFirst()
          .orElse(null);
    }

    // Both rows are built with the indexes computed above, and setupSizeList needs
    // selectedFinishingIndex to be a valid index into sizeGroups.
    setupFinishingList();
    setupSizeList();

    // Preselection comes from the "finishing" and "size" extras that a recommendation click
    // passes. The lookup uses an ItemState built with the wanted label, and a miss (-1) becomes 0.
    // These indexes are set after both rows have been built.
    CharSequence finishingExtra = getIntent().getStringExtra("finishing");
    if (!(finishingExtra == null || finishingExtra.length() == 0)) {
      selectedFinishingIndex = finishingStates.indexOf(new ItemState(
          getIntent().getStringExtra("finishing"), ChipState.ENABLED));
      selectedFinishingIndex = selectedFinishingIndex < 0 ? 0 : selectedFinishingIndex;
    }

    CharSequence sizeExtra = getIntent().getStringExtra("size");
    if (!(sizeExtra == null || sizeExtra.length() == 0)) {
      // The size is looked up in the group at the chosen finishing index, and a miss becomes 0.
      selectedSizeIndex = sizeGroups.get(selectedFinishingIndex).getSecond().indexOf(
          new ItemState(getIntent().getStringExtra("size"), ChipState.ENABLED));
      selectedSizeIndex = selectedSizeIndex < 0 ? 0 : selectedSizeIndex;
    }

    // Binds the first variant with stock above zero across the whole response; when none has
    // stock, nothing is bound. The catch falls back to the first variant only if this lookup or
    // binding throws.
    try {
      JewelryDetailResponse currentResponse = detailResponse;
      if (currentResponse != null) {
        List<ProductDetailItem> detailsList = currentResponse.getProductDetail();
        if (detailsList != null) {
          ProductDetailItem detail = detailsList
              .stream()
              .filter(item -> item != null && item.getStock() != null && item.getStock() > 0)
              .findFirst()
              .orElse(null);
          if (detail != null) {
            bindProductDetail(detail);
          }
        }
      }
    } catch (Exception e) {
      JewelryDetailResponse fallback = detailResponse;
      if (fallback != null) {
        List<ProductDetailItem> detailsList = fallback.getProductDetail();
        if (detailsList != null) {
          ProductDetailItem detail = CollectionsKt.firstOrNull(detailsList);
          if (detail != null) {
            bindProductDetail(detail);
          }
        }
      }
    }

    ((ImageView) findViewById(ViewIds.btnWishlistMenu))
        .setOnClickListener(v -> openWishlist(self, v));
    ((ImageView) findViewById(ViewIds.btnCart))
        .setOnClickListener(v -> openCart(self, v));
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public final void onPageSelected(int position) {
  }

  @Override
  public final void onPageScrollStateChanged(int position) {
  }

  @Override
  public final void onSliderClick(com.glide.slider.library.slidertypes.BaseSliderView sliderView) {
  }

  /**
   * Fills the horizontal recommendation row. A click opens another JewelryDetailActivity with that
   * item's hashedId, finishing and size extras, which onResume and showDetail read.
   */
  @Override
  public final void showFilteredItems(final ResponseDataPaginate<JewelryResponse> responseDataPaginate) {
    JewelryDetailActivity self = this;
    ((RecyclerView) findViewById(ViewIds.rvRecommendation)).setLayoutManager(new LinearLayoutManager(this, 0, false));
    List<JewelryResponse> items = new ArrayList<>();

    // Copies the page's data into a new list that the adapter and the wishlist callback both index
    // by position.
    for (JewelryResponse item : responseDataPaginate == null ? null : responseDataPaginate.getData()) {
      Intrinsics.checkNotNullExpressionValue(item, "i");
      items.add(item);
    }
    JewelryAdapter adapter = new JewelryAdapter(items, self, true);
    adapter.setListener(new JewelryAdapter.OnJewelryActionListener() {
      @Override
      public void onItemSelected(JewelryResponse item) {
        Intrinsics.checkNotNullParameter(item, "dataJewelry");
        startActivity(new Intent(self, JewelryDetailActivity.class).putExtra("hashedId", item.getHashedId()).putExtra("finishing", item.getProductFinishing()).putExtra("size", item.getProductSize()));
      }

      @Override
      public void onWishlistToggled(int position, boolean selected) {
        // Toggling a recommendation's wishlist heart sends that item's hashed id, looked up by
        // adapter position in the copied list.
        getJewelryDetailPresenter().submitRequest(items.get(position).getHashedId());
      }
    });
    ((RecyclerView) findViewById(ViewIds.rvRecommendation)).setAdapter(adapter);
  }

  @Override
  public final void showMessage(String message) {
    // Both plain message callbacks use the same short default toast.
    showToast(message, "default", Toast.LENGTH_SHORT);
  }

  @Override
  public final void showSearchMessage(String message) {
    showToast(message, "default", Toast.LENGTH_SHORT);
  }

  @Override
  public void showMessage(String message, Integer errorCode, String errorBody) {
    // Messages that carry an error code and body are routed to showApiError.
    showApiError(message, errorCode, errorBody);
  }

  @Override
  public final void onBackPressed() {
    // After normal back handling, an instance that is its task's root first launches the jewelry
    // list; finish then closes this screen in either case.
    super.onBackPressed();
    if (isTaskRoot()) {
      startActivity(new Intent(this, JewelryActivity.class));
    }
    finish();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    // Order matters: the layout must be set before setupToolbar looks up views, and injection must
    // come before attachView and setupToolbar, which reach the presenter through a getter that
    // throws when it is unset.
    super.onCreate(bundle);
    setContentView(R.layout.activity_detail_jewelry);
    getActivityComponent().inject(this);
    getJewelryDetailPresenter().attachView(this);
    // setCancelable(false) keeps the back key from dismissing the loading dialog.
    progressDialog = new ProgressDialog(this);
    ProgressDialog currentProgress = progressDialog;
    if (currentProgress != null) {
      currentProgress.setMessage("Loading...");
    }
    ProgressDialog progressReference = progressDialog;
    if (progressReference != null) {
      progressReference.setCancelable(false);
    }

    setupToolbar();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // Home hides the keyboard and closes the screen; every item, handled or not, is reported as
    // consumed by returning true.
    switch (item.getItemId()) {
      case android.R.id.home: {
        AppUtils.hideKeyboard(this);
        finish();
        return true;
      }
      default: {
        return true;
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    scheduleExpiredPrompt(this);
    trackScreen("Detail Jewelry Activity (JewelryDetailActivity)");
    // The cart badge is refreshed on every resume from AppPreferences. For example, a count of 3
    // shows "3", and 0 hides the badge.
    if (AppPreferences.INSTANCE.getCartCount(this) > 0) {
      UtilExtensionsKt.show2((TextView) findViewById(ViewIds.tvCartBadge));
      ((TextView) findViewById(ViewIds.tvCartBadge))
          .setText(String.valueOf(AppPreferences.INSTANCE.getCartCount(this)));
    } else {
      UtilExtensionsKt.hide((TextView) findViewById(ViewIds.tvCartBadge));
    }

    // The detail is requested again on each resume with the "hashedId" extra, and the slider
    // auto-cycle that onStop stops is restarted.
    getJewelryDetailPresenter().loadDetail(getIntent().getStringExtra("hashedId"));
    ((SliderLayout) findViewById(ViewIds.sliderProduct)).startAutoCycle();
  }

  @Override
  public void onUserInteraction() {
    // Each user interaction reschedules the prompt that onResume scheduled.
    rescheduleExpiredPrompt(this);
  }

  @Override
  public void onStop() {
    ((SliderLayout) findViewById(ViewIds.sliderProduct)).stopAutoCycle();
    super.onStop();
    onActivityPaused(this);
  }

  @Override
  public void hideLoading() {
    // Skipped once the activity is finishing or destroyed, so the dialog window is not touched
    // after the activity is going away; showLoading uses the same guard.
    if (isFinishing() || isDestroyed()) {
      return;
    }
    ProgressDialog currentProgress = progressDialog;
    if (currentProgress != null) {
      currentProgress.dismiss();
    }
  }

  /**
   * Closes the loading dialog, attaches this activity to the general presenter and passes it the
   * message plus "(code) body", e.g. "(500) Internal Error"; message must be non-null. A 401 opens
   * the expired-token dialog, whose close callback logs a tracking event. Any other code opens an
   * information dialog given this package's three singleton dialog callbacks.
   */
  public void showApiError(String message, int errorCode, String errorBody) {
    Intrinsics.checkNotNullParameter(message, "message");
    hideLoading();
    getGeneralPresenter().attachView(this);
    getGeneralPresenter().loadIcons(message, "(" + errorCode + ") " + errorBody);
    if (errorCode == 401) {
      getGeneralPresenter().showExpiredTokenDialog(this, message, new Function0() {
        @Override
        public Object invoke() {
          trackEvent("JewelryDetailActivity", "Click", "Button Close Force Logout");
          return Unit.INSTANCE;
        }
      });
    } else {
      getGeneralPresenter().showInformationDialog(this, message, null, null, 1, DismissDialogOnClick.e, DismissDialogOnCancel.e, NoOpDialogAction.e, false, null, null, null);
    }
  }

  @Override
  public void showLoading() {
    if (isFinishing() || isDestroyed()) {
      return;
    }
    ProgressDialog currentProgress = progressDialog;
    if (currentProgress != null) {
      currentProgress.show();
    }
  }

  /**
   * Returns the injected presenter and throws UninitializedPropertyAccessException naming the
   * property when injection has not filled it.
   */
  public final GeneralPresenter getGeneralPresenter() {
    GeneralPresenter presenter = generalPresenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
    }
    return presenter;
  }

  /**
   * Same guard for the detail presenter.
   */
  public final JewelryDetailPresenter getJewelryDetailPresenter() {
    JewelryDetailPresenter presenter = jewelryDetailPresenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mJewelryDetailPresenter");
    }
    return presenter;
  }

  /**
   * Flips the details panel between expanded and collapsed on each tap of the toggle row.
   */
  private static final void toggleDetailsPanel(JewelryDetailActivity self, View v) {
    Intrinsics.checkNotNullParameter(self, "this$0");
    if (((ExpandableLayout) self.findViewById(ViewIds.expandableDetail)).isExpanded()) {
      ((ExpandableLayout) self.findViewById(ViewIds.expandableDetail)).collapse();
    } else {
      ((ExpandableLayout) self.findViewById(ViewIds.expandableDetail)).expand();
    }
  }

  /**
   * Opens the guide image, titled "Panduan", in the zoom screen with zooming allowed.
   */
  private static final void openZoomGuide(JewelryDetailActivity self, JewelryDetailResponse response, View v) {
    Intrinsics.checkNotNullParameter(self, "this$0");
    self.startActivity(new Intent(self, ZoomImageActivity.class).putExtra("image", response.getGuide()).putExtra("title", "Panduan").putExtra("canZoom", true));
  }

  /**
   * Opens the jewelry list from the "see all" link wired in setupToolbar.
   */
  private static final void openJewelryList(JewelryDetailActivity self, View v) {
    Intrinsics.checkNotNullParameter(self, "this$0");
    self.startActivity(new Intent(self, JewelryActivity.class));
  }

  /**
   * Adds one while the shown quantity is below the item's stock, reading and writing the value as
   * tvQty text. Reaching the stock greys and disables plus, and any quantity above 1 turns minus
   * gold and enables it. Example with stock 3: 1→2 enables minus, 2→3 disables plus, and further
   * taps do nothing.
   */
  private static final void increaseQuantity(JewelryDetailActivity self, ProductDetailItem item, View v) {
    Intrinsics.checkNotNullParameter(self, "this$0");
    Intrinsics.checkNotNullParameter(item, "$data");
    if (Integer.parseInt(((TextView) self.findViewById(ViewIds.tvQty)).getText().toString()) < item.getStock()) {
      ((TextView) self.findViewById(ViewIds.tvQty)).setText(String.valueOf(Integer.parseInt(((TextView) self.findViewById(ViewIds.tvQty)).getText().toString()) + 1));
      Integer stock = item.getStock();
      int parsed = Integer.parseInt(((TextView) self.findViewById(ViewIds.tvQty)).getText().toString());
      if (stock != null && stock == parsed) {
        ImageView addQty = self.findViewById(ViewIds.btnAddQty);
        Intrinsics.checkNotNullExpressionValue(addQty, "btnAddQty");
        UtilExtensionsKt.loadImage(addQty, R.drawable.ic_add_circle_gray_24dp);
        ((ImageView) self.findViewById(ViewIds.btnAddQty)).setEnabled(false);
      }
      if (Integer.parseInt(((TextView) self.findViewById(ViewIds.tvQty)).getText().toString()) > 1) {
        ImageView removeQty = self.findViewById(ViewIds.btnRemoveQty);
        Intrinsics.checkNotNullExpressionValue(removeQty, "btnRemoveQty");
        UtilExtensionsKt.loadImage(removeQty, R.drawable.ic_remove_circle_gold_24dp);
        ((ImageView) self.findViewById(ViewIds.btnRemoveQty)).setEnabled(true);
      } else {
        ImageView removeQty = self.findViewById(ViewIds.btnRemoveQty);
        Intrinsics.checkNotNullExpressionValue(removeQty, "btnRemoveQty");
        UtilExtensionsKt.loadImage(removeQty, R.drawable.ic_remove_circle_gray_24dp);
        ((ImageView) self.findViewById(ViewIds.btnRemoveQty)).setEnabled(false);
      }
    }
  }

  /**
   * Removes one while the quantity is above 1. Reaching 1 greys and disables minus, and a quantity
   * below the stock turns plus gold and re-enables it. Example with stock 3: 3→2 re-enables plus,
   * and 2→1 disables minus.
   */
  private static final void decreaseQuantity(JewelryDetailActivity self, ProductDetailItem item, View v) {
    Intrinsics.checkNotNullParameter(self, "this$0");
    Intrinsics.checkNotNullParameter(item, "$data");
    if (Integer.parseInt(((TextView) self.findViewById(ViewIds.tvQty)).getText().toString()) > 1) {
      ((TextView) self.findViewById(ViewIds.tvQty)).setText(String.valueOf(Integer.parseInt(((TextView) self.findViewById(ViewIds.tvQty)).getText().toString()) - 1));
      if (Integer.parseInt(((TextView) self.findViewById(ViewIds.tvQty)).getText().toString()) == 1) {
        ImageView removeQty = self.findViewById(ViewIds.btnRemoveQty);
        Intrinsics.checkNotNullExpressionValue(removeQty, "btnRemoveQty");
        UtilExtensionsKt.loadImage(removeQty, R.drawable.ic_remove_circle_gray_24dp);
        ((ImageView) self.findViewById(ViewIds.btnRemoveQty)).setEnabled(false);
      }
      if (Integer.parseInt(((TextView) self.findViewById(ViewIds.tvQty)).getText().toString()) < item.getStock()) {
        ImageView addQty = self.findViewById(ViewIds.btnAddQty);
        Intrinsics.checkNotNullExpressionValue(addQty, "btnAddQty");
        UtilExtensionsKt.loadImage(addQty, R.drawable.ic_add_circle_gold_24dp);
        ((ImageView) self.findViewById(ViewIds.btnAddQty)).setEnabled(true);
      } else {
        ImageView addQty = self.findViewById(ViewIds.btnAddQty);
        Intrinsics.checkNotNullExpressionValue(addQty, "btnAddQty");
        UtilExtensionsKt.loadImage(addQty, R.drawable.ic_add_circle_gray_24dp);
        ((ImageView) self.findViewById(ViewIds.btnAddQty)).setEnabled(false);
      }
    }
  }

  /**
   * Sends the product id from showDetail, this variant's own hashed id and the quantity parsed
   * from tvQty to the presenter's searchItems.
   */
  private static final void addToCart(JewelryDetailActivity self, ProductDetailItem item, View v) {
    Intrinsics.checkNotNullParameter(self, "this$0");
    Intrinsics.checkNotNullParameter(item, "$data");
    self.getJewelryDetailPresenter().searchItems(self.hashedId, item.getHashedId(), Integer.parseInt(((TextView) self.findViewById(ViewIds.tvQty)).getText().toString()));
  }

  /**
   * The wishlist and cart icons, wired at the end of showDetail, open their screens.
   */
  private static final void openWishlist(JewelryDetailActivity self, View v) {
    Intrinsics.checkNotNullParameter(self, "this$0");
    self.startActivity(new Intent(self, WishlistActivity.class));
  }

  private static final void openCart(JewelryDetailActivity self, View v) {
    Intrinsics.checkNotNullParameter(self, "this$0");
    self.startActivity(new Intent(self, CartActivity.class));
  }
}
