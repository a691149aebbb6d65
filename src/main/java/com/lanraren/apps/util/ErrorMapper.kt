/*
 * Turns a Throwable into a user-facing message, a numeric code and a source tag, using the shared
 * toErrorTriple. reportError sends the result to an MvpView, while mapError returns it. Both
 * append the exception's localized message to the tag and turn each backslash-slash pair into a
 * plain slash. The codes used are 408 for timeouts, the response code for 413, 502, the parsed
 * meta code, and 999 as a fallback.
 */
package com.lanraren.apps.util

import com.lanraren.apps.base.MvpView
import com.lanraren.apps.data.model.ApiResponse
import java.net.SocketTimeoutException

object ErrorMapper {
    /**
     * Returns message, code and a source tag (the request URL, "TIMEOUT" or "ERROR APPS"). If e is
     * null or not a ApiCallException, the cast throws and the catch below handles it.
     */
    private fun toErrorTriple(e: Throwable?): Triple<String, Int, String?> {
        // A parsed body supplies the meta message, or generic text with the code appended when
        // that message is null. A null parse result gives 408 "TIMEOUT" for a timeout cause,
        // otherwise 999 with the request URL.
        return try {
            (e as ApiCallException).parseErrorBody(ApiResponse::class.java)?.let {
                if (it.meta.message != null) {
                    Triple(
                        it.meta.message.toString(),
                        it.meta.code,
                        (e as ApiCallException).url
                    )
                } else {
                    Triple(
                        "Koneksimu terputus. Segera cek koneksi wifi dan data selulermu secara berkala (" + it.meta.code + ")",
                        it.meta.code,
                        (e as ApiCallException).url
                    )
                }
            } ?: if (e?.cause is SocketTimeoutException) {
                Triple(
                    "Koneksimu terputus. Segera cek koneksi wifi dan data selulermu secara berkala",
                    408,
                    "TIMEOUT"
                )
            } else Triple(
                "Koneksimu terputus. Segera cek koneksi wifi dan data selulermu secara berkala",
                999,
                (e as ApiCallException).url
            )
        } catch (e2: Exception) {
            // This branch is reached when the cast or the parsing throws. For an ApiCallException,
            // HTTP 413 gets a file-size message.
            if (e is ApiCallException) {
                e2.printStackTrace()
                if (e.response.code == 413) {
                    Triple(
                        "Ukuran file terlalu besar",
                        e.response.code,
                        e.url
                    )
                } else {
                    // A null message becomes "null" (4 characters), which falls under this
                    // 5-character limit and maps to 999.
                    if (e.message.toString().length <= 5)
                        Triple(
                            "Koneksimu terputus. Segera cek koneksi wifi dan data selulermu secara berkala",
                            999,
                            "ERROR APPS"
                        )
                    else if (e.message.toString().contains("502"))
                        // Any message containing "502", such as "HTTP 502 Bad Gateway", maps to
                        // code 502 with the message embedded.
                        Triple(
                            "Koneksimu terputus. Segera cek koneksi wifi dan data selulermu secara berkala ( ${e.message} )",
                            502,
                            "ERROR APPS"
                        )
                    else
                        Triple(
                            "Koneksimu terputus. Segera cek koneksi wifi dan data selulermu secara berkala ( ${e.message} )",
                            999,
                            "ERROR APPS"
                        )
                }
            } else {
                // Covers a null e and any non-ApiCallException.
                if (e?.cause is SocketTimeoutException)
                    Triple(
                        "Koneksimu terputus. Segera cek koneksi wifi dan data selulermu secara berkala",
                        408,
                        "TIMEOUT"
                    )
                else Triple(
                    "Koneksimu terputus. Segera cek koneksi wifi dan data selulermu secara berkala",
                    999,
                    "ERROR APPS"
                )
            }
        }
    }

    @JvmStatic
    fun reportError(view: MvpView?, e: Throwable?) {
        e?.printStackTrace()
        toErrorTriple(e).also {
            // For example, tag "TIMEOUT" and message "timeout" give "TIMEOUT | timeout". Null
            // parts appear as "null".
            view?.showMessage(it.first, it.second, "${it.third?.replace("\\/", "/")} | ${e?.localizedMessage?.replace("\\/", "/")}")
        }
    }

    fun mapError(e: Throwable?): Triple<String, Int, String> {
        return try {
            toErrorTriple(e).let {
                Triple(it.first, it.second, "${it.third?.replace("\\/", "/")} | ${e?.localizedMessage?.replace("\\/", "/")}")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Triple(
                "Koneksimu terputus. Segera cek koneksi wifi dan data selulermu secara berkala ",
                999,
                "ERROR APPS | ${ex.localizedMessage?.replace("\\/", "/")}"
            )
        }
    }
}
