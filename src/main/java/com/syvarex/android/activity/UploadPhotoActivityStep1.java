/*
 * Runs the first step of a photo upload: depending on UserManager.isUserLogin at creation, it
 * shows either a login prompt or a choice between camera and gallery. Choosing a source opens
 * UploadPhotoActivityStep2 with the selected type and, when present, the vendor id from the
 * intent. A successful login started from the prompt comes back with request code 238 and swaps
 * the prompt for the choice, and an optional vendor name extra sets the title.
 */
package com.syvarex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.view.LocaleAwareTextView;

import javax.inject.Inject;

public class UploadPhotoActivityStep1 extends BaseActivity {

    /**
     * Extra key read in checkPassedData and forwarded unchanged to step two.
     */
    public static final String ARG_VENDOR_ID = "ARG_VENDOR_ID";
    public static String ARG_VENDOR_NAME = "ARG_VENDOR_NAME";
    /**
     * Stays empty when the extra is missing, in which case step two gets no vendor id.
     */
    public String vendorId = "";
    public LocaleAwareTextView titleText;
    public LinearLayout contentContainer;
    public LinearLayout loginContainer;
    public LinearLayout loginButton;
    public ImageView cameraImage;
    public ImageView galleryImage;
    public ViewGroup galleryLayout;
    public ViewGroup cameraLayout;

    @Inject
    public UserManager userManager;

    /**
     * Only the camera and gallery layouts get this listener, so one of the two cases always sets
     * ARG_SELECTED_TYPE.
     */
    private void onUploadTypeClicked(View view) {
        final Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.lytCamera:
                bundle.putInt("ARG_SELECTED_TYPE", 8425);
                break;
            case R.id.lytGallery:
                bundle.putInt("ARG_SELECTED_TYPE", 7445);
                break;
        }
        // The id is forwarded only when ValidatorHelper.isValidString accepts it.
        if (ValidatorHelper.isValidString(vendorId))
            bundle.putString(ARG_VENDOR_ID, vendorId);
        IntentHelper.startActivityAndFinishThis(this, UploadPhotoActivityStep2.class, bundle);
    }

    private void onLoginClicked(View view) {
        final Bundle bundle = new Bundle();
        bundle.putInt("ARG_LAUNCHER_ACTIVITY", 5);
        // Request code 238 is the one onActivityResult checks before showing the content.
        IntentHelper.startLoginActivityForResult(this , 238 , bundle);
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        // Extras are null-checked first because getExtras returns null for an intent started
        // without any.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(ARG_VENDOR_ID))
            vendorId = getIntent().getExtras().getString(ARG_VENDOR_ID);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageUploadPhoto);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        contentContainer = findViewById(R.id.lnlContentContainer);
        cameraImage = findViewById(R.id.imgCamera);
        galleryImage = findViewById(R.id.imgGallery);
        galleryLayout = findViewById(R.id.lytGallery);
        cameraLayout = findViewById(R.id.lytCamera);
        loginContainer = findViewById(R.id.lnlLoginContainer);
        loginButton = findViewById(R.id.lnlLogin);
        titleText = findViewById(R.id.txtTitleUpload);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // Without the vendor name extra the title keeps its layout text.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(ARG_VENDOR_NAME)) {
            titleText.setText(getString(R.string.upload_no_order_title,getIntent().getExtras().getString(ARG_VENDOR_NAME)));
        }

        // Both tiles load the same bitmap resource, fitted, center-cropped and rounded by
        // ImageLoader's transformation.
        Picasso.get()
                .load(R.mipmap.bg_splash)
                .fit()
                .centerCrop()
                .transform(ImageLoader.getRoundedTransformation(2))
                .into(cameraImage);

        Picasso.get()
                .load(R.mipmap.bg_splash)
                .transform(ImageLoader.getRoundedTransformation(2))
                .fit()
                .centerCrop()
                .into(galleryImage);

        // One listener serves both tiles; onUploadTypeClicked tells them apart by view id.
        View.OnClickListener onClickListener = this::onUploadTypeClicked;
        cameraLayout.setOnClickListener(onClickListener);
        galleryLayout.setOnClickListener(onClickListener);
        loginButton.setOnClickListener(this::onLoginClicked);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed login leaves the prompt on screen.
        if(requestCode == 238 && resultCode == RESULT_OK) {
            showContent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image_step_one);

        // The view is chosen once at creation; after that only a successful login result switches
        // it.
        if(userManager.isUserLogin()) {
            showContent();
        } else {
            showLoginPrompt();
        }
    }

    /**
     * showContent and showLoginPrompt each hide one container and show the other, so exactly one
     * is visible after either call.
     */
    public final void showContent() {
        loginContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    public final void showLoginPrompt() {
        contentContainer.setVisibility(View.GONE);
        loginContainer.setVisibility(View.VISIBLE);
    }

}
