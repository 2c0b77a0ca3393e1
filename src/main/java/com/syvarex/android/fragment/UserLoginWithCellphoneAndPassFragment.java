/*
 * Runs the password step of login for a phone number passed as a fragment argument.
 * checkPassedData reads the number, the UI setup shows it in the username field and focuses the
 * password field, and submit validates both fields before asking the view model to log in. "Forgot
 * password" sends an SMS reset request, and its observer opens the second reset step. Each
 * observer shows a loading dialog keyed by its response type and shows an ErrorDialog on error.
 * Navigation and login completion are reported through the host's OnPresentFragmentRequestListener
 * when the host implements it.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.graphics.Paint;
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
import com.syvarex.android.api.requests.LoginWithPassRequest;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.api.response.ResendToken;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.ViewPagerCircleIndicator;
import com.syvarex.android.viewmodel.UserLoginWithCellphoneAndPassViewModel;

import javax.inject.Inject;

/**
 * Sets the keyboard, focus and field contents during UI setup, and sends requests only from the
 * two click handlers.
 */
public class UserLoginWithCellphoneAndPassFragment extends BaseFragment implements Injectable {
    //region +++++ Constant(s) +++++
    private static final String ARG_CELLPHONE_NUMBER = "ARG_CELLPHONE_NUMBER";
    //endregion


    //region ~~~~~ Instance(s) ~~~~~
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    //endregion


    //region ----- Private Field(s)  -----
    // Data
    public String cellphoneNumber;

    // Listener(s)
    public OnPresentFragmentRequestListener presentFragmentListener;

    // View Model
    public UserLoginWithCellphoneAndPassViewModel viewModel;
    //endregion


    //region ----- UI Field(s) -----
    public AppCompatEditText passwordField;
    /**
     * Shows the number taken from the arguments. The login request never reads this field back;
     * attemptLogin only requires it to be non-empty.
     */
    public AppCompatEditText usernameField;

    public LinearLayout actionButtonLayout;
    public LocaleAwareTextView actionLabel;
    public LinearLayout forgotPasswordLayout;
    public LocaleAwareTextView forgotPasswordLabel;

    /**
     * Found in the shared layout and hidden during initializeUiComponent.
     */
    public ViewPagerCircleIndicator circleIndicator;
    //endregion


