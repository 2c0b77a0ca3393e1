/*
 * RequestBody that streams an InputStream from a supplier to the sink in chunks of at most 8 KiB.
 * After each chunk it reports the cumulative bytes written to a listener. The stream is obtained
 * anew on each writeTo and closed by use when writing ends or fails.
 */
package com.syvarex.android.api

import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source

class SupplierProgressRequestBody(
    private val mediaType: MediaType,
    private val length: Long,
    private val supplier: () -> InputStream,
    private val listener: SupplierProgressListener
) : RequestBody() {
    /**
     * Returning -1 tells OkHttp that the length is unknown.
     */
    override fun contentLength(): Long = if (length > 0L) length else -1L

    override fun contentType(): MediaType = mediaType

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        supplier().use { input ->
            val source = input.source()
            var total = 0L
            val buffer = Buffer()
            var read: Long
            while (source.read(buffer, 8L * 1024L).also { read = it } != -1L) {
                sink.write(buffer, read)
                total += read
                // Without a known length, the reported total equals the bytes sent so far.
                val totalLength = if (length > 0L) length else total
                listener.transferred(total, totalLength)
            }
        }
    }

    interface SupplierProgressListener {
        fun transferred(sent: Long, totalFromSink: Long)
    }
}
