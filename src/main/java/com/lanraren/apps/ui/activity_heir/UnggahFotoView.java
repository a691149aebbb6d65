/*
 * Callbacks UnggahFotoActivity implements for the presenter it attaches: a chosen file, upload
 * completion and heir data.
 */
package com.lanraren.apps.ui.activity_heir;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.Heir;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;

public interface UnggahFotoView extends MvpView {
  void onFileSelected(FileData fileData);

  void onUploadComplete();

  void showHeir(Heir data);
}
