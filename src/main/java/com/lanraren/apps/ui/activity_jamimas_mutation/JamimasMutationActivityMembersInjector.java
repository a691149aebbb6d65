/*
 * Gives the dependency-injection framework static entry points that each assign one object to a
 * JamimasMutationActivity field: the general presenter, the mutation presenter and the payment
 * processor. injectMembers assigns nothing, so only the static methods fill those fields.
 */
package com.lanraren.apps.ui.activity_jamimas_mutation;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.di2.PaymentProcessor;

import dagger.MembersInjector;

public final class JamimasMutationActivityMembersInjector implements MembersInjector<JamimasMutationActivity> {
  public static void injectGeneralPresenter(JamimasMutationActivity instance,
      GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }

  public static void injectMutationPresenter(JamimasMutationActivity instance,
      JamimasMutationPresenter mutationPresenter) {
    instance.mutationPresenter = mutationPresenter;
  }

  public static void injectPaymentPresenter(JamimasMutationActivity instance,
      PaymentProcessor paymentPresenter) {
    instance.paymentPresenter = paymentPresenter;
  }

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(JamimasMutationActivity instance) {
  }
}
