/*
 * Handles uncaught exceptions by writing the stack trace into a string. It then passes the thread
 * and throwable to the default handler that was installed when this instance was constructed.
 */
package com.syvarex.android.util

import com.syvarex.android.helper.AnalyticsHelper

import java.io.PrintWriter
import java.io.StringWriter

class MyUncaughtExceptionHandler : Thread.UncaughtExceptionHandler {
    private val defaultHandler: Thread.UncaughtExceptionHandler
    var analyticsHelper: AnalyticsHelper? = null

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        val stackTrace = StringWriter()
        val printWriter = PrintWriter(stackTrace)
        e?.printStackTrace(printWriter)
        printWriter.close()

        // Let the default operation happens as well
        defaultHandler.uncaughtException(t, e)
    }

    init {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    }
}
