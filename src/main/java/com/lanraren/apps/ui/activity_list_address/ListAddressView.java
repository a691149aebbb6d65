/*
 * Callbacks AddressPresenter and AddressAdapter use to drive the address screen: the list,
 * selection, success refresh, delete confirmation, edit navigation, details, location levels and
 * the set-primary request.
 */
package com.lanraren.apps.ui.activity_list_address;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.address.AddressResponse;
import com.lanraren.apps.data.model.location.LocationItem;

import java.util.List;

public interface ListAddressView extends MvpView {

    void onAddressSelected(AddressResponse address, Integer position);

    void showAddresses(List<AddressResponse> items);

    void onSuccess();

    void showDeleteConfirmation(String id);

    void openEditAddress(String id);

    void showAddressDetail(AddressResponse responseData);

    /**
     * level is the label string AddressPresenter passes: "Province", "City", "District" or
     * "Village".
     */
    void showLocations(List<LocationItem> items, String level);

    void setPrimaryAddress(String id);
}
