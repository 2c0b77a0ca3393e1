/*
 * Base activity that gets images from the camera or the gallery and hands the resulting URIs to
 * subclasses. selectMode starts one of three flows by request code. onActivityResult routes each
 * result by the same code to loadImageFromUri, uploadImageBitmap or loadImagesFromUris. For the
 * camera, a file is created under filesDir/images and exposed through the app's FileProvider as
 * fileUri. That URI is saved and restored with the instance state, so the camera result can still
 * be matched to its file after the activity is recreated.
 */
package com.syvarex.android.social

import android.app.Activity
import android.content.Intent
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.syvarex.android.R
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.Toast

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

abstract class BaseUploadPhotoActivity : SocialBaseActivity() {

    var imageUri: Uri? = null
    var captured: Boolean = false
    /**
     * The URI the camera writes into. It is set before the capture intent starts and read when the
     * result arrives.
     */
    private var fileUri: Uri? = null


    /**
     * Starts the capture app with EXTRA_OUTPUT set to a fresh FileProvider URI. If no URI could be
     * made, or starting the activity throws, an error dialog is shown and the activity finishes
     * when it is dismissed.
     */
    private fun launchCamera() {

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        fileUri = createImageUri()
        // Must follow createImageUri, because the grant uses fileUri.
        grantCameraUriPermissions(intent)
        if (fileUri != null) {
            try{
                intent.addFlags(FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.addFlags(FLAG_GRANT_READ_URI_PERMISSION)

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                startActivityForResult(intent, REQUEST_CAMERA)
                // Returning here skips the error dialog, which is reached only when the launch
                // fails.
                return
            }catch (error:Exception){
                error.printStackTrace()
            }

        }
        val error = ErrorDialog(this, getString(R.string.methodIsNotAvailable))
        error.show()
        error.setOnDismissListener {
            finish()
        }
    }

    /**
     * Returns filesDir/images and creates it on first use. A failed mkdir is only logged, so the
     * returned directory may not exist.
     */
    private fun getImageDirectory(): File {
        val dir = File(filesDir, "images")
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                Timber.e("can not create %s directory.", "images")
            }
        }
        return dir
    }

    private fun createImageFileName(): String {
        // The timestamp has second resolution, so two captures in the same second get the same
        // name. createNewFile then returns false, which is only logged, and the same file is
        // returned.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        return "SyvaRex_IMG_$timeStamp"
    }

    /**
     * Creation failures are only logged and the File is still returned, so callers cannot tell
     * from the result whether the file exists.
     */
    private fun createImageFile(): File {
        val file = File(getImageDirectory(), createImageFileName())
        try {
            if (!file.createNewFile()) {
                Timber.e("Can not create a file to save image!")
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Timber.e("Exception Occurred: Can not create a file to save image!")
        }


        return file
    }

    /**
     * Returns null when getUriForFile throws, for example when the file lies outside the
     * provider's configured paths. launchCamera treats null as the camera being unavailable. The
     * authority must match the one declared for the provider.
     */
    private fun createImageUri(): Uri? {
        var imageUri: Uri? = null
        try {
            val file = createImageFile()
            imageUri = FileProvider.getUriForFile(
                this,
                applicationInfo.packageName + ".fileprovider", file
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return imageUri
    }


    /**
     * Explicitly grants read and write on fileUri to each package that resolves the capture
     * intent, in addition to the flags set on the intent.
     */
    private fun grantCameraUriPermissions(intent: Intent){
        val resInfoList = packageManager.queryIntentActivities(
            intent, PackageManager.MATCH_DEFAULT_ONLY
        )
        for (resolveInfo in resInfoList) {
            grantUriPermission(
                resolveInfo.activityInfo.packageName,
                fileUri,
                FLAG_GRANT_WRITE_URI_PERMISSION or FLAG_GRANT_READ_URI_PERMISSION
            )
        }
    }

    /**
     * No-op hook that subclasses override to receive the URIs chosen in the multi-select flow.
     */
    open fun loadImagesFromUris(uris : ArrayList<Uri>){}

    /**
     * Single-image path shared by gallery and camera results: the image is shown through the
     * abstract loader first, then passed to the optional upload hook.
     */
    private fun handleImageUri(uri: Uri) {
        loadImageFromUri(uri)
        uploadImageBitmap(uri)
    }

    abstract fun loadImageFromUri(uri: Uri?)



    open fun uploadImageBitmap(uri: Uri) {

    }

    private fun pickMultipleImages() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        intent.type = "*/*"
        startActivityForResult(intent, REQUEST_MULTIPLE_GALLERY)
    }

    private fun pickImage() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI )
        intent.type = "image/*"
        startActivityForResult(Intent.createChooser(intent, getString(R.string.pleaseSelectAnImage)), REQUEST_GALLERY)
    }

    /**
     * Each request code is checked on its own.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                data?.data?.let {
                    val thumbnailUri = it
                    Timber.e("picked file uri: %s", thumbnailUri.toString())
                    handleImageUri(thumbnailUri)
                }
            } else {
                // Any result other than OK, including the user cancelling, goes to the gallery
                // error hook.
                onActivityResultErrorOnGallery()
            }
        }
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // fileUri comes from launchCamera or from the restore in onCreate. If it is null,
                // the result is dropped without notice.
                fileUri?.let {
                    Timber.e("captured file uri: %s", it.toString())
                    handleImageUri(fileUri!!)
                }
            } else {
                onActivityResultErrorOnCamera()
            }
        }

        // Unlike the other two flows, this one does not check resultCode, and a null data intent
        // does nothing.
        if (requestCode == REQUEST_MULTIPLE_GALLERY) {
            if (data != null) {
                // A single selection arrives in data.data and goes to loadImageFromUri without
                // uploadImageBitmap. Several selections arrive in clipData and are collected in
                // order for loadImagesFromUris.
                if (data.data != null) {
                    Timber.e("uri is %s", data.data.toString())
                    loadImageFromUri(data.data)
                }else if (data.clipData != null) {
                    Timber.e("clipData state")
                    val mClipData = data.clipData
                    val uriList = ArrayList<Uri>()
                    for (i in 0 until mClipData!!.itemCount) {
                        val item = mClipData.getItemAt(i)
                        Timber.e("uri%d: %s", i, item.uri.toString())
                        uriList.add(item.uri)
                    }
                    loadImagesFromUris(uriList)
                } else {
                    Timber.e("Error: onActivityResult for collecting photos")
                    Toast.makeText(this, getString(R.string.picking_photos_from_gallary_error), Toast.LENGTH_SHORT)
                    onActivityResultErrorOnGallery()
                }

            }
        }

    }

    /**
     * Open so that subclasses can replace the default toast.
     */
    open fun onActivityResultErrorOnCamera(){
        Toast.makeText(this, getString(R.string.AnErrorHasOccurred), Toast.LENGTH_SHORT).show()
    }

    open fun onActivityResultErrorOnGallery(){
        Toast.makeText(this, getString(R.string.picking_photos_from_gallary_error), Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring fileUri lets a camera result delivered after recreation still find its target
        // file.
        if (savedInstanceState != null) {
            // Restore value of members from saved state
            captured = savedInstanceState.getBoolean("captured")
            fileUri = savedInstanceState.getParcelable("fileUri")
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate.
        outState.putBoolean("captured", captured)
        outState.putParcelable("fileUri",fileUri)
    }



    /**
     * Unknown types are ignored. The request code constants also serve as mode selectors.
     */
    fun selectMode(type: Int){
        when(type){
            REQUEST_CAMERA -> launchCamera()
            REQUEST_GALLERY -> pickImage()
            REQUEST_MULTIPLE_GALLERY -> pickMultipleImages()
        }
    }

    override fun getPageTitle(): String {
        return ""
    }

    companion object {
        /**
         * The three codes must stay distinct, because onActivityResult tells the flows apart by
         * them.
         */
        const val REQUEST_CAMERA = 8425
        const val REQUEST_GALLERY = 7445
        const val REQUEST_MULTIPLE_GALLERY = 5903

    }
}
