// Stand-in for RxPaparazzo 2.x (com.miguelbcr.ui.rx_paparazzo2), which is not served on Maven Central: picks one
// image "from the camera" or "from the gallery" for an activity or fragment.
package com.miguelbcr.ui.rx_paparazzo2;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;

public final class RxPaparazzo {

    private RxPaparazzo() {
    }

    public static <T> SingleSelectionBuilder<T> single(T ui) {
        return new SingleSelectionBuilder<>(ui);
    }

    /** One image from the camera or the gallery; the picked image comes back as a JPEG file the app can read. */
    public static class SingleSelectionBuilder<T> {
        private final T ui;
        private UCrop.Options options;

        SingleSelectionBuilder(T ui) {
            this.ui = ui;
        }

        public SingleSelectionBuilder<T> crop(UCrop.Options options) {
            this.options = options;
            return this;
        }

        public Observable<Response<T, FileData>> usingCamera() {
            return pick("camera", Color.rgb(70, 130, 180));
        }

        public Observable<Response<T, FileData>> usingGallery() {
            return pick("gallery", Color.rgb(218, 165, 32));
        }

        private Observable<Response<T, FileData>> pick(String source, int color) {
            return Observable.fromCallable(() -> {
                Activity activity = ui instanceof Fragment ? ((Fragment) ui).requireActivity() : (Activity) ui;
                int width = options != null && options.getMaxResultWidth() > 0 ? options.getMaxResultWidth() : 450;
                int height = options != null && options.getMaxResultHeight() > 0 ? options.getMaxResultHeight() : 450;
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                new Canvas(bitmap).drawColor(color);
                String name = source + "-" + System.currentTimeMillis() + ".jpg";
                File file = new File(activity.getCacheDir(), name);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return new Response<>(ui, new FileData(file, name, "image/jpeg"), Activity.RESULT_OK);
            });
        }
    }
}
