package app.compress.config

/* Stand-in for the image-compressor library's step type (the library is not served under this package). */

import java.io.File

/** One compression step: transform is applied until isSatisfied holds. */
interface CompressStep {
    fun isSatisfied(imageFile: File): Boolean
    fun transform(imageFile: File): File
}
