/*
 * Gives the dependency-injection framework static entry points that each assign one object to a
 * field of JamimasListDetailActivity: the general presenter, the list-detail presenter and the
 * payment processor. The fields are written directly, so they must stay visible to this package,
 * and injectMembers itself assigns nothing.
 */
package com.lanraren.apps.ui.activity_jamimas_list_detail;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.di2.PaymentProcessor;

import dagger.MembersInjector;

public final class JamimasListDetailActivityMembersInjector implements MembersInjector<JamimasListDetailActivity> {
  public static void injectGeneralPresenter(JamimasListDetailActivity instance,
      GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }

  public static void injectJamimasListDetailPresenter(JamimasListDetailActivity instance,
      JamimasListDetailPresenter jamimasListDetailPresenter) {
    instance.mJamimasListDetailPresenter = jamimasListDetailPresenter;
  }

  public static void injectPaymentPresenter(JamimasListDetailActivity instance,
      PaymentProcessor paymentPresenter) {
    instance.mPaymentPresenter = paymentPresenter;
  }

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(JamimasListDetailActivity instance) {
  }
}
