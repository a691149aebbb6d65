/*
 * Hands a reader activity its general presenter by writing the field directly in a static method;
 * the injectMembers override leaves the instance untouched.
 */
package com.lanraren.apps.ui.activity_pdf_reader;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class PDFReaderActivityMembersInjector implements MembersInjector<PDFReaderActivity> {
  // Members are set through the static inject method.
  @Override
  public void injectMembers(PDFReaderActivity instance) {
  }

  public static void injectPresenter(PDFReaderActivity instance, GeneralPresenter presenter) {
    instance.mGeneralPresenter = presenter;
  }
}
