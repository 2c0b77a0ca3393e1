/*
 * Shows a form for editing a social profile's text fields and its picture, with both sides fed by
 * SocialEditProfileViewModel. onCreate attaches two LiveData observers, then asks the view model
 * for the profile of originId, which is read from the launching intent. The profile observer fills
 * the form, and once an update is reported it confirms with a toast and closes the screen. The
 * save button validates the fields before sending them back. The photo sheet either starts picking
 * an image or asks the view model to delete the photo, and the picture observer maps upload
 * progress onto uploadLayout states.
 */
package com.syvarex.android.social.profile

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.syvarex.android.R
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.Toast
import com.syvarex.android.model.social.SocialImageFile
import com.syvarex.android.social.AddPhotoBottomSheetDialogFragment
import com.syvarex.android.social.BaseUploadPhotoActivity
import com.syvarex.android.ui.model.ProgressResourceObserver
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.utils.Validation
import com.syvarex.android.view.UploadStateView

import kotlinx.android.synthetic.main.activity_social_edit_profile.*

import javax.inject.Inject

class SocialEditProfileActivity : BaseUploadPhotoActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Every use goes through a safe call, so anything run while this is still null does nothing,
     * including the initial getProfileInfo request.
     */
    private var viewModel: SocialEditProfileViewModel? = null

    /**
     * Stays 0 when the launching intent has no EXTRA_ORIGIN_ID, and that value is still passed to
     * getProfileInfo.
     */
    private var originId: Long = 0

    override fun getPageTitle(): String {
        return getString(R.string.edit_profile)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before the observers are attached, because their callbacks
        // write straight into the synthetic views.
        setContentView(R.layout.activity_social_edit_profile)
        observeProfile()
        observeProfilePicture()
        viewModel?.getProfileInfo(originId)
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        viewModel = ViewModelProviders.of(this, viewModelFactory)[SocialEditProfileViewModel::class.java]
    }

    override fun checkPassedData() {
        super.checkPassedData()
        originId = intent.getLongExtra(EXTRA_ORIGIN_ID, 0)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // Username, first name, last name and city are added with the true flag and their own
        // messages. Email gets only an email-format rule, and the description field is never
        // checked.
        val validations = ArrayList<Validation>()
        validations.add(Validation.of(activity_edit_profile_username_edt, true, getString(R.string.enterYourUsernamePlease)))
        validations.add(Validation.of(activity_edit_profile_name_edt, true, getString(R.string.enterYourNamePlease)))
        validations.add(Validation.of(activity_edit_profile_last_edt, true, getString(R.string.enterYourLastNamePlease)))
        validations.add(Validation.of(activity_edit_profile_city_edt, true, getString(R.string.enterYourCityPlease)))
        validations.add(Validation.of(activity_edit_profile_email_edt).addRule(Validation.Rule.email(getString(R.string.enterYourEmailNumberCorrectly))))
        activity_edit_profile_save_btn.setOnClickListener {
            // If validation fails, only the alert text is shown and nothing reaches the view
            // model.
            val validation = Validation.validateList(validations)
            if (validation.success) {
                // The argument order is username, first name, last name, city, description, email,
                // then a fixed empty string.
                viewModel?.updateProfileInfo(activity_edit_profile_username_edt.text.toString(), activity_edit_profile_name_edt.text.toString(), activity_edit_profile_last_edt.text.toString(), activity_edit_profile_city_edt.text.toString(), activity_edit_profile_description_edt.text.toString(), activity_edit_profile_email_edt.text.toString(), "")
            }else{
                Toast.makeText(this@SocialEditProfileActivity, validation.alert, Toast.LENGTH_SHORT).show()
            }
        }

        act_socialEditProfile_editProfilePic.setOnClickListener {
            AddPhotoBottomSheetDialogFragment.newInstance(object : AddPhotoBottomSheetDialogFragment.OnAddPhotoBottomSheetClickListener {
                override fun cameraClicked() {
                    // camera request code
                    selectMode(8425)
                }

                override fun galleryClicked() {
                    // gallery request code
                    selectMode(7445)
                }

                // The sheet only starts the delete; the result is expected back through the view
                // model's observers.
                override fun deleteClicked() {
                    viewModel?.deleteProfilePhoto()
                }
            }, true).show(supportFragmentManager, AddPhotoBottomSheetDialogFragment::class.java.canonicalName)
        }
    }

    /**
     * Skips the Glide load when the same uri is already shown. For example, onLoading callbacks at
     * 10% and 20% that carry the same uri load the image once, not on every progress tick.
     */
    override fun loadImageFromUri(uri: Uri?) {
        if (imageUri == null || imageUri != uri) {
            imageUri = uri
            ImageLoader.loadImageWithGlide(
                    this,
                    uri,
                    R.drawable.svg_ph_food,
                    uploadLayout.imgUploadedPhoto,
                    CenterCrop())
        }
    }

    fun loadImageFromPath(path: String?) {
        // Reusing the drawable already in the view as the placeholder avoids a flash back to the
        // default image; svg_ph_food is used only when the view is still empty.
        var placeHolder: Drawable? = uploadLayout.imgUploadedPhoto.drawable
        if (placeHolder == null) {
            placeHolder = AppCompatResources.getDrawable(this@SocialEditProfileActivity, R.drawable.svg_ph_food)
        }
        ImageLoader.loadSocialImage(
                this,
                path,
                placeHolder,
                uploadLayout.imgUploadedPhoto
        )
    }

    /**
     * Upload progress and its result come back through observableSocialProfilePicture, not as a
     * return value.
     */
    override fun uploadImageBitmap(uri: Uri) {
        viewModel?.uploadImageBitmap(uri)
    }

    fun error() {
        Toast.makeText(this, getString(R.string.AnErrorHasOccurred), Toast.LENGTH_SHORT).show()
    }

    private fun observeProfile() {
        viewModel?.observeProfileInfo()?.observe(
                this,
                object : ResourceObserver<SocialEditProfileViewModel.SocialUserEditable>(resources) {
                    // This callback serves both the initial load and the reply to a save, and it
                    // tolerates a null data or user by setting null text. Only a reply with
                    // isUpdated true shows the confirmation and calls finish.
                    override fun onSuccess(data: SocialEditProfileViewModel.SocialUserEditable?) {
                        val profile = data?.socialUser
                        // Showing and hiding use the same tag, the simple name of Boolean, so this
                        // hide matches the show in onLoading.
                        hideLoadingDialog(Boolean::class.java.simpleName)
                        activity_edit_profile_username_edt.setText(profile?.username)
                        activity_edit_profile_name_edt.setText(profile?.firstname)
                        activity_edit_profile_last_edt.setText(profile?.lastname)
                        activity_edit_profile_email_edt.setText(profile?.email)
                        activity_edit_profile_city_edt.setText(profile?.city)
                        activity_edit_profile_description_edt.setText(profile?.description)
                        if (data?.isUpdated == true) {
                            Toast.makeText(this@SocialEditProfileActivity, getString(R.string.yourInformationChangedSuccessfully), Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    }

                    override fun onLoading(data: SocialEditProfileViewModel.SocialUserEditable?) {
                        showLoadingDialog(Boolean::class.java.simpleName)
                    }

                    // Closes the loading dialog before showing the error, so the dialog does not
                    // stay open behind it.
                    override fun onError(data: SocialEditProfileViewModel.SocialUserEditable?, message: String?) {
                        hideLoadingDialog(Boolean::class.java.simpleName)
                        ErrorDialog(this@SocialEditProfileActivity, message).show()
                    }
                })
    }

    private fun observeProfilePicture() {
        viewModel?.observableSocialProfilePicture?.observe(
                this,
                object : ProgressResourceObserver<SocialImageFile>(resources) {
                    override fun onSuccess(data: SocialImageFile?) {
                        // A stored path takes precedence over a local uri: with a path the view
                        // goes to STATE_CLEAR, and with only a uri it goes to STATE_CHECK. If both
                        // are null, neither the image nor the state changes.
                        if (data?.path != null) {
                            loadImageFromPath(data.path)
                            // uploaded
                            uploadLayout.state = UploadStateView.STATE_CLEAR
                        } else if (data?.uri != null) {
                            loadImageFromUri(data.uri)
                            // idle
                            uploadLayout.state = UploadStateView.STATE_CHECK
                        }
                    }

                    override fun onLoading(data: SocialImageFile?, progressPercentage: Float, whichOne: Int) {
                        loadImageFromUri(data?.uri)
                        // uploading
                        if (uploadLayout.state != UploadStateView.STATE_UPLOAD) uploadLayout.state = UploadStateView.STATE_UPLOAD
                        uploadLayout.setProgress(progressPercentage)
                    }

                    override fun onError(data: SocialImageFile?, message: String?) {
                        // upload failed
                        uploadLayout.state = UploadStateView.STATE_RETRY
                    }
                })
    }

    /**
     * These three overrides give the base toolbar no elevation, a white background and the primary
     * back icon.
     */
    override fun getToolbarElevationInDp(): Float {
        return 0F
    }

    override fun getNavigationImageResource(): Int {
        return R.drawable.svg_back_primary
    }

    override fun getToolbarColor(): Int {
        return Color.WHITE
    }

    companion object {
        /**
         * Intent extra key under which callers pass the origin id that checkPassedData reads.
         */
        var EXTRA_ORIGIN_ID = "extra_origin_id"
    }
}
