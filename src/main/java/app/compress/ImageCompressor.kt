/*
 * Compresses an image by starting from the file returned by CacheFiles.cacheFile and running each
 * configured step in order. A step keeps transforming the current file until it reports that it is
 * satisfied. All of this runs in the given coroutine context.
 */
package app.compress

import android.content.Context
import app.compress.config.CompressConfig
import app.compress.config.CompressConfigs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.CoroutineContext

object ImageCompressor {
    /**
     * Passing a custom configure lambda replaces the default one, so CompressConfigs.applyDefaults
     * runs only if the caller's lambda calls it.
     */
    suspend fun compress(context: Context, file: File, coroutineContext: CoroutineContext = Dispatchers.Default, configure: CompressConfig.() -> Unit = { CompressConfigs.applyDefaults(this) }): File = withContext(coroutineContext) {
        val config = CompressConfig()
        configure(config)

        var compressedImageFile = CacheFiles.cacheFile(context, file)
        // Each step transforms the file repeatedly until it is satisfied
        for (step in config.steps) {
            // The loop ends only when isSatisfied returns true, and the next step receives the
            // file the previous step left.
            while (!step.isSatisfied(compressedImageFile)) {
                compressedImageFile = step.transform(compressedImageFile)
            }
        }
        return@withContext compressedImageFile
    }
}
