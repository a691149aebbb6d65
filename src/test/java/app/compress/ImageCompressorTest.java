/*
 * Checks the image compressor end to end under Robolectric with native graphics, so bitmaps really
 * encode and decode. A 2000 by 1500 PNG is written to app files and compressed with the default
 * config on the default dispatcher. The output's size is then read back from its header.
 */
package app.compress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import app.compress.config.CompressConfigs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCompressorTest {

    @Test
    public void compressesACopyToTheDefaultSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File picture = new File(context.getFilesDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 160, 40));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // runBlocking is called from Java with a lambda that takes the continuation and passes it
        // on to the suspend compress function; the config lambda has to return Unit.
        File result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                ImageCompressor.INSTANCE.compress(context, picture, Dispatchers.getDefault(), config -> {
                    CompressConfigs.INSTANCE.applyDefaults(config);
                    return Unit.INSTANCE;
                }, continuation));
        assertTrue(picture.exists());                        // the original is left alone
        assertTrue(result.getName().endsWith(".jpg"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the image's size, without decoding its pixels.
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(result)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // The source's 4:3 ratio survives: 612 by 459 is exactly 2000 by 1500 times 0.306.
        assertEquals(612, bounds.outWidth);
        assertEquals(459, bounds.outHeight);
    }
}
