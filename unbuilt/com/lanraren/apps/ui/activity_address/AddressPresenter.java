package com.lanraren.apps.ui.activity_address;

import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.ResponseDataList;
import com.lanraren.apps.data.model.authentication.PostProfile2;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.repository.DataManager;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import h.c.j_2;
import h.c.r.Disposable;

/**
 * All requests share one disposable field. Each request first passes the previous handle to
 * TaskUtils.cancelIfActive, then overwrites it, so only the latest request's handle is kept.
 */
public class AddressPresenter extends BasePresenter<AddressView> {
    public Disposable disposable;

    public AddressPresenter(DataManager apiService) {
        this.dataManager = apiService;
    }

    public void attachAddressView(AddressView view) {
        super.attachView(view);
    }

    /**
     * Each request calls checkAttached first, so a view must be attached before any request
     * starts.
     */
    public void getProvinces() {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        getView().showLoading();
        // The label "Province", "City", "District" or "Village" tells the view which level the
        // returned list belongs to.
        this.disposable = this.dataManager.fetchAllLocations().i(RxSchedulers.ioToMain()).s(() -> onProvincesFinished()).R(list -> onProvincesLoaded(list), e -> onProvincesError(e));
    }

    public void getCities(String provinceId) {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        getView().showLoading();
        this.disposable = this.dataManager.fetchLocationsByRegion(provinceId).i(RxSchedulers.ioToMain()).s(() -> onCitiesFinished()).R(list -> onCitiesLoaded(list), e -> onCitiesError(e));
    }

    public void getDistricts(String cityId) {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        getView().showLoading();
        this.disposable = this.dataManager.fetchLocationsByQuery(cityId).i(RxSchedulers.ioToMain()).s(() -> onDistrictsFinished()).R(list -> onDistrictsLoaded(list), e -> onDistrictsError(e));
    }

    public void getVillages(String districtId) {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        getView().showLoading();
        this.disposable = this.dataManager.fetchLocationsByCode(districtId).i(RxSchedulers.ioToMain()).s(() -> onVillagesFinished()).R(list -> onVillagesLoaded(list), e -> onVillagesError(e));
    }

    // After saving, the profile is fetched again and stored locally.
    public void saveProfile(PostProfile2 profile) {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        getView().showLoading();
        // Loading is hidden by onSaveProfileFinished.
        this.disposable = this.dataManager.updateProfileSecondary(profile).i(RxSchedulers.ioToMain()).V(response -> reloadProfile(response)).s(() -> onSaveProfileFinished()).R(response -> onSaveProfileSuccess(response), e -> onSaveProfileError(e));
    }

    private void onProvincesLoaded(ResponseDataList list) throws Exception {
        getView().showLocations(list.getData(), "Province");
    }

    private void onProvincesError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onProvincesFinished() throws Exception {
        getView().hideLoading();
    }

    private void onCitiesLoaded(ResponseDataList list) throws Exception {
        getView().showLocations(list.getData(), "City");
    }

    private void onCitiesError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onCitiesFinished() throws Exception {
        getView().hideLoading();
    }

    private void onDistrictsLoaded(ResponseDataList list) throws Exception {
        getView().showLocations(list.getData(), "District");
    }

    private void onDistrictsError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onDistrictsFinished() throws Exception {
        getView().hideLoading();
    }

    private void onVillagesLoaded(ResponseDataList list) throws Exception {
        getView().showLocations(list.getData(), "Village");
    }

    private void onVillagesError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onVillagesFinished() throws Exception {
        getView().hideLoading();
    }

    /**
     * There is no showLoading call here, but hideLoading still runs when the fetch finishes. The
     * stored profile is replaced with the response data.
     */
    public void getProfile() {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.fetchProfile().i(RxSchedulers.ioToMain()).s(() -> onProfileFinished()).R(response -> AppPreferences.setProfile(response.getData()), e -> onProfileError(e));
    }

    private void onProfileError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onProfileFinished() throws Exception {
        getView().hideLoading();
    }

    private j_2 reloadProfile(ApiResponse response) throws Exception {
        return this.dataManager.fetchProfile().i(RxSchedulers.ioToMain());
    }

    /**
     * The response data is cast to Profile, so the response arriving here must carry a Profile. It
     * is stored before onSuccess, so the view can read the new profile from AppPreferences.
     */
    private void onSaveProfileSuccess(ApiResponse response) throws Exception {
        AppPreferences.setProfile((Profile) response.getData());
        getView().onSuccess();
    }

    private void onSaveProfileError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onSaveProfileFinished() throws Exception {
        getView().hideLoading();
    }
}
