/*
 * Runs the identity-card screen's network calls: the OCR upload, four levels of location lookup
 * and the profile fetch. Each result or error is pushed to the attached CardIdentityView. Every
 * public method follows the same order: check the view is attached, hand the previous subscription
 * to TaskUtils.cancelIfActive, show loading, then store the new subscription in the single
 * disposable field. Because that field is shared, starting any request replaces the one tracked
 * before it, for example picking a city while the province list is still loading. Loading is
 * hidden in doFinally, so it runs whether the call succeeds or fails.
 */
package com.lanraren.apps.ui.activity_card_identity;

import android.content.Context;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.ResponseDataList;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.kyc.KYCVerifiedResponse;
import com.lanraren.apps.data.model.location.LocationItem;
import com.lanraren.apps.data.model.megvii.post_ocr.PostRequestOCR;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public class CardIdentityPresenter extends BasePresenter<CardIdentityView> {

    /**
     * Holds only the latest request from any of the six load methods. It is public, so code
     * outside the class can read or dispose it.
     */
    public Disposable disposable;


    /**
     * The service goes into the dataManager field inherited from BasePresenter, which every
     * request method reads.
     */
    public CardIdentityPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Must be called before any load method, since each one calls checkAttached and then
     * getView().
     */
    public void bindView(CardIdentityView view) {
        super.attachView(view);
    }

    // ── OCR Upload ─────────────────────────────────────────────────────────────

    public void submitOcr(PostRequestOCR request, Context context) {
        checkAttached();
        // Done before the field is overwritten below, because after that the previous subscription
        // is no longer reachable from here.
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        // The response reaches showOcrResult whole, without unwrapping getData(). The handlers
        // declare throws Exception so they fit RxJava's Consumer and Action, whose methods may
        // throw.
        disposable = dataManager.uploadOcrData(request, context)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoadingOcr)
                .subscribe(this::onOcrSuccess, this::onOcrError);
    }

    private void onOcrSuccess(ApiResponse<KYCVerifiedResponse> response) throws Exception {
        getView().showOcrResult(response);
    }

    private void onOcrError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void hideLoadingOcr() throws Exception {
        getView().hideLoading();
    }

    // ── Provinces ──────────────────────────────────────────────────────────────

    public void loadProvinces(String field) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        // The field argument is not sent to the server. The lambda captures it and hands it back
        // unchanged with the result.
        disposable = dataManager.fetchProvinces()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoadingProvinces)
                .subscribe(result -> onProvincesLoaded(field, result), this::onProvincesError);
    }

    private void onProvincesLoaded(String field, ResponseDataList<LocationItem> result) throws Exception {
        // The literal level name tells the view which list it received: Province here, then City,
        // District and Village below, each fetched with the value passed in for the level above.
        getView().showLocations(result.getData(), "Province", field);
    }

    private void onProvincesError(Throwable e) throws Exception {
        // Errors from every request go to ErrorMapper.reportError with the current view, and
        // doFinally still hides loading afterwards.
        ErrorMapper.reportError(getView(), e);
    }

    private void hideLoadingProvinces() throws Exception {
        getView().hideLoading();
    }

    // ── Cities ─────────────────────────────────────────────────────────────────

    public void loadCities(String provinceCode, String field) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        // Cities are fetched by province code. Like every loader here, this cancels whatever
        // request was tracked before, an OCR upload included.
        disposable = dataManager.fetchCities(provinceCode)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoadingCities)
                .subscribe(result -> onCitiesLoaded(field, result), this::onCitiesError);
    }

    private void onCitiesLoaded(String field, ResponseDataList<LocationItem> result) throws Exception {
        getView().showLocations(result.getData(), "City", field);
    }

    private void onCitiesError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void hideLoadingCities() throws Exception {
        getView().hideLoading();
    }

    // ── Districts ──────────────────────────────────────────────────────────────

    public void loadDistricts(String cityQuery, String field) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        // Districts are looked up with cityQuery as received from the caller, not with a code.
        disposable = dataManager.fetchDistricts(cityQuery)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoadingDistricts)
                .subscribe(result -> onDistrictsLoaded(field, result), this::onDistrictsError);
    }

    private void onDistrictsLoaded(String field, ResponseDataList<LocationItem> result) throws Exception {
        getView().showLocations(result.getData(), "District", field);
    }

    private void onDistrictsError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void hideLoadingDistricts() throws Exception {
        getView().hideLoading();
    }

    // ── Villages ───────────────────────────────────────────────────────────────

    public void loadVillages(String districtCode, String field) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        // Villages are fetched by district code, and the list goes to showLocations tagged
        // Village.
        disposable = dataManager.fetchVillages(districtCode)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoadingVillages)
                .subscribe(result -> onVillagesLoaded(field, result), this::onVillagesError);
    }

    private void onVillagesLoaded(String field, ResponseDataList<LocationItem> result) throws Exception {
        getView().showLocations(result.getData(), "Village", field);
    }

    private void onVillagesError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void hideLoadingVillages() throws Exception {
        getView().hideLoading();
    }

    // ── Profile ────────────────────────────────────────────────────────────────

    public void loadProfile() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        disposable = dataManager.fetchProfile()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoadingProfile)
                .subscribe(this::onProfileLoaded, this::onProfileError);
    }

    private void onProfileLoaded(ApiResponse<Profile> result) throws Exception {
        // The profile data is written to AppPreferences before onProfileSaved is called, so the
        // view is notified only after the store call returns.
        AppPreferences.setProfile(result.getData());
        // onProfileSaved marks a profile load that succeeded; hideLoading still runs on both success
        // and error.
        getView().onProfileSaved();
    }

    private void onProfileError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void hideLoadingProfile() throws Exception {
        getView().hideLoading();
    }
}
