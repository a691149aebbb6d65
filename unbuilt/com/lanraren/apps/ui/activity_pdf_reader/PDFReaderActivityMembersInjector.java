package com.lanraren.apps.ui.activity_pdf_reader;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Each setter writes straight into a PDFReaderActivity field, so that field cannot be private.
 */
public final class PDFReaderActivityMembersInjector implements a<PDFReaderActivity> {
  public static void injectPresenter(PDFReaderActivity instance, GeneralPresenter presenter) {
    instance.mGeneralPresenter = presenter;
  }
}
