/*
 * Presenter for the ID-card capture screen. It runs each server call (the OCR image upload, four
 * location lookups and two OCR-limit reads) as an Rx chain and hands the results to
 * CaptureIDCardView. Every public method follows the same order: check that a view is attached,
 * cancel the request still held in the one disposable field, show the loader, then subscribe. Each
 * chain hides the loader in doFinally and passes its data or error to a static helper. Only one
 * request is live at a time, and the last one started wins.
 */
package com.lanraren.apps.ui.activity_capture_idcard;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.ResponseDataList;
import com.lanraren.apps.data.model.kyc.GetOCRLimitResponse;
import com.lanraren.apps.data.model.kyc.OCRDataResponse;
import com.lanraren.apps.data.model.location.LocationItem;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.MultipartBody;

public final class CaptureIDCardPresenter extends BasePresenter<CaptureIDCardView> {

  // Shared by all requests: starting a new one cancels the previous one.
  private Disposable disposable;

  /**
   * Stores the API service in the dataManager field inherited from BasePresenter; every request
   * method reads it, so it must be non-null before any of them is called.
   */
  public CaptureIDCardPresenter(TreasuryApiService dataManager) {
    super();
    this.dataManager = dataManager;
  }

  public final void uploadOcrImage(MultipartBody.Part image) {
    checkAttached();
    // Cancel before showLoading: if cancelling disposes the old chain, its doFinally calls
    // hideLoading at once, and doing that after showLoading would hide the loader of this new
    // request.
    TaskUtils.cancelIfActive(disposable);
    getView().showLoading();

    // doFinally runs after success, after error or when the chain is disposed, so the loader is
    // hidden in every outcome, including when a later request cancels this one.
    disposable = dataManager.uploadOcrImage(image)
      .compose(RxSchedulers.ioToMain())
      .doFinally(() -> hideUploadProgress(this))
      .subscribe(
        response -> onUploadSuccess(this, response),
        throwable -> onUploadError(this, throwable)
      );
  }

  /**
   * Location loaders share the disposable with every other request here: for example, calling
   * loadCities while loadProvinces is still running cancels the province call, so showLocations
   * never gets the "Province" list for it.
   */
  public final void loadProvinces() {
    checkAttached();
    TaskUtils.cancelIfActive(disposable);
    getView().showLoading();

    disposable = dataManager.fetchProvinces()
      .compose(RxSchedulers.ioToMain())
      .doFinally(() -> hideProvinceProgress(this))
      .subscribe(
        response -> onProvincesLoaded(this, response),
        throwable -> onProvincesError(this, throwable)
      );
  }

  public final void loadVillages(String districtCode) {
    checkAttached();
    TaskUtils.cancelIfActive(disposable);
    getView().showLoading();

    disposable = dataManager.fetchVillages(districtCode)
      .compose(RxSchedulers.ioToMain())
      .doFinally(() -> hideVillageProgress(this))
      .subscribe(
        response -> onVillagesLoaded(this, response),
        throwable -> onVillagesError(this, throwable)
      );
  }

  public final void loadCities(String residentialCode) {
    checkAttached();
    TaskUtils.cancelIfActive(disposable);
    getView().showLoading();

    disposable = dataManager.fetchCities(residentialCode)
      .compose(RxSchedulers.ioToMain())
      .doFinally(() -> hideCityProgress(this))
      .subscribe(
        response -> onCitiesLoaded(this, response),
        throwable -> onCitiesError(this, throwable)
      );
  }

  public final void loadDistricts(String districtCode) {
    checkAttached();
    TaskUtils.cancelIfActive(disposable);
    getView().showLoading();

    disposable = dataManager.fetchDistricts(districtCode)
      .compose(RxSchedulers.ioToMain())
      .doFinally(() -> hideDistrictProgress(this))
      .subscribe(
        response -> onDistrictsLoaded(this, response),
        throwable -> onDistrictsError(this, throwable)
      );
  }

  /**
   * Reads the same fetchOcrLimit endpoint as loadOcrLimit; only the callbacks differ, with the
   * result going to showOcrLimit instead of showOcrLimitRefresh.
   */
  public final void loadOcrLimitForPreview() {
    checkAttached();
    TaskUtils.cancelIfActive(disposable);
    getView().showLoading();

    disposable = dataManager.fetchOcrLimit()
      .compose(RxSchedulers.ioToMain())
      .doFinally(() -> hideOcrLimitProgress(this))
      .subscribe(
        response -> onOcrLimitLoaded(this, response),
        throwable -> onOcrLimitError(this, throwable)
      );
  }

