/*
 * Runs the first step of password recovery: the user chooses email or SMS as the recovery channel
 * and then submits. The user name, email and cellphone come from the arguments; the two contact
 * values are shown as the choices, and tapping one stores the type and highlights it. Submitting
 * sends a ForgetPasswordRequest for the stored user name and type, and on success asks the host to
 * present UserForgotPasswordSecondStepFragment with the same values; errors show a dialog.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.R;
import com.syvarex.android.api.ApiCallerClass;
import com.syvarex.android.api.requests.ForgetPasswordRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.api.responses.ForgetPassResponse;
import com.syvarex.android.dialogs.ErrorDialog;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;

import org.json.JSONObject;

public class UserForgotPasswordFirstStepFragment extends BaseFragment {

    public static final String ARG_USER_NAME = "ARG_USER_NAME";
    public static final String ARG_USER_EMAIL = "ARG_USER_EMAIL";
    public static final String ARG_USER_CELLPHONE = "ARG_USER_CELLPHONE";
    /**
     * Values of authenticationType, sent in the request as chosen and compared in
     * selectAuthenticationType.
     */
    public static final String AUTHENTICATION_TYPE_EMAIL = "email";
    public static final String AUTHENTICATION_TYPE_SMS = "sms";
    private OnPresentFragmentRequestListener listener;
    private String userName;
    private String userEmail;
    private String userCellphone;
    /**
     * Null until the user taps one of the two options; the action button refuses to submit while
     * it is not a valid string.
     */
    private String authenticationType;
    private TextView emailTextView;
    private TextView cellphoneTextView;
    private ImageView emailTick;
    private ImageView cellphoneTick;

    /**
     * Stores only the three strings in the arguments; onCreate copies each key that is present.
     */
    public static Fragment newInstance(boolean hasNextStep, String userName, String userEmail, String userCellphone) {

        UserForgotPasswordFirstStepFragment fragment = new UserForgotPasswordFirstStepFragment();

        Bundle args = new Bundle();
        args.putString(ARG_USER_NAME, userName);
        args.putString(ARG_USER_EMAIL, userEmail);
        args.putString(ARG_USER_CELLPHONE, userCellphone);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            if (getArguments().containsKey(ARG_USER_EMAIL))
                userEmail = getArguments().getString(ARG_USER_EMAIL);

            if (getArguments().containsKey(ARG_USER_CELLPHONE))
                userCellphone = getArguments().getString(ARG_USER_CELLPHONE);

            if (getArguments().containsKey(ARG_USER_NAME))
                userName = getArguments().getString(ARG_USER_NAME);

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnPresentFragmentRequestListener)
            listener = (OnPresentFragmentRequestListener) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_forget_password_first_step, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();

    }

    private void setupViews() {

        // getView() is non-null here because this runs from onViewCreated; the labels and tick
        // images are kept in fields because selectAuthenticationType restyles them later.
        final LinearLayout lnlUserEmailContainer = (LinearLayout) getView().findViewById(R.id.lnlUserEmailContainer);
        final LinearLayout lnlUserCellphoneContainer = (LinearLayout) getView().findViewById(R.id.lnlUserCellphoneContainer);
        final LinearLayout lnlActionButton = (LinearLayout) getView().findViewById(R.id.lnlActionButton);
        emailTextView = (TextView) getView().findViewById(R.id.txtUserEmail);
        cellphoneTextView = (TextView) getView().findViewById(R.id.txtUserCellphone);
        emailTick = (ImageView) getView().findViewById(R.id.imgUserNameTick);
        cellphoneTick = (ImageView) getView().findViewById(R.id.imgUserCellphoneTick);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {

                    case R.id.lnlUserEmailContainer:
                        selectAuthenticationType(AUTHENTICATION_TYPE_EMAIL);
                        break;
                    case R.id.lnlUserCellphoneContainer:
                        selectAuthenticationType(AUTHENTICATION_TYPE_SMS);
                        break;
                    case R.id.lnlActionButton:

                        // Submits only after a method was picked; otherwise shows a short toast
                        // and sends nothing.
                        if (ValidatorHelper.isValidString(authenticationType))
                            submitForgotPassword();
                        else
                            Toast.makeText(getContext(), "\u0644\u0638\u0641\u0627 \u06cc\u06a9\u06cc \u0627\u0632 \u0631\u0648\u0634\u200c\u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f", Toast.LENGTH_SHORT).show();

                        break;
                }

            }
        };

        lnlUserEmailContainer.setOnClickListener(onClickListener);
        lnlUserCellphoneContainer.setOnClickListener(onClickListener);
        lnlActionButton.setOnClickListener(onClickListener);

        //set text to TextView
        emailTextView.setText(userEmail);
        // Both labels show the values read from the arguments in onCreate.
        cellphoneTextView.setText(userCellphone);

    }

    @Override
    public String getPageTitle() {
        // The title comes from a string resource, so it needs the fragment attached to a context.
        return getString(R.string.pageForgotPassFirstStep);
    }

    private void selectAuthenticationType(String currentAuthenticationType) {

        // The type is stored before the check, so any string is kept; a value that fails
        // isValidString or matches neither constant leaves the current colours and ticks as they
        // are.
        authenticationType = currentAuthenticationType;

        if (ValidatorHelper.isValidString(currentAuthenticationType)) {

            int checkedTextColor = ContextCompat.getColor(getContext(), R.color.textColorDarkPrimary);
            int defaultTextColor = ContextCompat.getColor(getContext(), R.color.textColorDarkHint);

            // Exactly one option ends up highlighted: the chosen label gets the primary colour and
            // an on tick, the other is reset to the hint colour and an off tick.
            if (currentAuthenticationType.equals(AUTHENTICATION_TYPE_EMAIL)) {

                emailTextView.setTextColor(checkedTextColor);
                cellphoneTextView.setTextColor(defaultTextColor);
                emailTick.setImageResource(R.drawable.ic_tick_on);
                cellphoneTick.setImageResource(R.drawable.ic_tick_off);

            } else if (currentAuthenticationType.equals(AUTHENTICATION_TYPE_SMS)) {

                emailTextView.setTextColor(defaultTextColor);
                cellphoneTextView.setTextColor(checkedTextColor);
                emailTick.setImageResource(R.drawable.ic_tick_off);
                cellphoneTick.setImageResource(R.drawable.ic_tick_on);

            }

        }

    }

    private void submitForgotPassword() {

        // Sends the user name with the chosen type; the remaining arguments are fixed values.
        ForgetPasswordRequest forgetPasswordRequest = new ForgetPasswordRequest(userName, authenticationType, "", "", "", "INPUT_TYPE_USERNAME");

        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(forgetPasswordRequest, new ApiCallerClass.MonResponse() {

                    @Override
                    public void onResponse(AbstractResponse result, JSONObject rawResponse) {

                        ForgetPassResponse response = (ForgetPassResponse) result;

                        // On success the host is asked to present the second step, built from the
                        // same user name and type, in place of this fragment, which is identified
                        // by its simple class name.
                        if (listener != null)
                            listener.onPresentFragmentRequest(UserForgotPasswordFirstStepFragment.this, UserForgotPasswordFirstStepFragment.class.getSimpleName(), UserForgotPasswordSecondStepFragment.newInstance(userName, authenticationType, false));

                    }

                    @Override
                    public void onError(String message, int code) {
                        // Failures only show the returned message in a dialog; the user stays on
                        // this step and can choose and submit again.
                        ErrorDialog errorDialog = new ErrorDialog(getContext(), message);
                        errorDialog.show();
                    }
                }
                ,
                getActivity());

    }

}
