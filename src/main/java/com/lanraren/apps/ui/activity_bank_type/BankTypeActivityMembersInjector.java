/*
 * Copies the two presenters from their Dagger providers into BankTypeActivity's public fields.
 * injectMembers asks the bank-type provider first and the general provider second. The static
 * helpers only assign, so tests can call them with ready instances.
 */
package com.lanraren.apps.ui.activity_bank_type;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankTypeActivityMembersInjector implements MembersInjector<BankTypeActivity> {
  /**
   * Whether get returns a new or a shared presenter depends on the binding's scope.
   */
  private final Provider<BankTypePresenter> bankTypePresenterProvider;
  private final Provider<GeneralPresenter> generalPresenterProvider;

  public BankTypeActivityMembersInjector(Provider<BankTypePresenter> bankTypePresenterProvider,
      Provider<GeneralPresenter> generalPresenterProvider) {
    this.bankTypePresenterProvider = bankTypePresenterProvider;
    this.generalPresenterProvider = generalPresenterProvider;
  }

  @Override
  public void injectMembers(BankTypeActivity instance) {
    // BankTypeActivity calls this through getActivityComponent().inject in onCreate, before
    // setupToolbar.
    injectBankTypePresenter(instance, bankTypePresenterProvider.get());
    injectGeneralPresenter(instance, generalPresenterProvider.get());
  }

  public static void injectBankTypePresenter(BankTypeActivity instance,
      BankTypePresenter bankTypePresenter) {
    // Plain field write, which is why bankTypePresenter is public in the activity.
    instance.bankTypePresenter = bankTypePresenter;
  }

  public static void injectGeneralPresenter(BankTypeActivity instance,
      GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }
}
