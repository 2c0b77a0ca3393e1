/*
 * Handles the second step of a password reset: it collects the verification code, either typed or
 * filled in from an incoming SMS, and submits it through the view model. When the result is 1, it
 * asks the host listener to present the third step with the username, the view model's code and
 * the cellphone flag. Arguments are read in checkPassedData and views are bound in initUiFields.
 * Then initializeUiComponent starts a 60-second countdown, during which the resend control is
 * dimmed and disabled. Observers on the view model show loading dialogs, error dialogs and toasts
 * for verification and resend, and react to SMS arrival. The countdown timer is shared by
 * startCountDown, resendCode and onDestroyView, which cancels it.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.syvarex.android.api.response.ResendToken;
import com.syvarex.android.api.response.ResetPassword;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;
import com.syvarex.android.model.IncomingSMS;
import com.syvarex.android.psa.broadcastReceiver.SMSReceiver;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.UserForgotPasswordSecondStepViewModel;

import javax.inject.Inject;

/**
 * {@link UserForgotPasswordSecondStepFragment}
 * Authenticate Resetting password with Authentication-code and sends him to the next step
 */
public class UserForgotPasswordSecondStepFragment extends BaseFragment implements Injectable {

    /**
     * newInstance and checkPassedData both go through this constant, so they always agree on the
     * bundle key, whatever string it holds.
     */
    public static final String ARG_AUTHENTICATION_TYPE = "ARG_AUTHENTICATION_CODE";
    public static final String ARG_USER_NAME = "ARG_USER_NAME";
    public static final String ARG_CELLPHONE_MODE = "ARG_CELLPHONE_MODE";
    /**
     * Holds the value passed as token to newInstance; initializeUiComponent compares it with
     * "email" to choose the description text. verifyCode does not read it, because it declares a
     * local of the same name taken from the input field.
     */
    public String authenticationCode;
    public String userName;
    /**
     * Chooses the input type sent with verification and is forwarded to the third step; it stays
     * false when the argument is absent.
     */
    public boolean cellphoneMode = false;
    public LinearLayout actionButton;
    public AppCompatEditText codeEditText;
    // region bind Views
    public LocaleAwareTextView topDescriptionView;
    public LocaleAwareTextView countDownTimerView;
    public ViewGroup resendLayout;

    // endregion
    public UserForgotPasswordSecondStepViewModel viewModel;
    /**
     * Set in onAttach only when the host context implements the interface; if it stays null, a
     * successful verification does not navigate anywhere.
     */
    public OnPresentFragmentRequestListener listener;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Each startCountDown call assigns a fresh timer here; onDestroyView cancels whichever timer
     * is current and nulls it.
     */
    private CountDownTimer countDownTimer;

    public UserForgotPasswordSecondStepFragment() {
    }


