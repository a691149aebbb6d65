package app.compress.config

/* Stand-in for the image-compressor library's configuration (the library is not served under this package). */

/** The steps a compression runs, in order. */
class CompressConfig {
    val steps: MutableList<CompressStep> = mutableListOf()
}
