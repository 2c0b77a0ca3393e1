/*
 * Collects a new user's name, last name, password, cellphone and optional email, validates them,
 * and registers the account through ApiCallerClass. On success it stores the returned user in
 * UserManager and asks the server to send a mobile token, then adds a child CodeVerifyFragment
 * over the form. That child reports its accept and resend buttons back here through
 * OnCodeVerifyFragmentButtonClickListener. Accepting a code verifies it, logs the stored user in
 * and notifies the host listener. The token and verify requests read the user id from UserManager,
 * so they depend on registration having succeeded first.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.hollowsoft.library.fontdroid.EditText;
import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.activity.UserAuthenticationActivityB;
import com.syvarex.android.Helper.CityManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.User;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.api.ApiCallerClass;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.MobileTokenRequest;
import com.syvarex.android.api.requests.RegisterRequest;
import com.syvarex.android.api.requests.VerifyMobileRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.api.responses.RegisterResponse;
import com.syvarex.android.dialogs.ConfirmDialog;
import com.syvarex.android.dialogs.ErrorDialog;
import com.syvarex.android.interfaces.OnCodeVerifyFragmentButtonClickListener;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;

import org.json.JSONObject;

/**
 * Registration form with cellphone number, followed by mobile code verification.
 *
 * @see BaseFragment
 */
public class UserRegisterFragmentB extends BaseFragment implements OnCodeVerifyFragmentButtonClickListener {

    /**
     * Bundle key shared by newInstance, which writes the flag, and onCreate, which reads it back.
     */
    private static final String ARG_HAS_NEXT_STEP = "ARG_HAS_NEXT_STEP";
    /**
     * Tag for the verification fragment in the child fragment manager; showCodeVerifyFragment adds
     * it under this tag, and isCodeVerifyFragmentShowing and hideCodeVerifyFragment find it by the
     * same tag, so all three must agree.
     */
    public static final String CODE_VERIFY_FRAGMENT_TAG = "CODE_VERIFY_FRAGMENT_TAG";

    /**
     * Set only in onAttach when the host implements the interface and null otherwise, which is why
     * verifyMobile checks it before calling onUserLoggedIn.
     */
    private OnPresentFragmentRequestListener listener;
    /**
     * Filled from the arguments in onCreate; stays false when no arguments were set.
     */
    private boolean hasNextStep;

    private EditText nameEditText;
    private EditText lastNameEditText;
    private EditText emailEditText;
    private EditText passwordEditText;
    private EditText phoneEditText;

