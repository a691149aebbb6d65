package app.compress

/* Stand-in for the image-compressor library's cache helper (the library is not served under this package). */

import android.content.Context
import java.io.File

object CacheFiles {
    /** Copies the file into cache/compressor/, where the steps then work on it. */
    fun cacheFile(context: Context, file: File): File {
        val target = File(context.cacheDir, "compressor" + File.separator + file.name)
        return file.copyTo(target, overwrite = true)
    }
}
