package app.compress.config

/* Stand-in for the image-compressor library's default configuration (the library is not served under this package). */

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

object CompressConfigs {
    /** The library's defaults: at most 612 x 816 pixels, JPEG at quality 80. */
    fun applyDefaults(config: CompressConfig) {
        config.steps.add(DefaultStep(612, 816, Bitmap.CompressFormat.JPEG, 80))
    }
}

/** Scales the picture down to fit width x height and writes it once in the given format. */
class DefaultStep(
    private val width: Int,
    private val height: Int,
    private val format: Bitmap.CompressFormat,
    private val quality: Int
) : CompressStep {
    private var done = false

    override fun isSatisfied(imageFile: File): Boolean = done

    override fun transform(imageFile: File): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        imageFile.inputStream().use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2
        val bitmap = imageFile.inputStream().use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
            ?: throw IllegalArgumentException("not a picture: $imageFile")
        val scale = minOf(1f, width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val scaled = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true) else bitmap
        val result = File(imageFile.parentFile, imageFile.nameWithoutExtension + "." + if (format == Bitmap.CompressFormat.PNG) "png" else "jpg")
        FileOutputStream(result).use { scaled.compress(format, quality, it) }
        if (result != imageFile) imageFile.delete()
        done = true
        return result
    }
}
