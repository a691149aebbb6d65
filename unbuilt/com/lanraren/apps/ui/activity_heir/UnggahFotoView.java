package com.lanraren.apps.ui.activity_heir;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.Heir;

import e.f.a.a.b.b_2;

public interface UnggahFotoView extends MvpView {
  /**
   * Delivers a chosen file, which the activity keeps as the photo to return.
   */
  void onFileSelected(b_2 fileData);

  void onUploadComplete();

  void showHeir(Heir data);
}
