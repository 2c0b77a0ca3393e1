/*
 * Username-and-password login screen that also routes to sign-up, phone-number login and the first
 * password-reset step through the host's OnPresentFragmentRequestListener. The hasNextStep flag
 * arrives in the arguments bundle. It decides the button label and whether the circle indicator is
 * shown, and it is passed on to the sign-up and reset screens. Login and reset each validate the
 * field text, send a request through ApiCallerClass and handle the result in callbacks. Login
 * stores the user with UserManager and notifies the host, while reset opens the next screen with
 * contact data from the response. A layout listener hides the sign-up and phone-login links while
 * the soft keyboard takes up space.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.hollowsoft.library.fontdroid.EditText;
import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.view.ViewPagerCircleIndicator;
import com.syvarex.android.api.ApiCallerClass;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.ForgetPasswordRequest;
import com.syvarex.android.api.requests.LoginRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.api.responses.ForgetPassResponse;
import com.syvarex.android.api.responses.LoginResponse;
import com.syvarex.android.dialogs.ErrorDialog;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;

import org.json.JSONObject;

public class UserLoginFragmentB extends BaseFragment {
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private final static String ARG_HAS_NEXT_STEP = "ARG_HAS_NEXT_STEP";

    /**
     * Null when the host does not implement the interface. In that case the sign-up, phone-login
     * and reset navigation does nothing, and a successful login only stores the user and shows the
     * toast.
     */
    private OnPresentFragmentRequestListener presentFragmentListener;

    private EditText passwordField;
    private EditText userNameField;

    /**
     * Defaults to false when the fragment has no arguments. It is read in onCreate, before
     * onViewCreated runs setupViews, so the label and indicator choice always see the final value.
     */
    private boolean hasNextStep = false;

    /**
     * The flag is stored in the arguments so it survives the fragment being recreated by the
     * system.
     */
    public static Fragment newInstance(boolean hasNextStep) {
        UserLoginFragmentB fragment = new UserLoginFragmentB();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_HAS_NEXT_STEP, hasNextStep);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            hasNextStep = getArguments().getBoolean(ARG_HAS_NEXT_STEP);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnPresentFragmentRequestListener) {
            presentFragmentListener = (OnPresentFragmentRequestListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * All views are looked up first because the shared listener and the layout listener capture
     * them. The views marked final are the ones used inside the anonymous classes.
     */
    private void setupViews() {
        passwordField = getView().findViewById(R.id.edtPassword);
        userNameField = getView().findViewById(R.id.edtUserName);
        TextView txtActionLabel = getView().findViewById(R.id.txtActionLabel);
        TextView txtForgotPass = getView().findViewById(R.id.txtForgotPass);
        ImageView view = getView().findViewById(R.id.imgActionIcon);
        LinearLayout lnlActionButton = getView().findViewById(R.id.lnlActionButton);
        final LinearLayout lnlContainer = getView().findViewById(R.id.lnlContainer);
        final LinearLayout lnlSignUp = getView().findViewById(R.id.lnlSignUp);
        LinearLayout lnlForgotPass = getView().findViewById(R.id.lnlForgotPass);
        final LinearLayout lnlLoginByPhoneNumber = getView().findViewById(R.id.lnlLoginByPhoneNumber);
        ViewPagerCircleIndicator viewPagerCircleIndicator = getView().findViewById(R.id.viewPagerCircleIndicator);

        // One listener handles four buttons by id. Each navigation case passes this fragment and
        // its simple class name to the host, along with the next screen, and hasNextStep is
        // forwarded to both sign-up and reset.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.lnlSignUp:
                        if (presentFragmentListener != null) {
                            presentFragmentListener.onPresentFragmentRequest(UserLoginFragmentB.this, UserLoginFragmentB.class.getSimpleName(), UserRegisterFragmentB.newInstance(hasNextStep));
                        }

                        break;
                    case R.id.lnlActionButton:
                        login();
                        break;
                    case R.id.lnlLoginByPhoneNumber:
                        if (presentFragmentListener != null) {
                            presentFragmentListener.onPresentFragmentRequest(UserLoginFragmentB.this, UserLoginFragmentB.class.getSimpleName(), UserLoginByPhoneNumberFragment.newInstance());
                        }

                        break;
                    case R.id.lnlForgotPass: {
                        String userName = userNameField.getText().toString();

                        // The reset request is sent only when the field passes isValidString.
                        // Otherwise a toast is shown and nothing is sent.
                        if (ValidatorHelper.isValidString(userName)) {
                            requestPasswordReset(userName);
                        } else {
                            Toast.makeText(getContext(), "لطفا نام کاربری یا ایمیل خود را وارد نمایید", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    }
                }
            }
        };

        lnlSignUp.setOnClickListener(onClickListener);
        lnlActionButton.setOnClickListener(onClickListener);
        lnlForgotPass.setOnClickListener(onClickListener);
        lnlLoginByPhoneNumber.setOnClickListener(onClickListener);

        // With a next step the label changes and the indicator is configured with setItemCount(3,
        // 2). Without one the indicator is removed from layout with GONE and the standard enter
        // string is used.
        if (hasNextStep) {
            txtActionLabel.setText("ورود و ادامه");

            viewPagerCircleIndicator.setItemCount(3, 2);
        } else {
            viewPagerCircleIndicator.setVisibility(View.GONE);
            txtActionLabel.setText(R.string.enter);
        }

        // Treats the gap between the root view height and the bottom of the visible window frame
        // as the keyboard height, and counts the keyboard as open above 15% of the root height.
        // Example: root 2000 px and visible bottom 1200 give a gap of 800, which is over 300, so
        // both links are hidden. A visible bottom of 1900 gives a gap of 100, so they are shown
        // again. The check runs on every global layout pass.
        lnlContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                lnlContainer.getWindowVisibleDisplayFrame(r);

                int screenHeight = lnlContainer.getRootView().getHeight();

                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > screenHeight * 0.15) {
                    lnlSignUp.setVisibility(View.GONE);
                    lnlLoginByPhoneNumber.setVisibility(View.GONE);
                } else {
                    lnlSignUp.setVisibility(View.VISIBLE);
                    lnlLoginByPhoneNumber.setVisibility(View.VISIBLE);
                }
            }
        });

        // ORing in the underline flag keeps any paint flags the TextView already had.
        txtForgotPass.setPaintFlags(txtForgotPass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Builds an Adjust event from the fixed token string and tracks it once per successful
     * username login.
     */
    public void trackAdjustTokens() {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * The password is checked before the username, so with both fields empty only the password
     * toast appears and nothing is sent.
     */
    private void login() {
        if (!ValidatorHelper.isValidString(passwordField.getText().toString())) {
            Toast.makeText(getContext(), "لطفا رمز عبور خود را وارد نمایید", Toast.LENGTH_SHORT).show();
        } else if (!ValidatorHelper.isValidString(userNameField.getText().toString())) {
            Toast.makeText(getContext(), "لطفا نام کاربری خود را وارد نمایید", Toast.LENGTH_SHORT).show();
        } else {
            LoginRequest loginRequest = new LoginRequest(userNameField.getText().toString(), passwordField.getText().toString(),
                    "ANDROID", MyApplication.UDID, MyApplication.Model,
                    MyApplication.VersionName, MyApplication.AppID);

            ApiCallerClass apiCallerClass = new ApiCallerClass();
            apiCallerClass.call(loginRequest, new ApiCallerClass.MonResponse() {
                @Override
                public void onResponse(AbstractResponse result, JSONObject rawResponse) {
                    // In this flow the Adjust event is sent before the response is cast and
                    // stored, unlike the phone-number screen, which tracks it after
                    // UserManager.login.
                    trackAdjustTokens();
                    LoginResponse loginResponse = (LoginResponse) result;
                    // Copies the vip badge from the response data onto the user object before it
                    // is stored, so UserManager receives the user with the badge already set.
                    loginResponse.getData().getUser().setVip_badge(loginResponse.getData().getVip_badge());
                    UserManager.getInstance().login(loginResponse.getData().getUser(), loginResponse.getData().getVipDiscountPlans(),
                            loginResponse.getData().getNested_jwt(), loginResponse.getData().getTokenResult(), AnalyticsHelper.with());
                    Toast.makeText(getContext(), "خوش آمدید", Toast.LENGTH_SHORT).show();

                    if (presentFragmentListener != null) {
                        presentFragmentListener.onUserLoggedIn(UserLoginFragmentB.this);
                        AnalyticsHelper.with().setEvent("login" , "by username");
                    }
                }

                @Override
                public void onError(String message, int code) {
                    ErrorDialog errorDialog = new ErrorDialog(getContext(), message);
                    errorDialog.show();
                }
            }, getActivity());
        }
    }

    /**
     * Starts the reset with the step value "init", empty strings for the three middle text
     * arguments and an input type marking the value as a username. On success the result is cast
     * to ForgetPassResponse, and its email and cellphone, the typed name and hasNextStep are
     * handed to the first reset step. On failure the server message is shown in an ErrorDialog and
     * the screen stays.
     */
    private void requestPasswordReset(final String userName) {
        ForgetPasswordRequest forgetPasswordRequest = new ForgetPasswordRequest(userName, "init", "", "", "", "INPUT_TYPE_USERNAME");

        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(forgetPasswordRequest, new ApiCallerClass.MonResponse() {
            @Override
            public void onResponse(AbstractResponse result, JSONObject rawResponse) {
                ForgetPassResponse forgetPassResponse = (ForgetPassResponse) result;

                if (presentFragmentListener != null) {
                    presentFragmentListener.onPresentFragmentRequest(UserLoginFragmentB.this, UserLoginFragmentB.class.getSimpleName(), UserForgotPasswordFirstStepFragment.newInstance(hasNextStep, userName, forgetPassResponse.getData().getEmail(), forgetPassResponse.getData().getCellphone()));
                }
            }

            @Override
            public void onError(String message, int code) {
                ErrorDialog errorDialog = new ErrorDialog(getContext(), message);
                errorDialog.show();
            }
        }, getActivity());
    }

    /**
     * Title string shown for this screen, returned in place of BaseFragment's version.
     */
    @Override
    public String getPageTitle() {
        return "ورود";
    }
}