    @Override
    public void checkPassedData() {
        super.checkPassedData();
        // Each field is copied only when its key is present, so a missing key leaves the field at
        // its default (null or false).
        if (getArguments() != null) {

            if (getArguments().containsKey(ARG_USER_NAME)) {
                userName = getArguments().getString(ARG_USER_NAME);
            }
            if (getArguments().containsKey(ARG_AUTHENTICATION_TYPE)) {
                authenticationCode = getArguments().getString(ARG_AUTHENTICATION_TYPE);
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
        topDescriptionView = rootView.findViewById(R.id.txtTopDescription);
        actionButton = rootView.findViewById(R.id.lnlActionButton);
        countDownTimerView = rootView.findViewById(R.id.countDownTimer);
        resendLayout = rootView.findViewById(R.id.lnlResend);
        codeEditText = rootView.findViewById(R.id.edtAuthenticationCode);

        // Posting the focus request to this thread's looper runs it after the current setup work
        // returns, not in the middle of view initialization.
        Handler handler = new Handler();
        handler.post(this::focusCodeField);
    }

    private void focusCodeField() {
        codeEditText.requestFocus();
    }


    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // startCountDown touches resendLayout and countDownTimerView, so it relies on initUiFields
        // having bound them first.
        startCountDown();
        actionButton.setOnClickListener(this::verifyCode);
        resendLayout.setOnClickListener(this::onResendClick);
        // A value of "email" fills the placeholder with the localized word for email; any other
        // value, for example "sms", shows the username instead.
        topDescriptionView.setText(String.format(getString(R.string.enterCodeAlert), authenticationCode.equals("email") ? getString(R.string.email) : userName));
    }

    private void verifyCode(View view) {
        // Validates the typed code and normalises its digits with NumberHelper before building a
        // "verify" request, which carries empty strings in both password slots. Invalid input only
        // shows a toast, and nothing is sent.
        String authenticationCode = codeEditText.getText().toString();
        if (ValidatorHelper.isValidString(authenticationCode)) {
            String engNumber = NumberHelper.with()
                    .toEnglishNumber(authenticationCode);
            ForgetPasswordRequest request = new ForgetPasswordRequest(userName, "verify", engNumber, "", "", cellphoneMode ? "INPUT_TYPE_CELLPHONE" : "INPUT_TYPE_USERNAME");
            viewModel.verifyAuthenticationCode(request);
        } else {
            Toast.makeText(getContext(), getString(R.string.enterReceivedCodePlease), Toast.LENGTH_SHORT).show();
        }
    }

    private void onResendClick(View view) {
        resendCode();
    }


    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UserForgotPasswordSecondStepViewModel.class);
    }

    @Override
    public void observe() {
        // viewModel is used by all three observers, so initializeViewModel must have run before
        // this.
        super.observe();
        observeSmsLiveData();
        observeResendToken();
        observeVerifyAuthenticationCode();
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
        return inflater.inflate(R.layout.fragment_forget_password_second_step, container, false);
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    public final void observeSmsLiveData() {
        // The fragment is the lifecycle owner, so SMS updates reach handleIncomingSms only while
        // the fragment's lifecycle is active.
        viewModel.getSmsLiveData().observe(this, this::handleIncomingSms);
    }

    public final void observeResendToken() {
        viewModel.observeResendToken().observe(this, new ResourceObserver<ResendToken>(getResources()) {
            @Override
            public void onError(@Nullable ResendToken data, @Nullable String message) {
                // Every branch passes the same tag string to showLoadingDialog and
                // hideLoadingDialog, so each loading dialog opened for a resend is closed with
                // that tag.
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
                Toast.makeText(getContext(), getString(R.string.theVerificationCodeHasBeenResentToYou), Toast.LENGTH_SHORT).show();
            }
        });
    }


    public final void observeVerifyAuthenticationCode() {
        viewModel.observeVerifyAuthenticationCode().observe(this, new ResourceObserver<ResetPassword>(getResources()) {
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
                hideLoadingDialog(ResetPassword.class.getSimpleName());
                // Result 1 moves on to the third step, 3 reports that the attempt limit is
                // exceeded, and any other value, such as 2, reports an invalid code.
                switch (data.getResult()) {
                    case 1:
                        if (listener != null) {
                            listener.onPresentFragmentRequest(UserForgotPasswordSecondStepFragment.this, UserForgotPasswordSecondStepFragment.class.getSimpleName(),
                                    UserForgotPasswordThirdStepFragment.newInstance(userName, viewModel.getAuthenticationCode(), cellphoneMode));
                        }
                        break;
                    case 3:
                        Toast.makeText(getContext(), getString(R.string.theNumberOfAttemptsYouHaveExceededTheLimit), Toast.LENGTH_LONG).show();
                        break;
                    default:
                        Toast.makeText(getContext(), getString(R.string.enteredCodeIsInvalid), Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
    }


    public final void resendCode() {
        // Logs the event, restarts the countdown so that resend is disabled again, and requests a
        // new token over "sms" with the cellphone input type, whatever cellphoneMode holds.
        analyticsHelper.setEvent("forget password", "resend");
        startCountDown();
        viewModel.resendToken(new ForgetPasswordRequest(userName, "sms", "", "", "", "INPUT_TYPE_CELLPHONE"));
    }


    /**
     * Starts listening for the SMS, then creates and runs the countdown timer for resending the code
     */
    public final void startCountDown() {
        // SMS listening is restarted each time the countdown starts, which is on first display and
        // on every resend.
        SMSReceiver.Companion.startListeningForSMS(getContext());
        resendLayout.setEnabled(false);
        resendLayout.setAlpha(0.5f);
        // The timer runs for 60,000 ms with 1,000 ms ticks; each tick shows whole seconds left, so
        // 42,300 ms remaining displays "(42)".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownTimerView.setText("(" + String.valueOf(millisUntilFinished / 1000) + ")");
            }

            @Override
            public void onFinish() {
                // When the time is up, resend is enabled again, full opacity is restored and the
                // counter text is cleared.
                resendLayout.setEnabled(true);
                countDownTimerView.setText("");
                resendLayout.setAlpha(1f);
            }
        }.start();
    }

    private void handleIncomingSms(IncomingSMS message) {
        // A null message is ignored. Otherwise the extracted code fills the field, and callOnClick
        // runs verifyCode as if the user had tapped, so an auto-filled code goes through the same
        // validation.
        if (message != null) {
            String body = message.getBody();
            String code = ValidatorHelper.extractCodeFromSMS(body);
            codeEditText.setText(code);
            actionButton.callOnClick();
        }
    }

    /**
     * Creates new instance of this fragment with incoming arguments
     *
     * @return new instance of this fragment
     */
    public static Fragment newInstance(String userName, String token, boolean cellphoneMode) {
        UserForgotPasswordSecondStepFragment fragment = new UserForgotPasswordSecondStepFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_USER_NAME, userName);
        // The token is stored under ARG_AUTHENTICATION_TYPE, which checkPassedData reads back into
        // authenticationCode.
        bundle.putString(ARG_AUTHENTICATION_TYPE, token);
        bundle.putBoolean(ARG_CELLPHONE_MODE, cellphoneMode);
        fragment.setArguments(bundle);
        return fragment;
    }
}
