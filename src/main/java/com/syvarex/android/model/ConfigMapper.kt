package com.syvarex.android.model

import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.ui.model.LatestVersionModel
import com.syvarex.android.util.getUnitDigit
import com.syvarex.android.util.isVersionGreater
import kotlin.jvm.JvmStatic

object ConfigMapper {

    /**
     * Maps AppConfigModel To LatestVersionModel to localize the model for the view
     *
     * @param appConfig the remote model
     * @param currentVersion the current app version
     * @param userManager For checking the user identity for setting dynamic gradual update
     * @return [LatestVersionModel] the localized model for the view
     */
    @JvmStatic
    fun map(appConfig: AppConfig, currentVersion: String, userManager: UserManager): LatestVersionModel{

        val userId = userManager.getUserId(-1)
        val gradualUpdate = appConfig.gradualUpdates
        val isGradualUpdateRequested = !gradualUpdate.isNullOrEmpty()

        // The gradualUpdates list is matched against this digit to choose which users see updates.
        val msUnitDigit = userId.getUnitDigit()

        // Forced updates always count as available, so the ignore list can't suppress them.
        var isForceUpdateAvailable = appConfig.minSupportedVersion.isVersionGreater(currentVersion) ||
                appConfig.forcedUpdateVersions.contains(currentVersion)
        var isUpdateAvailable = isForceUpdateAvailable || (appConfig.latestVersion.isVersionGreater(currentVersion) &&
                !appConfig.ignoreUpdateVersions.contains(currentVersion))

        // A null or empty list applies to everyone; otherwise only listed digits see any update.
        // For example, [0, 1] with digit 5 gets none.
        if(isGradualUpdateRequested){
            val isFlagged = gradualUpdate?.contains(msUnitDigit) == true
            isForceUpdateAvailable = isForceUpdateAvailable && isFlagged
            isUpdateAvailable = isUpdateAvailable && isFlagged
        }

        return LatestVersionModel(
            isUpdateAvailable,
            isForceUpdateAvailable,
            appConfig.updateMessage
        )
    }
}
