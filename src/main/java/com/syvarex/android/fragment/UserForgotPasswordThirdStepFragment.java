/*
 * Handles the last step of the password reset: it takes the new password twice, checks it locally,
 * and sends a "reset" request with the username, the code handed over from step two and the input
 * type. Arguments are read in checkPassedData, initUiFields binds the views and defers focus to
 * the password field, and initializeUiComponent wires the submit button. A single observer,
 * registered in observe, shows loading and error dialogs and, on success, calls the listener's
 * onUserLoggedIn.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.api.requests.ForgetPasswordRequest;
import com.syvarex.android.api.response.ResetPassword;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.UserForgotPasswordThirdStepViewModel;

import javax.inject.Inject;

/**
 * {@link UserForgotPasswordThirdStepFragment}
 * Shows Two editTexts for Asking user for getting his new password.
 */
public class UserForgotPasswordThirdStepFragment extends BaseFragment implements Injectable {

    /**
     * These key strings have the same values as the second step's keys; this class's newInstance
     * and checkPassedData both use these constants.
     */
    public static final String ARG_AUTHENTICATION_CODE = "ARG_AUTHENTICATION_CODE";
    public static final String ARG_USER_NAME = "ARG_USER_NAME";
    public static final String ARG_CELLPHONE_MODE = "ARG_CELLPHONE_MODE";
    public String userName;
    /**
     * The value is sent unchanged as the code field of the reset request, with no local check.
     */
    public String authenticationCode;
    public boolean cellphoneMode = false;
    public LinearLayout actionButton;
    public AppCompatEditText passwordEditText;
    public AppCompatEditText repeatPasswordEditText;
    public UserForgotPasswordThirdStepViewModel viewModel;
    /**
     * It stays null if the host context does not implement the interface; a successful reset then
     * only hides the loading dialog.
     */
    public OnPresentFragmentRequestListener listener;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public UserForgotPasswordThirdStepFragment() {
    }


    @Override
    public void checkPassedData() {
        super.checkPassedData();
        // Copies each field only when its key is present; absent keys leave null or false.
        if (getArguments() != null) {

            if (getArguments().containsKey(ARG_AUTHENTICATION_CODE)) {
                authenticationCode = getArguments().getString(ARG_AUTHENTICATION_CODE);
            }
            if (getArguments().containsKey(ARG_USER_NAME)) {
                userName = getArguments().getString(ARG_USER_NAME);
            }
            if (getArguments().containsKey(ARG_CELLPHONE_MODE)) {
                cellphoneMode = getArguments().getBoolean(ARG_CELLPHONE_MODE);
            }
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageForgotPassFirstStep);
    }


    @Override
    public void initUiFields(View rootView) {
        super.initUiFields(rootView);
        actionButton = rootView.findViewById(R.id.lnlActionButton);
        passwordEditText = rootView.findViewById(R.id.edtPassword);
        repeatPasswordEditText = rootView.findViewById(R.id.edtRepeatPassword);
        // The focus request is deferred on this thread's looper until view setup has returned.
        Handler handler = new Handler();
        handler.post(this::focusPasswordField);

    }

    private void focusPasswordField() {
        passwordEditText.requestFocus();
    }


    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        actionButton.setOnClickListener(this::submitNewPassword);
    }

    private void submitNewPassword(View view) {
        String password = passwordEditText.getText().toString();
        String repeatPassword = repeatPasswordEditText.getText().toString();
        // Checks run in order and the first failing one shows its toast and stops. For example,
        // "abcd" typed twice passes the first three checks, then fails the length check because 4
        // < 5, while "abcde" passes.
        if (!ValidatorHelper.isValidString(password)) {
            Toast.makeText(getContext(), getString(R.string.enterYourPasswordPlease), Toast.LENGTH_SHORT).show();
        } else if (!ValidatorHelper.isValidString(repeatPassword)) {
            Toast.makeText(getContext(), getString(R.string.enterRepeatOfYourNewPasswordPlease), Toast.LENGTH_SHORT).show();
        } else if (!password.equals(repeatPassword)) {
            Toast.makeText(getContext(), getString(R.string.enteredPasswordsAreNotSame), Toast.LENGTH_SHORT).show();
        } else if (password.length() < 5) {
            Toast.makeText(getContext(), getString(R.string.passwordLengthShouldBiggerThanFiveChar), Toast.LENGTH_SHORT).show();
        } else {
            // The password and its repeat are both sent, with the input type chosen by
            // cellphoneMode.
            ForgetPasswordRequest request = new ForgetPasswordRequest(userName, "reset", authenticationCode, password, repeatPassword, cellphoneMode ? "INPUT_TYPE_CELLPHONE" : "INPUT_TYPE_USERNAME");
            viewModel.resetPassword(request);
        }
    }


    @Override
    public void initializeViewModel() {
        // observeResetPassword reads viewModel, so this must run before observe.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UserForgotPasswordThirdStepViewModel.class);
    }

    @Override
    public void observe() {
        super.observe();
        observeResetPassword();
    }

    public final void observeResetPassword() {
        viewModel.observeResetPassword().observe(this, new ResourceObserver<ResetPassword>(getResources()) {
            @Override
            public void onError(@Nullable ResetPassword data, @Nullable String message) {
                hideLoadingDialog(ResetPassword.class.getSimpleName());
                new ErrorDialog(getContext(), message).show();
            }

            @Override
            public void onLoading(@Nullable ResetPassword data) {
                showLoadingDialog(ResetPassword.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable ResetPassword data) {
                // The response data is not inspected; any success hides the dialog and reports the
                // user as logged in.
                hideLoadingDialog(ResetPassword.class.getSimpleName());
                if (listener != null) {
                    listener.onUserLoggedIn(UserForgotPasswordThirdStepFragment.this);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPresentFragmentRequestListener) {
            this.listener = (OnPresentFragmentRequestListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forget_password_third_step, container, false);
    }

    /**
     * Creates new instance of this fragment with incoming arguments
     *
     * @return new instance of this fragment
     */
    public static Fragment newInstance(String userName, String authenticationCode, boolean cellphoneMode) {
        // The order of the puts does not matter, because checkPassedData looks up each key
        // separately.
        UserForgotPasswordThirdStepFragment fragment = new UserForgotPasswordThirdStepFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_USER_NAME, userName);
        bundle.putBoolean(ARG_CELLPHONE_MODE, cellphoneMode);
        bundle.putString(ARG_AUTHENTICATION_CODE, authenticationCode);
        fragment.setArguments(bundle);
        return fragment;
    }

}
