/*
 * Callbacks the job presenter calls on its view: one user job, two lists of job items, a message
 * string and a notice that the stored profile changed, on top of MvpView.
 */
package com.lanraren.apps.ui.activity_job;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.JobDataListResponseItem;
import com.lanraren.apps.data.model.UserJobResponse;

import java.util.List;

public interface JobView extends MvpView {
    void showUserJob(UserJobResponse userJob);

    void showUserJobList(List<JobDataListResponseItem> jobList);

    void showJobList(List<JobDataListResponseItem> jobList);

    void showMessage(String message);

    void onProfileUpdated();

}
