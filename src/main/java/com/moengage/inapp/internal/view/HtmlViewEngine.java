/*
 * Builds the on-screen view for an HTML in-app campaign. createInAppView first checks that a
 * WebView can be used, then downloads the campaign's assets. Only if every asset arrives does it
 * build a RelativeLayout sized to the device width and placed below the status bar. The WebView is
 * created on the UI thread and added into that layout, loading the campaign HTML with the local
 * asset folder as its base URL. The layout is kept in containerView, and the back-key handler uses
 * it to dismiss the campaign, so back presses do nothing until a layout exists.
 */
package com.moengage.inapp.internal.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.moengage.core.internal.global.GlobalCache;
import com.moengage.core.internal.logger.Logger;
import com.moengage.core.internal.model.DeviceDimensions;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.utils.WebViewUtils;
import com.moengage.inapp.internal.InAppManager;
import com.moengage.inapp.internal.InAppNavigator;
import com.moengage.inapp.internal.html.InAppWebView;
import com.moengage.inapp.internal.html.InAppWebViewClient;
import com.moengage.inapp.internal.html.JavaScriptBridge;
import com.moengage.inapp.internal.model.HtmlCampaignPayload;
import com.moengage.inapp.internal.model.ViewCreationMeta;
import com.moengage.inapp.internal.model.actions.InAppAction;
import com.moengage.inapp.internal.repository.AssetDownloader;
import com.moengage.inapp.model.enums.ActionType;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HtmlViewEngine extends BaseInAppView {
  private final HtmlCampaignPayload payload;
  private final String tag;
  /**
   * Used as the container's top margin so that the HTML starts below the status bar.
   */
  private final int statusBarHeight;
  /**
   * Only its width is used for layout here; the height is left to MATCH_PARENT.
   */
  private final DeviceDimensions deviceDimensions;
  /**
   * Stays null until createInAppView builds a layout, and remains null when asset download fails;
   * closeInApp returns early while it is null.
   */
  @Nullable private View containerView;
  private final SdkInstance sdkInstance;

  public HtmlViewEngine(@NonNull Activity activity, @NonNull SdkInstance sdkInstance,
      @NonNull HtmlCampaignPayload payload, @NonNull ViewCreationMeta viewCreationMeta) {
    super(activity, payload, viewCreationMeta);
    this.sdkInstance = sdkInstance;
    this.payload = payload;
    this.tag = "InApp_6.7.2_HtmlViewEngine";
    this.statusBarHeight = viewCreationMeta.statusBarHeight;
    this.deviceDimensions = viewCreationMeta.deviceDimensions;
  }

  /**
   * Create the container layout that hosts the web view.
   */
  private View createLayout() {
    RelativeLayout relativeLayout = new RelativeLayout(this.getActivity());
    relativeLayout.setId(20001);
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(deviceDimensions.width, ViewGroup.LayoutParams.MATCH_PARENT);

    // The top margin equals statusBarHeight, so a 72px status bar leaves a 72px gap above the
    // container.
    params.setMargins(0, statusBarHeight, 0, 0);
    relativeLayout.setLayoutParams(params);

    AssetDownloader assetDownloader = new AssetDownloader(getActivity(), sdkInstance);
    // The path is resolved from the campaign id, the same key that downloadAssets passed when
    // downloading the files.
    String assetsPath = assetDownloader.getAssetsPath(this.payload.getCampaignId());
    // If this already runs on the UI thread, runOnUiThread performs the setup at once. Otherwise
    // the layout is returned empty, and the WebView is added when the UI thread reaches the task.
    loadWebViewOnUiThread(relativeLayout, assetsPath);
    attachListeners(relativeLayout);
    return relativeLayout;
  }

  @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
  private void loadWebViewOnUiThread(@NonNull ViewGroup containerLayout,
      @NonNull String assetsPath) {
    getActivity().runOnUiThread(() -> setUpWebViewOnUiThread(this, assetsPath, containerLayout));
  }

  /**
   * The lambda calls this static method, which only forwards the captured engine, path and
   * container to setUpWebView after null checks.
   */
  private static void setUpWebViewOnUiThread(@NonNull HtmlViewEngine engine,
      @NonNull String assetsPath, @NonNull ViewGroup containerLayout) {
    Intrinsics.checkNotNullParameter(engine, "this$0");
    Intrinsics.checkNotNullParameter(assetsPath, "$assetsPath");
    Intrinsics.checkNotNullParameter(containerLayout, "$containerLayout");
    engine.setUpWebView(assetsPath, containerLayout);
  }

  private void closeInApp() {
    if (containerView == null) {
      return;
    }
    // Dismisses by handing the container and the payload to InAppNavigator with a DISMISS action.
    new InAppNavigator(getActivity(), sdkInstance).navigate(containerView,
        new InAppAction(ActionType.DISMISS), payload);
  }

  /**
   * Download the assets for the campaign.
   *
   * @param payload The campaign payload.
   * @return True if the campaign has no assets or all of them were downloaded, false otherwise.
   */
  private boolean downloadAssets(@NonNull HtmlCampaignPayload payload) {
    // No asset bundle means there is nothing to fetch, so the campaign may still be shown.
    if (payload.getAssets() == null) {
      return true;
    }

    Map assets = payload.getAssets().getAssetMap();

    AssetDownloader assetDownloader = new AssetDownloader(getActivity(), sdkInstance);

    // The downloader reports how many files it fetched, and success requires that count to equal
    // the map size; for example, 4 of 5 assets fails the campaign.
    int downloaded = assetDownloader.downloadAssets(payload.getCampaignId(), assets);

    if (downloaded != assets.size()) {
      // The failure is tracked with reason IMP_FILE_DWNLD_FLR against the stored payload before
      // logging. Returning false stops createInAppView from building any layout.
      trackFailure(getCampaignPayload(), "IMP_FILE_DWNLD_FLR", sdkInstance);

      final class AssetsDownloadFailedLog extends Lambda<String> implements Function0<String> {
        AssetsDownloadFailedLog() {
          super(0);
        }

        public final String invoke() {
          return tag + " downloadAssets() : Assets download failed, cannot show inapp.";
        }
      }
      Logger.log$default(sdkInstance.logger, 1, (Throwable)null, new
          AssetsDownloadFailedLog(), 2, (Object)null);

      return false;
    }

    return true;
  }

  private String buildBaseUrl(String assetsPath) {
    // Appends a trailing slash so the path is treated as a folder; without it, relative references
    // in the HTML would resolve against the parent folder instead of the asset folder.
    return "file://" + assetsPath + "/";
  }

  private void attachListeners(@NonNull View view) {
    // Making the container focusable and requesting focus lets it receive key events, which is how
    // the back key reaches onKeyEvent.
    view.setClickable(true);
    view.setFocusable(true);
    view.setFocusableInTouchMode(true);
    view.requestFocus();

    view.setOnFocusChangeListener(
        (v, hasFocus) -> onFocusChanged(this, v, hasFocus));

    view.setOnKeyListener((v, keyCode, event) -> onKeyEvent(this, v, keyCode, event));
  }

  /**
   * Only logs the change: the view's id, the new focus state, and the id of the view now holding
   * focus inside v, or null when none does. No state changes.
   */
  private static void onFocusChanged(@NonNull HtmlViewEngine engine, @NonNull View v,
      boolean hasFocus) {
    Intrinsics.checkNotNullParameter(engine, "this$0");

    final class FocusChangedLog extends Lambda<String> implements Function0<String> {
      FocusChangedLog() {
        super(0);
      }

      public final String invoke() {
        StringBuilder builder = new StringBuilder();
        builder.append(engine.tag).append(" onFocusChanged() : ").append(v.getId()).append(" : ")
            .append(hasFocus).append(' ');
        View focused = v.findFocus();
        return builder.append(focused == null ? null : Integer.valueOf(focused.getId()))
            .toString();
      }
    }
    Logger.log$default(engine.sdkInstance.logger, 0, (Throwable)null, new
        FocusChangedLog(), 3, (Object)null);
  }

  private static boolean onKeyEvent(@NonNull HtmlViewEngine engine, @NonNull View view,
      int keyCode, @NonNull KeyEvent event) {
      Intrinsics.checkNotNullParameter(engine, "this$0");
    try {

      final class KeyEventLog extends Lambda<String> implements Function0<String> {
        KeyEventLog() {
          super(0);
        }

        public final String invoke() {
          return engine.tag + " inAppView() : onKey() : " + keyCode + " " + event.getAction();
        }
      }
      Logger.log$default(engine.sdkInstance.logger, 0, (Throwable)null,
          new KeyEventLog(), 3, (Object)null);

      // Only the down action of the back key dismisses the campaign and returns true to consume
      // the event; the up event and every other key fall through to return false.
      if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
        final class BackPressLog extends Lambda<String> implements Function0<String> {
          BackPressLog() {
            super(0);
          }

          public final String invoke() {
            return engine.tag + " handleBackPress() : on back button pressed";
          }
        }
        Logger.log$default(engine.sdkInstance.logger, 0, (Throwable)null, new BackPressLog(), 3, (Object)null);
        // Handle the back button press
        engine.closeInApp();
        return true;
      }

    } catch(Exception e) {

      final class KeyErrorLog extends Lambda<String> implements Function0<String> {
        KeyErrorLog() {
          super(0);
        }

        public final String invoke() {
          return engine.tag + " onKey() : ";
        }
      }

      engine.sdkInstance.logger.log(1, e, new KeyErrorLog());
    }

    return false;
  }

  /**
   * Create a web view and add it to the container layout.
   * The web view is set up to load the assets from the local file system.
   * The web view is also set up to call the Native SDK for actions and events.
   * @param assetsPath The path to the assets folder.
   * @param containerLayout The container layout.
   */
  private void setUpWebView(@NonNull String assetsPath, @NonNull ViewGroup containerLayout) {
    try {

      final class CreateWebViewStartLog extends Lambda<String> implements Function0<String> {
        CreateWebViewStartLog() {
          super(0);
        }

        public final String invoke() {
          return tag + " setUpWebView() : will create web view.";
        }
      }
      Logger.log$default(sdkInstance.logger, 0, (Throwable)null, new CreateWebViewStartLog(), 3, (Object)null);

      WebView webView = new InAppWebView(getActivity());
      webView.setId(ViewCompat.generateViewId());

      WebSettings webSettings = webView.getSettings();
      // JavaScript is on only when the global config enables it; without it the page's scripts,
      // including calls into the bridge below, do not run.
      webSettings.setJavaScriptEnabled(GlobalCache.INSTANCE.getConfig().isJavaScriptEnabled());
      // A wide viewport with overview mode lays the page out at its declared viewport width and
      // zooms out to fit the screen width.
      webSettings.setUseWideViewPort(true);
      webSettings.setLoadWithOverviewMode(true);
      webSettings.setDisplayZoomControls(false);
      webSettings.setDomStorageEnabled(true);
      // File access lets the WebView read the downloaded assets through the file base URL.
      webSettings.setAllowFileAccess(true);

      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      webView.setWebViewClient(new InAppWebViewClient(this.payload));
      // Page scripts reach the SDK through the bridge object exposed as moengageInternal, which
      // receives the activity, payload, container layout and SDK instance.
      webView.addJavascriptInterface(new JavaScriptBridge(getActivity(), payload, containerLayout, sdkInstance), "moengageInternal");
      // The HTML comes from the payload string, and the asset folder serves as the base, so
      // relative asset references resolve to the downloaded files.
      webView.loadDataWithBaseURL(this.buildBaseUrl(assetsPath), payload.getHtml(), "text/html", "utf-8", null);
      webView.setLayoutParams(params);
      // A transparent background lets the container and the activity behind it show through
      // wherever the page does not paint.
      webView.setBackgroundColor(Color.TRANSPARENT);

      containerLayout.addView(webView);

    } catch (Throwable e) {

      final class CreateWebViewErrorLog extends Lambda<String> implements Function0<String> {
        CreateWebViewErrorLog() {
          super(0);
        }

        public final String invoke() {
          return tag + " createWebView() : ";
        }
      }
      Logger.Companion.log(1, e, new CreateWebViewErrorLog());

      InAppManager.INSTANCE.getStateHandler(sdkInstance).setWebViewDisabled(true);
    }
  }

  public View createInAppView() {
    final class CreateInAppStartLog extends Lambda<String> implements Function0<String> {
      CreateInAppStartLog() {
        super(0);
      }

      public final String invoke() {
        return (tag + " createInApp() : Will try to create in-app view for campaign-id: " + payload.getCampaignId());
      }
    }
    Logger.log$default(this.sdkInstance.logger, 0, (Throwable)null, new CreateInAppStartLog(), 3, (Object)null);

    final class DeviceDimensionsLog extends Lambda<String> implements Function0<String> {
      DeviceDimensionsLog() {
        super(0);
      }

      public final String invoke() {
        return (tag + " createInApp() : Device Dimensions: " + deviceDimensions + ", status bar height: " + statusBarHeight);
      }
    }

    Logger.log$default(this.sdkInstance.logger, 0, (Throwable)null, new DeviceDimensionsLog(), 3, (Object)null);

    // This check runs before downloading, so no assets are fetched when a WebView cannot be used;
    // a null return then tells the caller that no view was created.
    if (!WebViewUtils.isWebViewAvailable(getActivity().getApplicationContext())) {
      final class WebViewUnavailableLog extends Lambda<String> implements Function0<String> {
        WebViewUnavailableLog() {
          super(0);
        }

        public final String invoke() {
          return tag + " createInApp() : Web-view cannot be used, either does not exist or is disabled.";
        }
      }
      Logger.log$default(this.sdkInstance.logger, 0, (Throwable)null, new WebViewUnavailableLog(), 3, (Object)null);
      return null;
    }

    // On download failure containerView is not assigned, so the return is whatever it already
    // held, which is null on a first call.
    if (downloadAssets(payload)) {
      containerView = createLayout();
    }

    return containerView;
  }
}