    /**
     * Static function of this class that created a new instance of {@link UserRegisterFragmentB} and return.
     *
     * @param hasNextStep value that show this fragment has next step or not .
     * @return new instance of {@link UserRegisterFragmentB}.
     */
    public static Fragment newInstance(boolean hasNextStep) {
        // The flag travels in the arguments Bundle rather than a constructor, so the framework
        // restores it when it recreates the fragment.
        UserRegisterFragmentB fragment = new UserRegisterFragmentB();
        Bundle args = new Bundle();
        args.putBoolean(ARG_HAS_NEXT_STEP, hasNextStep);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the has-next-step flag from the fragment arguments.
     *
     * @param savedInstanceState Normal parameter that get by Override this function.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getBoolean yields false if the key is absent.
            hasNextStep = getArguments().getBoolean(ARG_HAS_NEXT_STEP);

        }
    }

    /**
     * Keeps the host as listener if it implements {@link OnPresentFragmentRequestListener}.
     *
     * @param context Normal parameter that get by Override this function.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPresentFragmentRequestListener) {
            listener = (OnPresentFragmentRequestListener) context;
        }
    }

    /**
     * Inflates the registration layout.
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_user_register_b, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here rather than in onCreateView because bindViews reads every view
        // through getView(), which returns the view only after onCreateView has returned it.
        bindViews();
    }

    /**
     * Finds the views of the form and sets the register button's click listener.
     */
    private void bindViews() {
        // These fields are read by submitRegistration and, for the phone, again by the token,
        // resend and overlay methods, so they must be bound before any of those run.
        nameEditText = (EditText) getView().findViewById(R.id.edtName);
        lastNameEditText = (EditText) getView().findViewById(R.id.edtLastName);
        emailEditText = (EditText) getView().findViewById(R.id.edtEmail);
        passwordEditText = (EditText) getView().findViewById(R.id.edtPassword);
        phoneEditText = (EditText) getView().findViewById(R.id.edtPhoneNumber);

        LinearLayout lnlRegisterButton = (LinearLayout) getView().findViewById(R.id.lnlRegisterButton);
        lnlRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap reruns all validation and, if it passes, sends a fresh register
                // request.
                submitRegistration();
            }
        });
    }

    /**
     * Returns the title of this fragment.
     *
     * @return Title Of this Fragment .
     */
    @Override
    public String getPageTitle() {
        return getString(R.string.pageUserRegister);
    }

    /**
     * Sends a single Adjust event; it is called only from verifyMobile's success path, so it fires
     * after the code is accepted, not at registration.
     */
    public void trackAdjustTokens() {
        AdjustEvent adjustEvent;

        adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Validate Data field and Request for register to Api .
     */
    private void submitRegistration() {
        // Checks run in a fixed order and return at the first failure with one toast: name, last
        // name, password, phone presence, phone format, then email. A form with an empty name and
        // a bad phone therefore reports only the name.
        if (!ValidatorHelper.isValidString(nameEditText.getText().toString())) {
            Toast.makeText(getContext(), "لطفا نام خود را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ValidatorHelper.isValidString(lastNameEditText.getText().toString())) {
            Toast.makeText(getContext(), "لطفا نام خانوادگی خود را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ValidatorHelper.isValidString(passwordEditText.getText().toString())) {
            Toast.makeText(getContext(), "لطفا رمز عبور خود را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ValidatorHelper.isValidString(phoneEditText.getText().toString())) {
            Toast.makeText(getContext(), "لطفا شماره موبایل خود را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        // The format check comes after the presence check, so an empty field gets the
        // missing-number message rather than the format message.
        if (!ValidatorHelper.isValidCellphone(phoneEditText.getText().toString())) {
            Toast.makeText(getContext(), "فرمت شماره موبایل شما اشتباه می باشد", Toast.LENGTH_SHORT).show();
            return;
        }
        // Email is optional: an empty field passes, and only a non-empty value has its format
        // checked.
        if (ValidatorHelper.isValidString(emailEditText.getText().toString()) &&
                !ValidatorHelper.isValidEmail(emailEditText.getText().toString())) {
            Toast.makeText(getContext(), "فرمت ایمیل شما صحیح نمی باشد", Toast.LENGTH_SHORT).show();
            return;
        }


        final RegisterRequest newUser = new RegisterRequest();
        newUser.setPassword(passwordEditText.getText().toString());
        // The same addZero result is used as both username and cellphone. The token, resend and
        // overlay methods apply addZero to the field again, so they send this same number only
        // while the field text is unchanged.
        newUser.setUsername(MyApplication.addZero(phoneEditText.getText().toString()));
        newUser.setFirstname(nameEditText.getText().toString());
        newUser.setLastname(lastNameEditText.getText().toString());
        newUser.setCellphone(MyApplication.addZero(phoneEditText.getText().toString()));
        newUser.setClient("ANDROID");
        // An empty email is still sent, as the empty string read from the field.
        newUser.setEmail(emailEditText.getText().toString());
        newUser.setUDID(MyApplication.UDID);
        // The city id is taken from CityManager's current city at submit time.
        newUser.setCityId(CityManager.with(getContext()).getCurrentCity().getCityId());

        newUser.setDeviceType(MyApplication.Model);
        newUser.setAppVersion(MyApplication.VersionName);
        newUser.setAppId(MyApplication.AppID);


        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(newUser, new ApiCallerClass.MonResponse() {
            @Override
            public void onResponse(AbstractResponse result, JSONObject rawResponse) {
                // The cast relies on ApiCallerClass answering a RegisterRequest with a
                // RegisterResponse.
                RegisterResponse response = (RegisterResponse) result;
                // Storing the user is required before the next step, because requestMobileToken
                // and verifyMobile take the user id from UserManager.getCurrentUser().
                UserManager.getInstance().setUser(response.getData().getUser());
                requestMobileToken();
            }

            @Override
            public void onError(String message, int code) {
                // These codes mean the account already exists; offer to go to login instead
                if(code== 1057 || code== 1006 || code== 1009){
                    // The server's message gets a question appended. Yes finishes the host
                    // activity with animation, and no only closes the dialog.
                    String messageTmp = message + "\nآیا می خواهید به حساب کاربری خود وارد شوید؟";
                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "بله","خیر",messageTmp, new ConfirmDialog.Function() {
                        // onYes casts the host to UserAuthenticationActivityB, so this branch
                        // expects that activity.
                        @Override
                        public void onYes() {
                            ((UserAuthenticationActivityB) getActivity()).finishWithAnimation();
                        }

                        @Override
                        public void onNo() {

                        }
                    });
                    confirmDialog.show();
                }
                else {
                    // Any other error code shows the server message as is.
                    ErrorDialog errorDialog = new ErrorDialog(getContext(), message);
                    errorDialog.show();
                }

            }
        }, getActivity());
    }

    /**
     * Request to server for receive Code verify.
     */
    private void requestMobileToken() {
        // Sends the normalised phone together with the id of the user stored in
        // submitRegistration.
        MobileTokenRequest mobileTokenRequest = new MobileTokenRequest(MyApplication.addZero(phoneEditText.getText().toString()), UserManager.getCurrentUser().getUserId());
        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(mobileTokenRequest, new ApiCallerClass.MonResponse() {
            @Override
            public void onResponse(AbstractResponse result, JSONObject rawResponse) {
                // The guard stops a second success, for example after pressing register again,
                // from stacking another verification fragment under the same tag.
                showCodeVerifyIfNotShown();
            }

            @Override
            public void onError(String message, int code) {
                // Any exception while building or showing the dialog is printed and swallowed, so
                // it does not propagate out of the callback.
                try {
                    ErrorDialog errorDialog = new ErrorDialog(getContext(), message);
                    errorDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, getActivity());
    }

    /**
     * resend request for Code verifies.
     */
    private void resendVerificationCode() {

        // Same request as requestMobileToken, but success only shows a toast because the
        // verification fragment is already on screen.
        MobileTokenRequest mobileTokenRequest = new MobileTokenRequest(MyApplication.addZero(phoneEditText.getText().toString()), UserManager.getCurrentUser().getUserId());
        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(mobileTokenRequest, new ApiCallerClass.MonResponse() {
            @Override
            public void onResponse(AbstractResponse result, JSONObject rawResponse) {
                Toast.makeText(getContext(), "کد تایید مجددا برای شما ارسال شد.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String message, int code) {
                try {
                    ErrorDialog errorDialog = new ErrorDialog(getContext(), message);
                    errorDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, getActivity());
    }

    /**
     * send request to server for verification of register .
     *
     * @param verificationCode code entered by the user.
     */
    private void verifyMobile(String verificationCode) {
        // Pairs the entered code with the id of the user stored at registration.
        VerifyMobileRequest verifyMobileRequest = new VerifyMobileRequest(verificationCode, UserManager.getCurrentUser().getUserId());
        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(verifyMobileRequest, new ApiCallerClass.MonResponse() {
            @Override
            public void onResponse(AbstractResponse result, JSONObject rawResponse) {
                // On success the steps run in this order: track the event, remove the overlay, log
                // the stored user in, show a toast, then tell the host.
                trackAdjustTokens();
                hideCodeVerifyIfShown();
                User user = UserManager.getCurrentUser();
                // The user's VIP discount plans and nested JWT are read from the stored user and
                // passed to login, with null as the fourth argument.
                UserManager.getInstance().login(user, user.getVipDiscountPlans(), user.getNestedJWT(), null, AnalyticsHelper.with());
                Toast.makeText(getContext(), "ثبت نام شما با موفقیت انجام شد", Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    // Lets the host react to the completed registration and login.
                    listener.onUserLoggedIn(UserRegisterFragmentB.this);
                }
            }

            @Override
            public void onError(String message, int code) {
                try {
                    ErrorDialog errorDialog = new ErrorDialog(getContext(), message);
                    errorDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, getActivity());
    }

    /**
     * Calls showCodeVerifyFragment() if isCodeVerifyFragmentShowing() returns false.
     */
    private void showCodeVerifyIfNotShown() {
        if (!isCodeVerifyFragmentShowing()) {
            showCodeVerifyFragment();
        }
    }

    /**
     * Calls hideCodeVerifyFragment() if isCodeVerifyFragmentShowing() returns true.
     */
    private void hideCodeVerifyIfShown() {
        if (isCodeVerifyFragmentShowing()) {
            hideCodeVerifyFragment(true);
        }
    }


    /**
     * show  code verify fragment {@link CodeVerifyFragment}.
     */
    private void showCodeVerifyFragment() {
        ((BaseActivity) getActivity()).hideKeyboard();
        // The keyboard is hidden first, then the child is added into fragmentContainer in this
        // fragment's layout. commitAllowingStateLoss keeps a commit from an asynchronous network
        // callback from throwing after state is saved, at the cost that the change may be lost if
        // the fragment is restored.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups)
                .add(R.id.fragmentContainer, CodeVerifyFragment.newInstance(MyApplication.addZero(phoneEditText.getText().toString())), CODE_VERIFY_FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Removes the code verify fragment.
     *
     * @param isAnimationAllowed value that allow an animation or not .
     */
    private void hideCodeVerifyFragment(boolean isAnimationAllowed) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (isAnimationAllowed) {
            fragmentTransaction.setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);
        }
        // Callers check isCodeVerifyFragmentShowing before this, so the tag lookup finds the
        // fragment to remove.
        fragmentTransaction.remove(fragmentManager.findFragmentByTag(CODE_VERIFY_FRAGMENT_TAG));
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * @return whether the code verify fragment is showing.
     */
    public boolean isCodeVerifyFragmentShowing() {
        // Presence under the tag in the child fragment manager counts as showing, whatever its
        // visibility.
        Fragment f = getChildFragmentManager().findFragmentByTag(CODE_VERIFY_FRAGMENT_TAG);
        if (f != null) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing here.
     */
    @Override
    public void onCodeVerifyFragmentHideButtonClicked() {

    }

    /**
     * Verifies the entered code with {@link #verifyMobile} if it is not empty, else asks for it.
     *
     * @param verificationCode code entered by the user.
     */
    @Override
    public void onCodeVerifyFragmentAcceptButtonClicked(String verificationCode) {
        // An empty code sends no request and only asks the user to enter it.
        if (ValidatorHelper.isValidString(verificationCode)) {
            verifyMobile(verificationCode);
        } else {
            Toast.makeText(getContext(), "لطفا کد دریافتی را وارد کنید", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This function called @see{{@link #resendVerificationCode()} for send request for get verify code .
     */
    @Override
    public void onCodeVerifyFragmentResendButtonClicked() {
        // Reuses the stored user and the current phone field text.
        resendVerificationCode();
    }

    /**
     * Hides the code verify fragment if it is showing, otherwise finishes as the base class does.
     *
     * @return false if the code verify fragment was hidden, else the result of the base class.
     */
    @Override
    public boolean finishWithAnimation() {
        // With the overlay present the first call removes it and returns false. With the overlay
        // already removed, a second call returns the base class's result.
        boolean canClose = false;
        if (isCodeVerifyFragmentShowing()) {
            hideCodeVerifyFragment(true);
        } else {
            canClose = super.finishWithAnimation();
        }
        return canClose;
    }
}
