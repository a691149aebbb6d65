/*
 * Drives the address list screen. It loads the address list, each location level, and one
 * address's details, and it sends add, update, delete and set-primary requests. Every method
 * checks attachment, shows loading, hides it in doFinally and sends errors to ErrorMapper. All
 * operations except delete share one Disposable, so starting one cancels any other that is still
 * in flight. Delete uses its own Disposable. Every write that succeeds calls view.onSuccess, and
 * ListAddressActivity answers that by reloading the list. attachAddressView must run before any
 * load, because each load begins with checkAttached.
 */
package com.lanraren.apps.ui.activity_list_address;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.ResponseDataList;
import com.lanraren.apps.data.model.address.AddressResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AddressPresenter extends BasePresenter<ListAddressView> {

    /**
     * disposable is shared by every request except delete. deleteDisposable is kept apart, so a
     * list reload or location lookup cannot cancel a delete that is in flight, and a delete cannot
     * cancel them.
     */
    public Disposable disposable, deleteDisposable;

    public AddressPresenter(TreasuryApiService apiService) {
        super.dataManager = apiService;
    }

    public void loadAddresses() {
        checkAttached();
        // Cancelling first means that, for example, a provinces request that is still running is
        // dropped when the address list reload starts, and only the newest request reaches the
        // view.
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchAddressList()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onAddressesFinished())
                .subscribe(response -> onAddressesLoaded(response), e -> onAddressesError(e));
    }

    /**
     * Provinces are the top location level and take no parent code. Each level's result goes to
     * the same view.showLocations with a label string ("Province", "City", "District", "Village")
     * that tells the levels apart.
     */
    public void loadProvinces() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchProvinces()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onProvincesFinished())
                .subscribe(list -> onProvincesLoaded(list), e -> onProvincesError(e));
    }

    /**
     * code is the parent province's code. Cities, districts and villages each narrow the previous
     * level in the same way.
     */
    public void loadCities(String code) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchCities(code)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onCitiesFinished())
                .subscribe(list -> onCitiesLoaded(list), e -> onCitiesError(e));
    }

    public void loadDistricts(String code) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchDistricts(code)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onDistrictsFinished())
                .subscribe(list -> onDistrictsLoaded(list), e -> onDistrictsError(e));
    }

    public void loadVillages(String code) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchVillages(code)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onVillagesFinished())
                .subscribe(list -> onVillagesLoaded(list), e -> onVillagesError(e));
    }

    /**
     * hashedId identifies one address. The result is cast to AddressResponse in
     * onAddressDetailLoaded.
     */
    public void loadAddressDetail(String hashedId) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchAddressById(hashedId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onAddressDetailFinished())
                .subscribe(response -> onAddressDetailLoaded(response), e -> onAddressDetailError(e));
    }

    /**
     * The edit: the same fields as a new address plus its id.
     */
    public void updateAddress(
            String receiver,
            String recipientPhone,
            String recipientEmail,
            String province,
            String city,
            String district,
            String village,
            String address,
            String note,
            String label,
            Boolean isPrimary) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        // These eleven fields go through dataManager.submitBankDetails, and the result is handled
        // by the onAdd* callbacks. Those callbacks end the same way as every other write: hide
        // loading, then view.onSuccess, or ErrorMapper on failure.
        disposable = dataManager.submitBankDetails(
                        receiver,
                        recipientPhone,
                        recipientEmail,
                        province,
                        city,
                        district,
                        village,
                        address,
                        note,
                        label,
                        isPrimary)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onAddFinished())
                .subscribe(response -> onAddSuccess(response), e -> onAddError(e));
    }

    public void addAddress(
            String hashedId,
            String receiver,
            String recipientPhone,
            String recipientEmail,
            String province,
            String city,
            String district,
            String village,
            String address,
            Boolean isPrimary) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        // These ten values go through dataManager.submitBankTransfer, with hashedId first, and the
        // result is handled by the onUpdate* callbacks. Note that isPrimary is the last value, and
        // there is no note or label.
        disposable = dataManager.submitBankTransfer(
                        hashedId,
                        receiver,
                        recipientPhone,
                        recipientEmail,
                        province,
                        city,
                        district,
                        village,
                        address,
                        isPrimary)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onUpdateFinished())
                .subscribe(response -> onUpdateSuccess(response), e -> onUpdateError(e));
    }

    public void deleteAddress(String id) {
        checkAttached();
        TaskUtils.cancelIfActive(deleteDisposable);
        getView().showLoading();
        // The request goes through dataManager.fetchAddressByCode(id). On success, view.onSuccess
        // reloads the list on the shared disposable, which leaves this deleteDisposable alone.
        deleteDisposable = dataManager.fetchAddressByCode(id)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onDeleteFinished())
                .subscribe(response -> onDeleteSuccess(response), e -> onDeleteError(e));
    }

    public void setPrimaryAddress(Boolean isPrimary, String hashedId) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        // The flag is sent as given. ListAddressActivity always passes Boolean.TRUE.
        disposable = dataManager.updateItemFlag(hashedId,
                        isPrimary)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onPrimaryFinished())
                .subscribe(response -> onPrimarySuccess(response), e -> onPrimaryError(e));
    }

    public void attachAddressView(ListAddressView view) {
        // This must run before any load method, because checkAttached in each of them requires an
        // attached view.
        super.attachView(view);
    }

    /**
     * These handlers declare throws Exception so they fit RxJava's Action and Consumer signatures.
     * A handler that throws ends the stream instead of being swallowed.
     */
    private void onAddressesFinished() throws Exception {
        getView().hideLoading();
    }

    private void onAddressesLoaded(ApiResponse response) throws Exception {
        // This is a raw cast of the payload to List. If the payload is not a list, the failure
        // surfaces here and is routed to onAddressesError.
        getView().showAddresses((List) response.getData());
    }

    private void onAddressesError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void onProvincesFinished() throws Exception {
        getView().hideLoading();
    }

    private void onProvincesLoaded(ResponseDataList list) throws Exception {
        getView().showLocations(list.getData(), "Province");
    }

    private void onProvincesError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void onCitiesFinished() throws Exception {
        getView().hideLoading();
    }

    private void onCitiesLoaded(ResponseDataList list) throws Exception {
        getView().showLocations(list.getData(), "City");
    }

    private void onCitiesError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void onDistrictsFinished() throws Exception {
        getView().hideLoading();
    }

    private void onDistrictsLoaded(ResponseDataList list) throws Exception {
        getView().showLocations(list.getData(), "District");
    }

    private void onDistrictsError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void onVillagesFinished() throws Exception {
        getView().hideLoading();
    }

    private void onVillagesLoaded(ResponseDataList list) throws Exception {
        getView().showLocations(list.getData(), "Village");
    }

    private void onVillagesError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void onAddressDetailFinished() throws Exception {
        getView().hideLoading();
    }

    private void onAddressDetailLoaded(ApiResponse response) throws Exception {
        getView().showAddressDetail((AddressResponse) response.getData());
    }

    private void onAddressDetailError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void onAddFinished() throws Exception {
        getView().hideLoading();
    }

    private void onAddSuccess(BaseResponse response) throws Exception {
        // The response body is not read. Only the fact that the request succeeded matters, and the
        // view then refreshes itself.
        getView().onSuccess();
    }

    private void onAddError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void onUpdateFinished() throws Exception {
        getView().hideLoading();
    }

    private void onUpdateSuccess(BaseResponse response) throws Exception {
        getView().onSuccess();
    }

    private void onUpdateError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void onDeleteFinished() throws Exception {
        getView().hideLoading();
    }

    private void onDeleteSuccess(ApiResponse response) throws Exception {
        getView().onSuccess();
    }

    private void onDeleteError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void onPrimaryFinished() throws Exception {
        getView().hideLoading();
    }

    private void onPrimarySuccess(BaseResponse response) throws Exception {
        getView().onSuccess();
    }

    private void onPrimaryError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }
}
