/*
 * Shows a loaded emergency contact, or a server message after a save, for the emergency-contact
 * presenter.
 */
package com.lanraren.apps.ui.activity_emergency_contact;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.EmergencyContactResponse;

public interface EmergencyContactView extends MvpView {
    void showContact(EmergencyContactResponse response);
    void showMessage(String message);
}