    //region +++++ Lifecycle Method(s) +++++
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_user_login_cellphone, container, false);
    }
    //endregion


    //region ############ Initialization Method(s) ############
    /**
     * Use this factory method to get a new instance of this fragment.
     *
     * @param cellphoneNumber Cellphone number to login with.
     * @return A new instance of UserLoginWithCellphoneAndPassFragment.
     */
    public static Fragment newInstance(String cellphoneNumber) {
        UserLoginWithCellphoneAndPassFragment fragment = new UserLoginWithCellphoneAndPassFragment();
        Bundle args = new Bundle();
        // The number is stored in the arguments bundle under ARG_CELLPHONE_NUMBER, the only key
        // checkPassedData reads, so it is kept when the fragment is recreated.
        args.putString(ARG_CELLPHONE_NUMBER, cellphoneNumber);
        fragment.setArguments(args);
        return fragment;
    }
    //endregion


    //region ############ Override Method(s) ############
    @Override
    public void checkPassedData() {
        super.checkPassedData();

        // With no arguments, cellphoneNumber stays null, and that null is what reaches the
        // username field and both requests.
        if (getArguments() != null) {
            cellphoneNumber = getArguments().getString(ARG_CELLPHONE_NUMBER);
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.enter);
    }
    //endregion


    //region @@@@@@@@@@@@ UI Method(s) @@@@@@@@@@@@
    @Override
    public void initUiFields(View parentView) {
        super.initUiFields(parentView);
        
        passwordField = parentView.findViewById(R.id.edtPassword);
        usernameField = parentView.findViewById(R.id.edtUserName);

        actionLabel = parentView.findViewById(R.id.txtActionLabel);
        forgotPasswordLabel = parentView.findViewById(R.id.txtForgotPass);

        actionButtonLayout = parentView.findViewById(R.id.lnlActionButton);
        forgotPasswordLayout = parentView.findViewById(R.id.lnlForgotPass);

        circleIndicator = parentView.findViewById(R.id.viewPagerCircleIndicator);

        // Posting defers focusing until the current main-thread message finishes, after setup
        // completes, instead of requesting focus in the middle of initialization.
        new Handler().post(this::focusPasswordField);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();


        // Opens the soft keyboard at once so the user can type the password.
        openKeyboard();

        actionButtonLayout.setOnClickListener(this::onSubmitClicked);
        forgotPasswordLayout.setOnClickListener(this::onForgotPasswordClicked);

        // This runs after checkPassedData must have filled cellphoneNumber.
        usernameField.setText(cellphoneNumber);
        circleIndicator.setVisibility(View.GONE);
        actionLabel.setText(R.string.enter);
        // The underline flag is ORed into the existing paint flags, so flags already set on the
        // label are kept.
        forgotPasswordLabel.setPaintFlags(forgotPasswordLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(UserLoginWithCellphoneAndPassViewModel.class);
    }
    //endregion


    //region >>>>>>>>>>>> Logic Method(s) <<<<<<<<<<<<
    public final void attemptLogin() {
        // The password is checked first, so with both fields empty only the password message
        // appears.
        if (!ValidatorHelper.isValidString(passwordField.getText().toString())) {
            Toast.makeText(getContext(),
                    getString(R.string.enterYourPasswordPlease),
                    Toast.LENGTH_SHORT)
                    .show();
        }
        else if (!ValidatorHelper.isValidString(usernameField.getText().toString())) {
            Toast.makeText(getContext(),
                    getString(R.string.enterYourUsernamePlease),
                    Toast.LENGTH_SHORT)
                    .show();
        }
        else {
            // The request uses the argument number, not the username field text, together with the
            // typed password.
            viewModel.login(new LoginWithPassRequest(cellphoneNumber,
                    passwordField.getText().toString()));
        }
    }

    private void focusPasswordField() {
        // Runs through the Handler post in initUiFields, after the fields have been bound.
        passwordField.requestFocus();
    }
    //endregion


    //region $$$$$$$$$$$$ Event(s) $$$$$$$$$$$$
    private void onSubmitClicked(View view) {
        attemptLogin();
    }

    private void onForgotPasswordClicked(View view) {
        // The reset request always uses the "sms" channel for the argument number, with three
        // empty string fields. The success observer passes the same "sms" value to the next step.
        viewModel.forgetPassword(new ForgetPasswordRequest(cellphoneNumber, "sms",
                "", "", "", "INPUT_TYPE_CELLPHONE"));
    }
    //endregion


    //region //////////// Observe Method(s) ////////////
    @Override
    public void observe() {
        // Both observers use viewModel, so initializeViewModel must run before this.
        super.observe();

        observeLogin();
        observeForgotPassword();
    }

    /**
     * Observe {@link UserLoginWithCellphoneAndPassViewModel#observeLogin()}.
     */
    public final void observeLogin() {
        // The fragment is the lifecycle owner, so results arrive only while it is active. The
        // LoginUser simple name keys the loading dialog so show and hide match.
        viewModel.observeLogin()
                .observe(this, new ResourceObserver<LoginUser>(getResources()) {
                    @Override
                    public void onError(@Nullable LoginUser data, @Nullable String message) {
                        hideLoadingDialog(LoginUser.class.getSimpleName());

                        // The failure is recorded in analytics before the error message is shown.
                        analyticsHelper.setEvent("login","failed");

                        new ErrorDialog(getContext(), message).show();
                    }

                    @Override
                    public void onLoading(@Nullable LoginUser data) {
                        showLoadingDialog(LoginUser.class.getSimpleName());
                    }

                    @Override
                    public void onSuccess(@Nullable LoginUser data) {
                        hideLoadingDialog(LoginUser.class.getSimpleName());

                        Toast.makeText(getContext(),
                                getString(R.string.welcome),
                                Toast.LENGTH_SHORT)
                                .show();

                        // The listener is null when the host does not implement the interface. In
                        // that case the welcome toast still shows but nothing navigates.
                        if (presentFragmentListener != null) {
                            presentFragmentListener.onUserLoggedIn(
                                    UserLoginWithCellphoneAndPassFragment.this);
                        }
                    }
                });
    }

    /**
     * Observe {@link UserLoginWithCellphoneAndPassViewModel#observeForgetPassword()}.
     */
    public final void observeForgotPassword() {
        viewModel.observeForgetPassword()
                .observe(this, new ResourceObserver<ResendToken>(getResources()) {
                    @Override
                    public void onError(@Nullable ResendToken data, @Nullable String message) {
                        hideLoadingDialog(ResendToken.class.getSimpleName());

                        new ErrorDialog(getContext(), message).show();
                    }

                    @Override
                    public void onLoading(@Nullable ResendToken data) {
                        showLoadingDialog(ResendToken.class.getSimpleName());
                    }

                    @Override
                    public void onSuccess(@Nullable ResendToken data) {
                        hideLoadingDialog(ResendToken.class.getSimpleName());

                        // Opens the second reset step with the same number and "sms" channel used
                        // in the request; the third argument is always true here.
                        if (presentFragmentListener != null) presentFragmentListener.onPresentFragmentRequest(
                                UserLoginWithCellphoneAndPassFragment.this,
                                UserLoginWithCellphoneAndPassFragment.class.getSimpleName(),
                                UserForgotPasswordSecondStepFragment.newInstance(cellphoneNumber,
                                        "sms", true)
                        );
                    }
                });
    }
    //endregion


    //region >>>>>>>>>>>>> Life Cycle Method(s) <<<<<<<<<<<<<
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This is the only place the listener is assigned, so every later use goes through a null
        // check.
        if (context instanceof OnPresentFragmentRequestListener) {
            presentFragmentListener = (OnPresentFragmentRequestListener) context;
        }
    }
    //endregion

}
