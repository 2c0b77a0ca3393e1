/*
 * Profile screen where the signed-in user edits first name, last name and phone, and opens the
 * password, credit, address and review screens. onCreate subscribes to four view model streams:
 * profile load, profile edit, mobile verification and code resend. A successful profile load
 * stores the merged user, then fills the form and attaches the click handlers. Submitting
 * validates the three fields and sends an edit. If the response says the user is not verified, a
 * code-entry fragment opens, and its accept and resend callbacks drive the verification and resend
 * requests. Each stream shows and hides its loading dialog under its own key string.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.response.EditProfile;
import com.syvarex.android.api.response.Profile;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.CodeVerifyFragment;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnCodeVerifyFragmentButtonClickListener;
import com.syvarex.android.model.User;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.Utils;
import com.syvarex.android.viewmodel.UserProfileViewModel;

import javax.inject.Inject;

public class UserProfileActivity extends BaseActivity implements OnCodeVerifyFragmentButtonClickListener {
    /**
     * Tag used to find, add and remove the code-entry fragment; a fragment found under it counts
     * as showing.
     */
    public static final String CODE_VERIFY_FRAGMENT_TAG = "CODE_VERIFY_FRAGMENT_TAG";

    @Inject
    public UserManager userManager;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public UserProfileViewModel viewModel;

    public AppCompatEditText nameEditText;
    public AppCompatEditText lastNameEditText;
    public AppCompatEditText phoneEditText;

    public LinearLayout actionButtonLayout;
    public LinearLayout changePasswordLayout;
    public LinearLayout incrementCreditLayout;
    public LinearLayout addressListLayout;
    public LinearLayout reviewListLayout;


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // Only subscriptions happen here; the form stays empty and the rows have no click handlers
        // until the profile stream succeeds.
        observe();
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageUserProfile);
    }

    @Override
    public void initializeViewModel() {
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(UserProfileViewModel.class);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        nameEditText = findViewById(R.id.edtName);
        lastNameEditText = findViewById(R.id.edtLastName);
        phoneEditText = findViewById(R.id.edtPhoneNumber);

        actionButtonLayout = findViewById(R.id.lnlActionButton);
        changePasswordLayout = findViewById(R.id.lnlChangePassword);
        incrementCreditLayout = findViewById(R.id.lnlIncrementCredit);
        addressListLayout = findViewById(R.id.lnlAddressList);
        reviewListLayout = findViewById(R.id.lnlUserReviewList);
    }

    /**
     * Called from the profile success callback, so each successful load re-attaches the listeners
     * and overwrites any typed text with the stored user's values.
     */
    public void initUiComponent() {
        View.OnClickListener onClickListener = view -> onViewClicked(view);

        actionButtonLayout.setOnClickListener(onClickListener);
        changePasswordLayout.setOnClickListener(onClickListener);
        incrementCreditLayout.setOnClickListener(onClickListener);
        addressListLayout.setOnClickListener(onClickListener);
        reviewListLayout.setOnClickListener(onClickListener);

        // Read just after setUser in the profile callback, so the form shows the freshly merged
        // user.
        User user = userManager.getUser();

        nameEditText.setText(user.getFirstname());
        lastNameEditText.setText(user.getLastname());

        // Spaces are stripped from the stored number, so "12 34 56" fills the field as "123456".
        phoneEditText.setText(String.valueOf(user.getCellphone().replace(" ", "")));
    }

    private void onViewClicked(View view) {
        // Clicks from any other view id fall through and do nothing.
        switch (view.getId()) {
            case R.id.lnlActionButton:
                submitProfileEdit();
                break;
            case R.id.lnlChangePassword:
                IntentHelper.startActivity(this, ChangePasswordActivity.class);
                break;
            case R.id.lnlIncrementCredit:
                IntentHelper.startActivity(this, IncreaseCreditActivity.class);
                break;
            case R.id.lnlAddressList:
                IntentHelper.startActivity(this, AddressListActivity.class);
                break;
            case R.id.lnlUserReviewList:
                IntentHelper.startActivity(this, UserReviewListActivity.class);
                break;
        }
    }

    /**
     * Checks name, last name and phone in that order and stops at the first failure, so at most
     * one toast appears per tap.
     */
    public final void submitProfileEdit() {
        if (!ValidatorHelper.isValidString(nameEditText.getText().toString())) {
            Toast.makeText(this, getString(R.string.enterYourNamePlease), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ValidatorHelper.isValidString(lastNameEditText.getText().toString())) {
            Toast.makeText(this, getString(R.string.enterYourLastNamePlease), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ValidatorHelper.isValidString(phoneEditText.getText().toString())) {
            Toast.makeText(this, getString(R.string.enterYourPhoneNumberPlease), Toast.LENGTH_SHORT).show();
            return;
        }

        // The names are sent as typed; only the phone text goes through Utils.addZero first.
        viewModel.editProfile(nameEditText.getText().toString(), lastNameEditText.getText().toString(), Utils.addZero(phoneEditText.getText().toString()));
    }

    /**
     * Registers all four observers; this runs once, from onCreate.
     */
    public final void observe() {
        observeProfile();
        observeEditProfile();
        observeVerifyMobile();
        observeResendToken();
    }

    public final void observeEditProfile() {
        viewModel.editProfileObservable().observe(this, new ResourceObserver<EditProfile>(getResources()) {
            @Override
            public void onLoading(@Nullable EditProfile data) {
                showLoadingDialog(EditProfile.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable EditProfile data) {
                hideLoadingDialog(EditProfile.class.getSimpleName());
                // When verified, the server's user is merged into the stored user via its builder.
                // Otherwise the stored user is left unchanged and the code-entry fragment is
                // opened.
                if (data.isUserVerified()) {
                    Toast.makeText(UserProfileActivity.this, getString(R.string.yourInformationChangedSuccessfully), Toast.LENGTH_SHORT).show();
                    userManager.setUser(userManager.getUser().newBuilder().setUser(data.getUser()).build());
                } else {
                    // Uses the ensure form so repeated unverified submits do not add a second
                    // fragment under the same tag.
                    ensureCodeVerifyFragmentShown();
                }
            }

            @Override
            public void onError(@Nullable EditProfile data, @Nullable String message) {
                hideLoadingDialog(EditProfile.class.getSimpleName());
                new ErrorDialog(UserProfileActivity.this, message).show();
            }
        });
    }

    public final void observeVerifyMobile() {
        viewModel.verifyMobileObservable().observe(this, new ResourceObserver<Boolean>(getResources()) {
            @Override
            public void onLoading(@Nullable Boolean data) {
                // The plain "Boolean" key belongs to verification; resend appends "1" so the two
                // Boolean streams keep separate dialog keys.
                showLoadingDialog(Boolean.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable Boolean data) {
                hideLoadingDialog(Boolean.class.getSimpleName());
                Toast.makeText(UserProfileActivity.this, getString(R.string.yourInformationChangedSuccessfully), Toast.LENGTH_SHORT).show();
                // Success only closes the code fragment; the stored user is not updated on this
                // path.
                hideCodeVerifyFragmentIfShowing();
            }

            @Override
            public void onError(@Nullable Boolean data, @Nullable String message) {
                hideLoadingDialog(Boolean.class.getSimpleName());
                new ErrorDialog(UserProfileActivity.this, message).show();
            }
        });
    }

    public final void observeResendToken() {
        viewModel.resendTokenMobileObservable().observe(this, new ResourceObserver<Boolean>(getResources()) {
            @Override
            public void onLoading(@Nullable Boolean data) {
                showLoadingDialog(Boolean.class.getSimpleName() + "1");
            }

            @Override
            public void onSuccess(@Nullable Boolean data) {
                hideLoadingDialog(Boolean.class.getSimpleName() + "1");
                Toast.makeText(UserProfileActivity.this, getString(R.string.theVerificationCodeHasBeenResentToYou), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(@Nullable Boolean data, @Nullable String message) {
                hideLoadingDialog(Boolean.class.getSimpleName() + "1");
                new ErrorDialog(UserProfileActivity.this, message).show();
            }
        });
    }

    public final void observeProfile() {
        viewModel.profileObservable().observe(this, new ResourceObserver<Profile>(getResources()) {
            @Override
            public void onLoading(@Nullable Profile data) {
                showLoadingDialog(Profile.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable Profile data) {
                hideLoadingDialog(Profile.class.getSimpleName());
                // Merges the fetched user into the stored one before rebuilding the form from it.
                userManager.setUser(userManager.getUser().newBuilder().setUser(data.getUser()).build());
                initUiComponent();
            }

            @Override
            public void onError(@Nullable Profile data, @Nullable String message) {
                hideLoadingDialog(Profile.class.getSimpleName());
                new ErrorDialog(UserProfileActivity.this, message).show();
            }
        });
    }

    public final void requestMobileVerification(String code) {
        viewModel.verifyMobile(code, -1);
    }

    public final void resendVerificationToken() {
        // Sends the phone field's current text through Utils.addZero, just as the edit did, so the
        // code goes to whatever number is in the field right now.
        viewModel.resendToken(Utils.addZero(phoneEditText.getText().toString()), -1);
    }

    //region verification fragment management
    public boolean isCodeVerifyFragmentShowing() {
        return getSupportFragmentManager().findFragmentByTag(CODE_VERIFY_FRAGMENT_TAG) != null;
    }

    public final void showCodeVerifyFragment() {
        hideKeyboard();
        // Adds the fragment on top of the form and gives it the phone text as typed, without
        // addZero.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups)
                .add(R.id.fragmentContainer, CodeVerifyFragment.newInstance(phoneEditText.getText().toString()), CODE_VERIFY_FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    public final void hideCodeVerifyFragment(boolean animate) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();

        if (animate)
            fragmentTransaction.setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);
        // Callers check first that the fragment exists before removing it.
        fragmentTransaction.remove(supportFragmentManager.findFragmentByTag(CODE_VERIFY_FRAGMENT_TAG));
        fragmentTransaction.commitAllowingStateLoss();
    }

    public final void hideCodeVerifyFragmentIfShowing() {
        if (isCodeVerifyFragmentShowing()) hideCodeVerifyFragment(true);
    }

    /**
     * Opens the code fragment only when it is not already present.
     */
    public final void ensureCodeVerifyFragmentShown() {
        if (!isCodeVerifyFragmentShowing()) showCodeVerifyFragment();
    }

    @Override
    public void finishWithAnimation() {
        // Back or finish closes an open code fragment first, so the user stays on the profile
        // screen.
        if (isCodeVerifyFragmentShowing())
            hideCodeVerifyFragment(true);
        else
            super.finishWithAnimation();
    }

    @Override
    public void onCodeVerifyFragmentAcceptButtonClicked(String verificationCode) {
        // An invalid code only shows a toast; no request is sent.
        if (ValidatorHelper.isValidString(verificationCode))
            requestMobileVerification(verificationCode);
        else
            Toast.makeText(this, getString(R.string.enterTheCode), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCodeVerifyFragmentResendButtonClicked() {
        resendVerificationToken();
    }

    /**
     * The hide button has no effect here; the fragment closes after a successful verification or
     * through finishWithAnimation.
     */
    @Override
    public void onCodeVerifyFragmentHideButtonClicked() {

    }
    //endregion
}
