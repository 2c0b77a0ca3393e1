/*
 * A phone-number confirmation screen that shows where a code was sent, takes the code typed by the
 * user or read from an incoming SMS, and reports accept, hide and resend actions to a listener.
 * The listener is the host context or, failing that, the parent fragment. The phone number arrives
 * through the arguments, and the text and click handlers are set up in initializeUiComponent. A
 * 60-second CountDownTimer keeps the resend control disabled after each send and is cancelled when
 * the view is destroyed. SMS arrivals come through the view model's LiveData and submit the
 * extracted code right away.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnCodeVerifyFragmentButtonClickListener;
import com.syvarex.android.model.IncomingSMS;
import com.syvarex.android.psa.broadcastReceiver.SMSReceiver;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.CodeVerifyViewModel;

import javax.inject.Inject;

public class CodeVerifyFragment extends V4Fragment {

    // model
    public String phoneNumber;
    // ui
    public CardView cardView;
    public LinearLayout containerLayout;
    public ViewGroup resendCodeLayout;
    public LocaleAwareTextView acceptButtonText;
    public LocaleAwareTextView topDescriptionText;
    public LocaleAwareTextView popUpTitleText;
    public LocaleAwareTextView countDownTimerText;
    public AppCompatEditText codeEditText;
    public ImageView popUpIcon;
    // event
    public OnCodeVerifyFragmentButtonClickListener listener;

    @Inject public ViewModelProvider.Factory viewModelFactory;
    public CodeVerifyViewModel viewModel;
    /**
     * The countdown now running; onDestroyView cancels it and sets it back to null.
     */
    private CountDownTimer resendTimer;

    public CodeVerifyFragment() {
    }

    /**
     * The number is stored under ARG_PHONE_NUMBER, the key checkPassedData reads it back from.
     */
    public static Fragment newInstance(String phoneNumber) {
        Fragment fragment = new CodeVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_PHONE_NUMBER", phoneNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The listener is resolved in order: the host context first, then the parent fragment. If the
     * context does not implement the interface and there is no parent, attachment fails with
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCodeVerifyFragmentButtonClickListener) {
            this.listener = (OnCodeVerifyFragmentButtonClickListener) context;
        } else if (getParentFragment() != null) {
            onAttachFragment(getParentFragment());
        } else {
            throw new ClassCastException(context.toString() + " must implement OnCodeVerifyFragmentButtonClickListener");
        }
    }

    /**
     * Called from onAttach with the parent fragment. It throws unless that fragment implements the
     * listener, so attaching with a non-listener parent fails.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onAttachFragment(Fragment childFragment) {
        if (childFragment instanceof OnCodeVerifyFragmentButtonClickListener) {
            this.listener = (OnCodeVerifyFragmentButtonClickListener) childFragment;
        } else {
            throw new ClassCastException(childFragment.toString() + " must implement OnCodeVerifyFragmentButtonClickListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A screen-view event is sent each time the view is inflated, so recreating the view
        // reports the screen again.
        sendScreenViewEvent();
        return inflater.inflate(R.layout.fragment_code_verify, container, false);
    }

    /**
     * Cancelling first stops onTick and onFinish from writing to text and layout views after the
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if (getArguments() != null) {
            if (getArguments().containsKey("ARG_PHONE_NUMBER")) {
                this.phoneNumber = getArguments().getString("ARG_PHONE_NUMBER");
            }
        }
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        cardView = view.findViewById(R.id.cardView);
        containerLayout = view.findViewById(R.id.lnlContainer);
        resendCodeLayout = view.findViewById(R.id.lytReSendCode);
        acceptButtonText = view.findViewById(R.id.txtAccept);
        topDescriptionText = view.findViewById(R.id.txtTopDescription);
        popUpTitleText = view.findViewById(R.id.txtPopUpTitle);
        countDownTimerText = view.findViewById(R.id.countDownTimer);
        codeEditText = view.findViewById(R.id.edtCode);
        popUpIcon = view.findViewById(R.id.imgPopUpIcon);
    }

    /**
     * Starts the resend countdown and SMS listening as soon as the screen is shown, so the first
     * resend is blocked for 60 seconds.
     */
    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        codeEditText.requestFocus();
        bindClickListeners();
        startResendTimer();
        updateUi();
        SMSReceiver.Companion.startListeningForSMS(getContext());
    }

    @Override public void initializeViewModel() {
        // Scoped to this fragment through the injected factory, so the same view model instance is
        // returned while the fragment lives.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CodeVerifyViewModel.class);
    }

    @Override
    public void observe() {
        super.observe();
        viewModel.getSmsLiveData().observe(this, this::onSmsReceived);
    }

    public void sendScreenViewEvent() {
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(this.getClass()));
    }

    /**
     * With a valid phone number, the description becomes the text resource, a line break, then the
     * number. An empty or invalid number leaves the text resource alone.
     */
    public final void updateUi() {
        String topDesc = getString(R.string.enterTheCodeWhichSentToYourCellphone);
        if (ValidatorHelper.isValidString(phoneNumber)) {
            topDesc = topDesc + "\n" + phoneNumber;
        }
        topDescriptionText.setText(topDesc);
        popUpTitleText.setText(getString(R.string.confirmPhoneNumber));
        popUpIcon.setImageResource(R.drawable.svg_phone_white);
    }

    public final void bindClickListeners() {
        // The no-op listener makes the card clickable, so it consumes taps on itself instead of
        // letting them reach views beneath it.
        cardView.setOnClickListener(v -> {
        });
        containerLayout.setOnClickListener(this::onContainerClick);
        resendCodeLayout.setOnClickListener(this::onResendClick);
        acceptButtonText.setOnClickListener(this::onAcceptClick);
    }

    /**
     * Null emissions are ignored. Otherwise the code extracted from the body fills the field and
     * is submitted at once, as if accept had been tapped.
     */
    private void onSmsReceived(IncomingSMS sms){
        if (sms != null) {
            String code = ValidatorHelper.extractCodeFromSMS(sms.getBody());
            codeEditText.setText(code);
            notifyAcceptClicked();
        }
    }

    private void onContainerClick(View view){
        notifyHideClicked();
    }

    private void onResendClick(View view){
        resendCode();
    }

    private void onAcceptClick(View view){
        notifyAcceptClicked();
    }

    public final void notifyHideClicked(){
        if (listener != null) {
            listener.onCodeVerifyFragmentHideButtonClicked();
        }
    }

    /**
     * The code is an empty string when the field is not yet bound. Otherwise the typed text is
     * passed through NumberHelper.toEnglishNumber before it reaches the listener.
     */
    public final void notifyAcceptClicked(){
        String enteredCode = "";
        if (codeEditText != null) {
            enteredCode = NumberHelper.with().toEnglishNumber(codeEditText.getText().toString());
        }
        if (listener != null) {
            listener.onCodeVerifyFragmentAcceptButtonClicked(enteredCode);
        }
    }

    /**
     * Restarts the countdown and SMS listening before telling the host, so the resend control is
     * disabled again right away.
     */
    public final void resendCode(){
        startResendTimer();
        SMSReceiver.Companion.startListeningForSMS(getContext());
        if (listener != null) {
            listener.onCodeVerifyFragmentResendButtonClicked();
        }
    }

    /**
     * Disables the resend layout and dims it to half opacity, then counts down 60 s in 1 s ticks.
     * Integer division truncates, so 42500 ms left shows "(42)". onFinish re-enables the layout,
     * clears the text and restores full opacity.
     */
    public final void startResendTimer() {
        resendCodeLayout.setEnabled(false);
        resendCodeLayout.setAlpha(0.5f);
        resendTimer = new CountDownTimer(60000, 1000) {

            public void onFinish() {
                resendCodeLayout.setEnabled(true);
                countDownTimerText.setText("");
                resendCodeLayout.setAlpha(1f);
            }

            public void onTick(long millisUntilFinished) {
                countDownTimerText.setText("(" + String.valueOf(millisUntilFinished / 1000) + ")");
            }

        }.start();
    }
}
