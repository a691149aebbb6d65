/*
 * MVP view contract for the image picker: the MvpView callbacks plus showImages, which receives
 * the fetched image list.
 */
package com.lanraren.apps.ui.activity_image_saver;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.saver.SaverImageResponse;

import java.util.List;

public interface SaverImageListView extends MvpView {
    void showImages(List<SaverImageResponse> list);
}
