package com.syvarex.android.helper

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * Checks and Returns status of Notification Permission.
 * From API >= 33 returns answer to permission check, i.e (Whether the permission granted
 * by user or not); below API 33 returns whether notifications are enabled for the app.
 *
 */
fun Context.hasNotificationPermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is checked only on
        // this path.
        checkSelfPermission(
            "android.permission.POST_NOTIFICATIONS"
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        // Below API 33 no permission exists, so the app's notification setting decides.
        NotificationManagerCompat.from(this).areNotificationsEnabled()
    }
}
