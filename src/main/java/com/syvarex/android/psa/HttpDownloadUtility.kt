/*
 * Downloads a URL into a directory, naming the file after the URL's last path segment. The body is
 * streamed into a ".dl" temporary file and renamed to the final name only after the whole stream
 * has been read. The caller gets that File, or null on a non-200 reply or a failed rename. If a
 * read fails, the streams are closed, the connection is dropped and the error is rethrown.
 */
package com.syvarex.android.psa

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import timber.log.Timber

object HttpDownloadUtility {

    const val bufferSize = 4096

    fun extractFilenameFromUrl(fileURL: String): String {
        var filename = ""
        try {
            val queryStart = fileURL.lastIndexOf("?")
            val queryEnd = if (queryStart < 0) fileURL.length else queryStart
            val lastSlash = fileURL.lastIndexOf("/") + 1
            filename = fileURL.substring(lastSlash, queryEnd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return filename
    }

    fun downloadFile(fileURL: String, saveDir: String): File? {
        val url = URL(fileURL)
        val httpConn = url.openConnection() as HttpURLConnection
        httpConn.connectTimeout = 2000
        // Reading responseCode sends the request, so the timeout has to be set before this line.
        val responseCode = httpConn.responseCode

        // always check HTTP response code first
        var fileToReturn: String? = null
        if (responseCode == HttpURLConnection.HTTP_OK) {

            val fileName = extractFilenameFromUrl(fileURL)
            val disposition = httpConn.getHeaderField("Content-Disposition")
            val contentType = httpConn.contentType
            val contentLength = httpConn.contentLength

            println("Content-Type = $contentType")
            println("Content-Disposition = $disposition")
            println("Content-Length = $contentLength")
            println("fileName = $fileName")

            // opens input stream from the HTTP connection
            val inputStream = httpConn.inputStream

            // opens an output stream to save into file
            val target = "$saveDir${File.separator}$fileName"
            // Writing under the ".dl" name means an interrupted transfer never leaves a file at
            // the final path.
            val tmpTarget = "$target.dl"
            // mkdir creates only the last level of saveDir, not missing parent directories.
            File(saveDir).mkdir()
            val outputStream = FileOutputStream(tmpTarget)

            Timber.e("$tmpTarget saved")

            val buffer = ByteArray(bufferSize)
            try {
                var bytesRead = inputStream.read(buffer)

                // read returns -1 at end of stream, and each write uses only bytesRead bytes
                // because a read may fill just part of the buffer.
                while ((bytesRead != -1)) {
                    outputStream.write(buffer, 0, bytesRead)
                    bytesRead = inputStream.read(buffer)
                }
            } catch (e: Exception) {
                httpConn.disconnect()
                throw e
            } finally {
                outputStream.close()
                inputStream.close()
            }

            // If renameTo returns false, null is returned and the ".dl" file is left in place.
            fileToReturn = if (File(tmpTarget).renameTo(File(target)))
                target
            else
                null

            println("File downloaded")
        } else {
            println("No file to download. Server replied HTTP code: $responseCode")
        }
        httpConn.disconnect()
        return fileToReturn?.let { File(it) }
    }
}
