/*
 * Runs the address screen's network calls against TreasuryApiService and reports the results to an
 * attached AddressView. Each public call checks attachment and passes the one shared disposable to
 * TaskUtils.cancelIfActive. It then subscribes a new request that is routed through
 * RxSchedulers.ioToMain. Location lists go to showLocations tagged with their level, errors go
 * through ErrorMapper.reportError, and doFinally hides loading. Profile data is written to
 * AppPreferences, where AddressActivity reads it.
 */
package com.lanraren.apps.ui.activity_address;

import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.ResponseDataList;
import com.lanraren.apps.data.model.authentication.PostProfile2;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

public class AddressPresenter extends BasePresenter<AddressView> {
    /**
     * Holds only the latest request. Every public method passes it to TaskUtils.cancelIfActive
     * before replacing it, so all five request kinds share this one slot.
     */
    public Disposable disposable;

    public AddressPresenter(TreasuryApiService apiService) {
        // dataManager is inherited from BasePresenter and serves every request below.
        this.dataManager = apiService;
    }

    public void attachAddressView(AddressView view) {
        super.attachView(view);
    }

    /**
     * The four location loads form a chain: provinces need no id, cities take a province id,
     * districts a city id, and villages a district id.
     */
    public void getProvinces() {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        // showLoading runs before subscribing. The matching hideLoading in doFinally runs after
        // success, after error, or when the request is disposed.
        getView().showLoading();
        this.disposable = this.dataManager.fetchProvinces().compose(RxSchedulers.ioToMain()).doFinally(() -> onProvincesFinished()).subscribe(list -> onProvincesLoaded(list), e -> onProvincesError(e));
    }

    public void getCities(String provinceId) {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        getView().showLoading();
        this.disposable = this.dataManager.fetchCities(provinceId).compose(RxSchedulers.ioToMain()).doFinally(() -> onCitiesFinished()).subscribe(list -> onCitiesLoaded(list), e -> onCitiesError(e));
    }

    public void getDistricts(String cityId) {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        getView().showLoading();
        this.disposable = this.dataManager.fetchDistricts(cityId).compose(RxSchedulers.ioToMain()).doFinally(() -> onDistrictsFinished()).subscribe(list -> onDistrictsLoaded(list), e -> onDistrictsError(e));
    }

    public void getVillages(String districtId) {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        getView().showLoading();
        this.disposable = this.dataManager.fetchVillages(districtId).compose(RxSchedulers.ioToMain()).doFinally(() -> onVillagesFinished()).subscribe(list -> onVillagesLoaded(list), e -> onVillagesError(e));
    }

    // After saving, the profile is fetched again and stored locally.
    public void saveProfile(PostProfile2 profile) {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        getView().showLoading();
        // reloadProfile discards the update's own response. The success handler receives the
        // freshly fetched profile, and a failure in either call ends in onSaveProfileError.
        this.disposable = this.dataManager.updateProfileSecondary(profile).compose(RxSchedulers.ioToMain()).flatMap(response -> reloadProfile(response)).doFinally(() -> onSaveProfileFinished()).subscribe(response -> onSaveProfileSuccess(response), e -> onSaveProfileError(e));
    }

    private void onProvincesLoaded(ResponseDataList list) throws Exception {
        // The second argument labels the level, so the view can tell the four kinds of list apart.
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
     * There is no showLoading here. On success the profile is written to AppPreferences without
     * calling the view, and doFinally still calls hideLoading.
     */
    public void getProfile() {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain()).doFinally(() -> onProfileFinished()).subscribe(response -> AppPreferences.setProfile(response.getData()), e -> onProfileError(e));
    }

    private void onProfileError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onProfileFinished() throws Exception {
        getView().hideLoading();
    }

    /**
     * Ignores the update response and returns a new profile fetch, which the flatMap in
     * saveProfile subscribes to.
     */
    private ObservableSource<ApiResponse<Profile>> reloadProfile(ApiResponse response) throws Exception {
        return this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
    }

    private void onSaveProfileSuccess(ApiResponse response) throws Exception {
        // The raw ApiResponse type has lost its generic parameter, so the data must be cast.
        // AddressActivity.displayProfile then reads this stored profile when onSuccess fires.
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