  /**
   * Same request as loadOcrLimitForPreview, but its data goes to showOcrLimitRefresh, so the view
   * can tell a refresh apart from the first read.
   */
  public final void loadOcrLimit() {
    checkAttached();
    TaskUtils.cancelIfActive(disposable);
    getView().showLoading();

    disposable = dataManager.fetchOcrLimit()
      .compose(RxSchedulers.ioToMain())
      .doFinally(() -> hideOcrProgress(this))
      .subscribe(
        response -> onOcrLimitRefreshed(this, response),
        throwable -> onOcrRefreshError(this, throwable)
      );
  }

  private static void hideUploadProgress(CaptureIDCardPresenter presenter) {
    presenter.getView().hideLoading();
  }

  /**
   * Passes the whole ApiResponse rather than its data, unlike the location and limit handlers, so
   * the view gets the response envelope as well as the OCR data.
   */
  private static void onUploadSuccess(CaptureIDCardPresenter presenter, ApiResponse<OCRDataResponse> response) {
    presenter.getView().showOcrData(response);
  }

  /**
   * Every error handler in this class hands the view and the throwable to ErrorMapper.reportError;
   * the loader is hidden separately by the doFinally helper.
   */
  private static void onUploadError(CaptureIDCardPresenter presenter, Throwable error) {
    ErrorMapper.reportError(presenter.getView(), error);
  }

  private static void hideProvinceProgress(CaptureIDCardPresenter presenter) {
    presenter.getView().hideLoading();
  }

  /**
   * One view callback serves all four location levels, so the second argument ("Province",
   * "Village", "City" or "District") is what tells the view which list it received.
   */
  private static void onProvincesLoaded(CaptureIDCardPresenter presenter, ResponseDataList<LocationItem> response) {
    presenter.getView().showLocations(response.getData(), "Province");
  }

  private static void onProvincesError(CaptureIDCardPresenter presenter, Throwable error) {
    ErrorMapper.reportError(presenter.getView(), error);
  }

  private static void hideVillageProgress(CaptureIDCardPresenter presenter) {
    presenter.getView().hideLoading();
  }

  private static void onVillagesLoaded(CaptureIDCardPresenter presenter, ResponseDataList<LocationItem> response) {
    presenter.getView().showLocations(response.getData(), "Village");
  }

  private static void onVillagesError(CaptureIDCardPresenter presenter, Throwable error) {
    ErrorMapper.reportError(presenter.getView(), error);
  }

  private static void hideCityProgress(CaptureIDCardPresenter presenter) {
    presenter.getView().hideLoading();
  }

  private static void onCitiesLoaded(CaptureIDCardPresenter presenter, ResponseDataList<LocationItem> response) {
    presenter.getView().showLocations(response.getData(), "City");
  }

  private static void onCitiesError(CaptureIDCardPresenter presenter, Throwable error) {
    ErrorMapper.reportError(presenter.getView(), error);
  }

  private static void hideDistrictProgress(CaptureIDCardPresenter presenter) {
    presenter.getView().hideLoading();
  }

  private static void onDistrictsLoaded(CaptureIDCardPresenter presenter, ResponseDataList<LocationItem> response) {
    presenter.getView().showLocations(response.getData(), "District");
  }

  private static void onDistrictsError(CaptureIDCardPresenter presenter, Throwable error) {
    ErrorMapper.reportError(presenter.getView(), error);
  }

  private static void hideOcrLimitProgress(CaptureIDCardPresenter presenter) {
    presenter.getView().hideLoading();
  }

  /**
   * Unwraps the envelope with getData before handing the limit to the view.
   */
  private static void onOcrLimitLoaded(CaptureIDCardPresenter presenter, ApiResponse<GetOCRLimitResponse> dataResponse) {
    presenter.getView().showOcrLimit(dataResponse.getData());
  }

  private static void onOcrLimitError(CaptureIDCardPresenter presenter, Throwable error) {
    ErrorMapper.reportError(presenter.getView(), error);
  }

  private static void hideOcrProgress(CaptureIDCardPresenter presenter) {
    presenter.getView().hideLoading();
  }

  private static void onOcrLimitRefreshed(CaptureIDCardPresenter presenter, ApiResponse<GetOCRLimitResponse> dataResponse) {
    presenter.getView().showOcrLimitRefresh(dataResponse.getData());
  }

  private static void onOcrRefreshError(CaptureIDCardPresenter presenter, Throwable error) {
    ErrorMapper.reportError(presenter.getView(), error);
  }
}
