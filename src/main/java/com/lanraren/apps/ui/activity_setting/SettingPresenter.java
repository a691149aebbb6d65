/*
 * Sends the three daily-notification flags to TreasuryApiService and reports the outcome to the
 * attached SettingView. saveDailyNotification calls checkAttached and hands any earlier
 * subscription to TaskUtils.cancelIfActive before subscribing again. On success the view stores
 * its switch states; on failure the error goes to ErrorMapper with the view.
 */
package com.lanraren.apps.ui.activity_setting;

import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public class SettingPresenter extends BasePresenter<SettingView> {
   /**
    * Holds the most recent request's subscription; each call to saveDailyNotification replaces it.
    */
   public Disposable disposable;

   public SettingPresenter(TreasuryApiService dataManager) {
      this.dataManager = dataManager;
   }

   /**
    * The response body is not inspected, so any successful emission makes the view save its
    * current switch states.
    */
   private void onSettingsSaved(BaseResponse response) throws Exception {
      this.getView().saveNotificationSettings();
   }

   private void onSaveError(Throwable error) throws Exception {
      ErrorMapper.reportError(getView(), error);
   }

   public void attachView(SettingView mvpView) {
      super.attachView(mvpView);
   }

   public void saveDailyNotification(
      Boolean dailyNotificationSwitchStatus,
      Boolean buyNotificationSwitchStatus,
      Boolean sellNotificationSwitchStatus) {

      checkAttached();

      TaskUtils.cancelIfActive(disposable);

      // The new subscription is stored so the next call can hand it to cancelIfActive before
      // starting another request.
      this.disposable = dataManager.updateSettings(dailyNotificationSwitchStatus, buyNotificationSwitchStatus, sellNotificationSwitchStatus)
         .compose(RxSchedulers.ioToMain())
         .subscribe(this::onSettingsSaved, this::onSaveError);
   }
}
