/*
 * Dagger member injector for JobActivity: two static methods write the job presenter and the
 * general presenter straight into the given activity's fields, while injectMembers itself sets
 * nothing.
 */
package com.lanraren.apps.ui.activity_job;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class JobActivityMembersInjector implements MembersInjector<JobActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(JobActivity instance) {
    }

  public static void injectPresenter(JobActivity instance, JobPresenter presenter) {
    instance.mJobPresenter = presenter;
  }

  public static void injectGeneralPresenter(JobActivity instance,
      GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }
}
