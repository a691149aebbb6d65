/*
 * Adds to MvpView the callbacks AddressPresenter uses for location lists and saved profiles.
 */
package com.lanraren.apps.ui.activity_address;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.location.LocationItem;

import java.util.List;

public interface AddressView extends MvpView {

    void showLocations(List<LocationItem> items, String name);

    void onSuccess();
}
