/*
 * Downloads a JSON manifest from the PWA home into a cache directory, optionally empties that
 * directory first, then fetches every listed script that is not already cached. An atomic flag
 * lets only one run proceed at a time, and a stored preference decides whether the next run wipes
 * the directory. That preference defaults to true, is set to true before downloads begin and is
 * cleared only after a run succeeds, so an interrupted run causes a full wipe on the next start.
 */
package com.syvarex.android.service

import android.content.SharedPreferences
import com.syvarex.android.MyApplication
import com.syvarex.android.psa.HttpDownloadUtility
import com.syvarex.android.util.Utils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

@Singleton
class DownloaderService @Inject constructor(@JvmField var sharedPreferences: SharedPreferences) {

    /**
     * Claimed by compareAndSet at start and released in the finally block once the job has
     * finished.
     */
    private val running = AtomicBoolean(false)

    fun start(cacheDir:String, cleanStale: Boolean = false){
        // A call made while a run is active only logs and returns.
        if (running.compareAndSet(false, true)) {
            Timber.e("Job started")
            GlobalScope.launch(CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }) {
                val job = CoroutineScope(Dispatchers.IO).async {
                    val doc = File(cacheDir)
                    try {
                        // A null result from the manifest download makes the job return false, so
                        // the wipe preference is left unchanged.
                        HttpDownloadUtility.downloadFile("${MyApplication.PWA_HOME(true)}/psa-manifest.json", cacheDir)?.let {
                            val jsonObject = JSONObject(Utils.getStringFromFile(it))
                            if(sharedPreferences.getBoolean(DELETE_ALL_PREF_KEY, true)){
                                Timber.e("All files deleted")
                                // Deletion stops at the first entry that fails to delete, and the
                                // remaining entries are kept.
                                for(file in doc.listFiles()) {
                                    if(!file.deleteRecursively()){
                                        break
                                    }
                                }
                            }
                            sharedPreferences.edit().putBoolean(DELETE_ALL_PREF_KEY, true).apply()

                            if (cleanStale){
                                // Remove cached files that no longer appear in the manifest
                                launch {
                                    // Manifest keys have ".gz" removed, and file names are
                                    // compared the same way, so a key "app.js.gz" keeps a file
                                    // named "app.js". Files are matched against keys, not values.
                                    val keysList = mutableListOf<String>()
                                    keysList.addAll(jsonObject.keys().asSequence())
                                    for ((index,item) in keysList.withIndex()){
                                        keysList[index] = item.replace(".gz", "")
                                    }
                                    // This cleanup runs alongside the downloads started below.
                                    val staleFiles = doc.listFiles().filter {
                                        !keysList.contains(it.name.replace(".gz", ""))
                                    }
                                    for(staleFile in staleFiles){
                                        Timber.e("PSA-Cache $staleFile deleted")
                                        staleFile.delete()
                                    }
                                }
                            }

                            val keys = jsonObject.keys()
                            Timber.e("PSA-Cache Download Started")
                            while (keys.hasNext()) {
                                // Only String values are considered, and other value types are
                                // skipped.
                                when (val value = jsonObject[keys.next()]) {
                                    is String -> {
                                        // Only values ending in ".js" that do not contain
                                        // "service-worker" are downloaded.
                                        if (value.endsWith(".js") && !value.contains("service-worker")) {
                                            val url = "${MyApplication.PWA_HOME(true)}$value"
                                            val fileName = HttpDownloadUtility.extractFilenameFromUrl(url)
                                            launch {
                                                // A download is skipped when a file with the same
                                                // name already exists.
                                                val files = doc.listFiles { _, name -> name == fileName}
                                                if(files == null || files.isEmpty()){
                                                    Timber.e("PSA-Cache $fileName Ssss")
                                                    HttpDownloadUtility.downloadFile(url, cacheDir)
                                                    Timber.e("PSA-Cache $fileName downloaded")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            true
                        } ?: false
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
                try {
                    // These launches are children of the async block, so await returns only after
                    // all of them complete.
                    if (job.await()) {
                        Timber.e("PSA-Cache Download Ended")
                        sharedPreferences.edit().putBoolean(DELETE_ALL_PREF_KEY, false).apply()
                    }
                } finally {
                    // Runs even if await throws, so a failed run never leaves the guard set.
                    running.set(false)
                }
            }
        } else {
            Timber.e("Job already in progress")
        }
    }

    companion object {
        private const val DELETE_ALL_PREF_KEY = "DELETE_ALL_PREF_KEY_1"
    }

}
