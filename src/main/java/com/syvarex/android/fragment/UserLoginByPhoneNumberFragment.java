/*
 * Logs a user in with a mobile number in two steps. First the number in phoneNumberField is
 * validated and sent with GetMobileLoginTokenRequest, and on success a CodeVerifyFragment is added
 * as a child fragment. That child reports back through the OnCodeVerifyFragmentButtonClickListener
 * methods, and accepting a code sends MobileLoginRequest. A successful login stores the user
 * through UserManager, fires Adjust and analytics events and notifies the host through
 * OnPresentFragmentRequestListener. No copy of the number is kept: each step re-reads it from
 * phoneNumberField, so the field must still be bound when the child calls back.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.api.ApiCallerClass;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.GetMobileLoginTokenRequest;
import com.syvarex.android.api.requests.MobileLoginRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.api.responses.LoginResponse;
import com.syvarex.android.dialogs.ErrorDialog;
import com.syvarex.android.interfaces.OnCodeVerifyFragmentButtonClickListener;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;

import org.json.JSONObject;

public class UserLoginByPhoneNumberFragment extends BaseFragment implements OnCodeVerifyFragmentButtonClickListener {
    /**
     * Tag used both to add the code screen and to look it up again, so isCodeVerifyFragmentShowing
     * and hideCodeVerifyFragment only work while it matches the add call in
     * showCodeVerifyFragment.
     */
    public final static String CODE_VERIFY_FRAGMENT_TAG = "CODE_VERIFY_FRAGMENT_TAG";

    /**
     * Bound in setupViews and read again by showCodeVerifyFragment and by the accept and resend
     * callbacks, so the number sent is always the field's current text.
     */
    private EditText phoneNumberField;

    /**
     * Stays null when the host context does not implement the interface; a successful login then
     * still shows the welcome toast but neither notifies the host nor logs the analytics event.
     */
    private OnPresentFragmentRequestListener presentFragmentListener;

    /**
     * The arguments bundle is left empty because this screen takes no parameters.
     */
    public static Fragment newInstance() {
        UserLoginByPhoneNumberFragment fragment = new UserLoginByPhoneNumberFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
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
        return inflater.inflate(R.layout.fragment_user_login_by_phone_number, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * One listener switches on the view id, but only the action button is registered with it. An
     * empty field gets one toast, a value failing the cellphone format check gets another, and
     * only a value passing both checks starts a first, non-resend token request.
     */
    private void setupViews() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.lnlActionButton: {
                        String phoneNumber = phoneNumberField.getText().toString();

                        if (!ValidatorHelper.isValidString(phoneNumber)) {
                            Toast.makeText(getContext(), "شماره موبایل را وارد نمایید", Toast.LENGTH_SHORT).show();
                        } else if (!ValidatorHelper.isValidCellphone(phoneNumber)) {
                            Toast.makeText(getContext(), "فرمت شماره موبایل صحیح نمی باشد", Toast.LENGTH_SHORT).show();
                        } else {
                            requestLoginToken(phoneNumber, false);
                        }

                        break;
                    }
                }
            }
        };

        // getView() is non-null here because setupViews is only called from onViewCreated.
        phoneNumberField = getView().findViewById(R.id.edtPhoneNumber);
        LinearLayout lnlActionButton = getView().findViewById(R.id.lnlActionButton);
        lnlActionButton.setOnClickListener(onClickListener);
    }

    /**
     * Builds an Adjust event from the fixed token string and tracks it; called once per successful
     * mobile login.
     */
    public void trackAdjustTokens() {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
        Adjust.trackEvent(adjustEvent);
    }

    @Override
    public String getPageTitle() {
        return "ورود با شماره موبایل";
    }

    /**
     * Shared by the first send and the resend button, and isResend only adds the confirmation
     * toast. The code screen is added only when nothing is found under the tag, so a resend reuses
     * the open screen instead of stacking a second one. On error the server message is shown in an
     * ErrorDialog and the current screen stays as it is.
     */
    private void requestLoginToken(final String phoneNumber, final boolean isResend) {
        GetMobileLoginTokenRequest getMobileLoginTokenRequest = new GetMobileLoginTokenRequest(phoneNumber);

        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(getMobileLoginTokenRequest, new ApiCallerClass.MonResponse() {
            @Override
            public void onResponse(AbstractResponse result, JSONObject rawResponse) {
                if (!isCodeVerifyFragmentShowing()) {
                    showCodeVerifyFragment();
                }

                if (isResend) {
                    Toast.makeText(getActivity(), "کد تایید مجددا برای شما ارسال شد.", Toast.LENGTH_SHORT).show();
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
     * Sends the number and code together with the device and app identifiers held as static fields
     * of MyApplication.
     */
    private void loginWithCode(String phoneNumber, String code) {
        MobileLoginRequest mobileLoginRequest = new MobileLoginRequest(phoneNumber, code, "ANDROID", MyApplication.UDID, MyApplication.Model,
                MyApplication.VersionName, MyApplication.AppID, MyApplication.STORE_NAME);

        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(mobileLoginRequest, new ApiCallerClass.MonResponse() {
            @Override
            public void onResponse(AbstractResponse result, JSONObject rawResponse) {
                LoginResponse loginResponse = (LoginResponse) result;
                // Copies the vip badge from the response data onto the user object before
                // UserManager.login stores it, so the stored user carries the badge.
                loginResponse.getData().getUser().setVip_badge(loginResponse.getData().getVip_badge());
                UserManager.getInstance().login(loginResponse.getData().getUser(), loginResponse.getData().getVipDiscountPlans(),
                        loginResponse.getData().getNested_jwt(), loginResponse.getData().getTokenResult(), AnalyticsHelper.with());
                trackAdjustTokens();

                Toast.makeText(getContext(), "خوش آمدید", Toast.LENGTH_SHORT).show();

                // The host's onUserLoggedIn is expected to close or replace this screen; the
                // analytics event is logged only when a host was attached.
                if (presentFragmentListener != null) {
                    presentFragmentListener.onUserLoggedIn(UserLoginByPhoneNumberFragment.this);
                    AnalyticsHelper.with().setEvent("login" , "by mobile");
                }
            }

            @Override
            public void onError(String message, int code) {
                ErrorDialog errorDialog = new ErrorDialog(getContext(), message);
                errorDialog.show();
            }
        }, getActivity());
    }

    @Override
    public void onCodeVerifyFragmentHideButtonClicked() {

    }

    /**
     * Called by the child screen. An empty code is rejected with a toast and sends nothing;
     * otherwise the field's current number is paired with the code.
     */
    @Override
    public void onCodeVerifyFragmentAcceptButtonClicked(String code) {
        if (ValidatorHelper.isValidString(code)) {
            loginWithCode(phoneNumberField.getText().toString(), code);
        } else {
            Toast.makeText(getContext(), "لطفا کد دریافتی را وارد کنید", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCodeVerifyFragmentResendButtonClicked() {
        // Passes isResend true, so the open code screen is kept and only the resend toast is
        // added.
        requestLoginToken(phoneNumberField.getText().toString(), true);
    }

    /**
     * The cast requires the host activity to be a BaseActivity. commitAllowingStateLoss lets the
     * add run even when the network callback arrives after the activity has saved its state, with
     * the risk that the added screen is lost on restore.
     */
    private void showCodeVerifyFragment() {
        ((BaseActivity) getActivity()).hideKeyboard();

        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups)
                .add(R.id.fragmentContainer, CodeVerifyFragment.newInstance(phoneNumberField.getText().toString()), CODE_VERIFY_FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Animation is optional. The target is found through the same tag used by
     * showCodeVerifyFragment.
     */
    private void hideCodeVerifyFragment(boolean isAnimationAllowed) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (isAnimationAllowed) {
            fragmentTransaction.setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);
        }

        Fragment targetFragment = fragmentManager.findFragmentByTag(CODE_VERIFY_FRAGMENT_TAG);

        fragmentTransaction.remove(targetFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public boolean isCodeVerifyFragmentShowing() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(CODE_VERIFY_FRAGMENT_TAG);
        return fragment != null;
    }

    /**
     * Back handling in two stages: pressing back while the code screen is open removes it with
     * animation and returns false. A second press finds no child under the tag and returns
     * BaseFragment's result.
     */
    @Override
    public boolean finishWithAnimation() {
        boolean finish = true;

        if (isCodeVerifyFragmentShowing()) {
            hideCodeVerifyFragment(true);
            finish = false;
        } else {
            finish = super.finishWithAnimation();
        }

        return finish;
    }
}
