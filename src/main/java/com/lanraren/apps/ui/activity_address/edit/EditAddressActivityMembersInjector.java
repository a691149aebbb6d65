/*
 * Copies two presenters from their Dagger providers into EditAddressActivity's fields.
 * injectMembers asks each provider once per call, address presenter first and general presenter
 * second. The static helpers only assign, so they can also be called directly with ready-made
 * instances.
 */
package com.lanraren.apps.ui.activity_address.edit;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_address.AddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditAddressActivityMembersInjector implements MembersInjector<EditAddressActivity> {
  private final Provider<AddressPresenter> addressPresenterProvider;
  private final Provider<GeneralPresenter> generalPresenterProvider;

  public EditAddressActivityMembersInjector(Provider<AddressPresenter> addressPresenterProvider,
      Provider<GeneralPresenter> generalPresenterProvider) {
    this.addressPresenterProvider = addressPresenterProvider;
    this.generalPresenterProvider = generalPresenterProvider;
  }

  @Override
  public void injectMembers(EditAddressActivity instance) {
    // Each call asks the provider again. Whether that yields a fresh or a shared presenter depends
    // on the binding's scope.
    injectPresenter(instance, addressPresenterProvider.get());
    injectGeneralPresenter(instance, generalPresenterProvider.get());
  }

  /**
   * Writes straight into the field mAddressPresenter, so that field cannot be private.
   */
  public static void injectPresenter(EditAddressActivity instance, AddressPresenter addressPresenter) {
    instance.mAddressPresenter = addressPresenter;
  }

  public static void injectGeneralPresenter(EditAddressActivity instance,
      GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }
}
