/*
 * Dagger-style members injector whose static methods write a GeneralPresenter and a
 * NotificationPresenter straight into NotificationActivity's public fields, which the activity's
 * getters require before use.
 */
package com.lanraren.apps.ui.activity_notification;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(NotificationActivity instance) {
    }

    /**
     * Neither method checks for null, and storing null leaves the matching getter throwing.
     */
    public static void injectGeneralPresenter(NotificationActivity notificationActivity, GeneralPresenter generalPresenter) {
        notificationActivity.generalPresenter = generalPresenter;
    }

    public static void injectNotificationPresenter(NotificationActivity notificationActivity, NotificationPresenter notificationPresenter) {
        notificationActivity.notificationPresenter = notificationPresenter;
    }
}
