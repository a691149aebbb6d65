/*
 * Declares the callbacks TransferPresenter uses to deliver profile, sell-calculation and contact
 * results, on top of the loading methods inherited from MvpView.
 */
package com.lanraren.apps.ui.activity_transfer;

import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.calculate.CalculateSellResponse;
import com.lanraren.apps.data.model.contact.Contact;
import com.lanraren.apps.base.MvpView;

public interface TransferView extends MvpView {
  void showProfile(Profile profile);
  void showCalculateResult(CalculateSellResponse response);
  void showContact(Contact contact);
}
