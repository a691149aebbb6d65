/*
 * Dagger members injector for InsertQAActivity that writes its two public presenter fields
 * directly.
 */
package com.lanraren.apps.ui.activity_insert_security_question;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class InsertQAActivityInjector implements MembersInjector<InsertQAActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(InsertQAActivity instance) {
    }

    /**
     * Sets the field behind getGeneralPresenter, which the activity uses for its error and success
     * dialogs.
     */
    public static void injectGeneralPresenter(InsertQAActivity insertQAActivity, GeneralPresenter dialogHelper) {
        insertQAActivity.mGeneralPresenter = dialogHelper;
    }

    /**
     * Sets the field behind getPresenter. onCreate needs it set before it attaches the view and
     * loads questions.
     */
    public static void injectPresenter(InsertQAActivity insertQAActivity, InsertQAPresenter insertQAPresenter) {
        insertQAActivity.presenter = insertQAPresenter;
    }
}
