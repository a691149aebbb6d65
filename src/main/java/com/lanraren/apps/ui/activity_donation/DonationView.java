/*
 * View contract of the donation screen; it adds nothing to MvpView.
 */
package com.lanraren.apps.ui.activity_donation;

import com.lanraren.apps.base.MvpView;

public interface DonationView extends MvpView {}
