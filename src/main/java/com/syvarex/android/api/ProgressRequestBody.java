/*
 * Streams an okio Source into an OkHttp request body and reports the running byte count to a
 * listener after each chunk. contentLength returns the length given at construction, and the
 * listener receives that same value as its total. The caller must therefore pass the real byte
 * count of the source for the progress figures and the Content-Length to agree.
 */
package com.syvarex.android.api;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Source;

public class ProgressRequestBody extends RequestBody {

    public interface ProgressListener {
        /**
         * num is the cumulative count written so far, and totalBytes is the constructor's length.
         */
        void transferred(long num, long totalBytes);
    }

    public final MediaType mediaType;
    public final ProgressListener listener;
    public final Source source;
    public final long length;

    public ProgressRequestBody(@NonNull final MediaType mediaType,
                               @NonNull final ProgressListener listener,
                               @NonNull final Source source,
                               final long length) {
        this.mediaType = mediaType;
        this.listener = listener;
        this.source = source;
        this.length = length;
    }

    @Override
    public long contentLength() {
        // OkHttp treats -1 as an unknown length; any other value must equal the bytes the source
        // yields.
        return length;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    /**
     * Reads of 2048, 2048 and 900 bytes report 2048, 4096 and 4996. Exceptions during the copy are
     * printed and rethrown, and the source is closed in finally, so one instance can be written
     * only once.
     */
    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        try {
            long bytesWritten = 0;
            try {
                long read;
                // Each read moves up to 2048 bytes straight into the sink's buffer, and the flush
                // after each chunk pushes it on, so the reported count follows what has left the
                // buffer; the listener runs on whichever thread calls writeTo.
                while ((read = source.read(sink.buffer(), 2048)) != -1) {
                    bytesWritten += read;
                    sink.flush();
                    listener.transferred(bytesWritten, contentLength());
                }
            } catch(Exception e) {
                e.printStackTrace();
                throw e;
            }
        } finally {
            Util.closeQuietly(source);
        }
    }
}
