/*
 * Lets the user change their password. Three input fields are checked on the client and, if they
 * pass, sent to ChangePasswordViewModel, whose LiveData result drives the dialogs, a toast and
 * closing the screen. The overridden hooks bind the views, attach the click handler and create the
 * view model. observeChangePassRequest dereferences viewModel, so initializeViewModel must already
 * have run when onCreate reaches that call.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.ChangePasswordViewModel;

import javax.inject.Inject;

public class ChangePasswordActivity extends BaseActivity {

    public AppCompatEditText oldPasswordField, newPasswordField, repeatPasswordField;
    public LinearLayout changePasswordButton;
    public ChangePasswordViewModel viewModel;

    /**
     * The clicked view is ignored; any click on the button container starts validation.
     */
    private void onSubmitClicked(View view) {
        submitChangePassword();
    }

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public String getPageTitle() {
        return getString(R.string.pageChangePassword);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        oldPasswordField = findViewById(R.id.edtOldPassword);
        newPasswordField = findViewById(R.id.edtNewPassword);
        repeatPasswordField = findViewById(R.id.edtRepeatNewPassword);
        changePasswordButton = findViewById(R.id.lnlChangePasswordButton);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        changePasswordButton.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    public void initializeViewModel() {
        // Scoping the ViewModelProvider to this activity returns the same ChangePasswordViewModel
        // instance across configuration changes, so the observed result survives rotation.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ChangePasswordViewModel.class);
    }

    /**
     * ResourceObserver dispatches each emitted Resource to onLoading, onSuccess or onError. The
     * loading dialog is shown and hidden under the same key, Object.class.getSimpleName(), so
     * every hide call matches the earlier show.
     */
    public void observeChangePassRequest(){
        viewModel.changePasswordObservable().observe(this, new ResourceObserver<Object>(getResources()) {
            @Override
            public void onLoading(@Nullable Object data) {
                showLoadingDialog(Object.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable Object data) {
                hideLoadingDialog(Object.class.getSimpleName());
                Toast.makeText(ChangePasswordActivity.this, getString(R.string.yourPasswordChangedSuccessfully), Toast.LENGTH_SHORT).show();
                // On success the screen closes right after the toast; the user is not kept here to
                // change the password again.
                IntentHelper.finishActivityWithAnimation(ChangePasswordActivity.this);

            }

            @Override
            public void onError(@Nullable Object data, @Nullable String message) {
                hideLoadingDialog(Object.class.getSimpleName());
                // Any failure shows the server or observer message in an ErrorDialog and keeps the
                // fields as typed, so the user can retry.
                new ErrorDialog(ChangePasswordActivity.this, message).show();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Observation starts once the layout is set, so results from a request are delivered from
        // the first click onward.
        observeChangePassRequest();
    }


    /**
     * The checks run in a fixed order, and the first one that fails shows its toast and stops;
     * changePassword is reached only when all pass. For example, old "abc12", new "abcd", repeat
     * "abcd" passes the emptiness and match checks but fails the length check, because 4 < 5. A
     * five-character new password is accepted.
     */
    public final void submitChangePassword() {
        String oldPassword = oldPasswordField.getText().toString();
        String newPassword = newPasswordField.getText().toString();
        String repeatPassword = repeatPasswordField.getText().toString();
        if (!ValidatorHelper.isValidString(oldPassword)) {
            Toast.makeText(this, getString(R.string.enterYourOldPasswordPlease),
                    Toast.LENGTH_LONG).show();
        } else if (!ValidatorHelper.isValidString(newPassword)) {
            Toast.makeText(this, getString(R.string.enterYourNewPasswordPlease),
                    Toast.LENGTH_LONG).show();
        } else if (!ValidatorHelper.isValidString(repeatPassword)) {
            Toast.makeText(this, getString(R.string.enterRepeatOfYourNewPasswordPlease),
                    Toast.LENGTH_LONG).show();
        } else if (!ValidatorHelper.isEqual(newPassword, repeatPassword)) {
            Toast.makeText(this, getString(R.string.enteredPasswordsAreNotSame),
                    Toast.LENGTH_LONG).show();
        } else if (newPassword.length() < 5) {
            Toast.makeText(this, getString(R.string.passwordLengthShouldBiggerThanFiveChar),
                    Toast.LENGTH_SHORT).show();
        } else if (oldPassword.equals(newPassword)) {
            Toast.makeText(this, getString(R.string.ChangePasswordNewPasswordShouldNotBeLikeOldPassword),
                    Toast.LENGTH_SHORT).show();
        } else {
            viewModel.changePassword(oldPassword, newPassword);
        }
    }
}
