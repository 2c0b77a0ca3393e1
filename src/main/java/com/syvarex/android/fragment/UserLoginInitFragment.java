/*
 * Runs the phone-number step of sign-in: the action button validates the typed number and asks the
 * view model whether it is registered, and the observer of that check picks the next step. A
 * registered number with a password opens the password page, otherwise a code-verify child
 * fragment is added under CODE_VERIFY_FRAGMENT_TAG. The child reports back through the
 * OnCodeVerifyFragmentButtonClickListener callbacks: accept sends the token with the number, and
 * resend reruns the check. The token observer then either logs the user in and opens the
 * set-password page or opens registration, based on loginFlow, which only a completed registration
 * check sets. Back navigation closes the child before leaving the page.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.LoginWithTokenRequest;
import com.syvarex.android.api.response.CheckPhoneNumberRegistered;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnCodeVerifyFragmentButtonClickListener;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.Utils;
import com.syvarex.android.viewmodel.UserLoginInitViewModel;

import javax.inject.Inject;

/**
 * A page fragment for the first step of user login by phone number.
 */
public class UserLoginInitFragment extends BaseFragment implements OnCodeVerifyFragmentButtonClickListener
{
    //region +++++ Constant(s) +++++
    public static final String CODE_VERIFY_FRAGMENT_TAG = "CODE_VERIFY_FRAGMENT_TAG";
    //endregion


    //region ~~~~~ Instance(s) ~~~~~
    @Inject
    public UserManager userManager;
    /**
     * Read by initializeViewModel, so it must be injected before that method runs.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    //endregion


    //region ----- Private Field(s)  -----
    // View Model
    public UserLoginInitViewModel viewModel;

    // Listener(s)
    public OnPresentFragmentRequestListener presentFragmentListener;

    /**
     * Written only by the phone-check observer from data.isRegistered() and read by the token
     * observer. It is false until a check succeeds.
     */
    public boolean loginFlow;//to determine flow of page(because this page is using also for registering user)
    //endregion


    //region ----- UI Field(s)  -----

    public AppCompatEditText phoneNumberField;
    /**
     * The whole layout acts as the submit button; its click runs validateAndCheckPhone.
     */
    public LinearLayout actionButtonLayout;
    //endregion



//region +++++ Lifecycle Method(s) +++++
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_user_login_by_phone_number, container, false);
    }

    //endregion
    @Override
    public void onCodeVerifyFragmentAcceptButtonClicked(String token) {
        // A token that fails isValidString only shows a toast. Otherwise the number is read from
        // the field again at this moment and passed through Utils.addZero, so any edit made after
        // the check is what gets sent with the token.
        if (ValidatorHelper.isValidString(token))
            viewModel.sendToken(new LoginWithTokenRequest(Utils.addZero(phoneNumberField.getText().toString()),token));
        else
            Toast.makeText(getContext(), getString(R.string.enterReceivedCodePlease), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCodeVerifyFragmentResendButtonClicked() {
        // Resend reruns the full validation and registration check. If the child is still showing,
        // the success branch's isCodeVerifyFragmentShowing guard stops a second child from being
        // added.
        validateAndCheckPhone();
    }

    /**
     * Intentionally empty; hiding needs no action on this page.
     */
    @Override
    public void onCodeVerifyFragmentHideButtonClicked() {}

    //region ############ Initialization Method(s) ############
    /**
     * Use this factory method to get a new instance of this fragment.
     *
     * @return A new instance of UserLoginInitFragment.
     */
    public static Fragment newInstance() {
        UserLoginInitFragment fragment = new UserLoginInitFragment();
        // The bundle stays empty because the page takes no parameters; the phone number comes only
        // from the field.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    //endregion


    //region ############ Override Method(s) ############

    @Override
    public boolean finishWithAnimation() {
        // While the code-verify child is open, back only removes the child and returns false so
        // the page stays. Only when no child is found does the base class handle finishing.
        if (isCodeVerifyFragmentShowing()) {
            removeCodeVerifyFragment();
            return false;
        }
        else {
            return super.finishWithAnimation();
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageEnterByPhoneNumber);
    }
    //endregion


    //region @@@@@@@@@@@@ UI Method(s) @@@@@@@@@@@@
    @Override
    public void initUiFields(View parentView) {
        super.initUiFields(parentView);


        // Both views must exist in fragment_user_login_by_phone_number, because later code uses
        // them without null checks.
        phoneNumberField = parentView.findViewById(R.id.edtPhoneNumber);
        actionButtonLayout = parentView.findViewById(R.id.lnlActionButton);
    }

    @Override
    public void initializeUiComponent() {


        actionButtonLayout.setOnClickListener(this::onActionButtonClicked);
    }

    @Override
    public void initializeViewModel() {
        // The provider is scoped to this fragment, so the same view model instance serves the
        // button handlers and both observers and is kept across configuration changes.
        viewModel = new ViewModelProvider(this,viewModelFactory).get(UserLoginInitViewModel.class);
    }
    //endregion


    //region >>>>>>>>>>>> Logic Method(s) <<<<<<<<<<<<


    /**
     * Validate entered form values and start checking phone number.
     */
    public final void validateAndCheckPhone() {

        // Validation order matters: an empty field shows the "enter your phone number" message and
        // never reaches the format check.
        String phoneNumber =phoneNumberField.getText().toString();

        if (!ValidatorHelper.isValidString(phoneNumber)) {
            Toast.makeText(getContext(),
                    getString(R.string.enterYourPhoneNumberPlease),
                    Toast.LENGTH_SHORT)
                    .show();
        }
        else if (!ValidatorHelper.isValidCellphone(phoneNumber)) {
            Toast.makeText(getContext(),
                    getString(R.string.phoneNumberFormatIsInvalid),
                    Toast.LENGTH_SHORT)
                    .show();
        }
        else {
            // Focus is cleared before the request starts, so the field no longer holds focus while
            // the check runs.
            phoneNumberField.clearFocus();

            // Check phone number registration
            viewModel.checkPhoneNumberRegistration(Utils.addZero(phoneNumber));
        }
    }

    //endregion


    //region $$$$$$$$$$$$ Event(s) $$$$$$$$$$$$
    private void onActionButtonClicked(View view) {
        validateAndCheckPhone();
    }

    //endregion


    //region &&&&&&&&&&&& Utility Method(s) &&&&&&&&&&&&

    public boolean isCodeVerifyFragmentShowing() {
        // Presence is judged only by the tag lookup in the child manager, the same tag
        // showCodeVerifyFragment uses when it adds the child.
        return getChildFragmentManager().findFragmentByTag(CODE_VERIFY_FRAGMENT_TAG) != null;
    }
    /**
     * Remove code verify fragment from page.
     */
    public final void removeCodeVerifyFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);
        // The fragment is found by the same tag that isCodeVerifyFragmentShowing checks;
        // finishWithAnimation calls this only after that check has passed.
        transaction.remove(fragmentManager.findFragmentByTag(CODE_VERIFY_FRAGMENT_TAG));
        // commitAllowingStateLoss lets the removal run even after the fragment's state was saved,
        // at the cost of the change not being restored with that state.
        transaction.commitAllowingStateLoss();
    }
    /**
     * Show code verify fragment.
     */
    public final void showCodeVerifyFragment() {
        // Hide keyboard
        BaseActivity parent = (BaseActivity) getActivity();
        // The cast requires the host activity to be a BaseActivity.
        parent.hideKeyboard();

        // The child goes into R.id.fragmentContainer under CODE_VERIFY_FRAGMENT_TAG, and both
        // lookups depend on that tag. It receives the phone number held by the view model, not the
        // current field text.
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups)
                .add(R.id.fragmentContainer,
                        CodeVerifyFragment.newInstance(viewModel.getPhoneNumber()),
                        CODE_VERIFY_FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }
    //endregion


    //region //////////// Observe Method(s) ////////////
    @Override
    public void observe() {
        // Both observers use viewModel, so initializeViewModel must run before observe.
        super.observe();
        observePhoneCheck();
        observeSentToken();
    }

    public final void observeSentToken() {
        // The fragment is the lifecycle owner, so results arrive only while it is active. The
        // loading dialog is keyed by the LoginUser simple name so that show and hide pair up for
        // this request alone.
        viewModel.observeSentToken().observe(this,new ResourceObserver<LoginUser>(getResources()) {
            @Override
            public void onError(@Nullable LoginUser data, @Nullable String message) {
                hideLoadingDialog(LoginUser.class.getSimpleName());
                analyticsHelper.setEvent("login","failed");
                new ErrorDialog(getContext(),message).show();
            }

            @Override
            public void onLoading(@Nullable LoginUser data) {
                showLoadingDialog(LoginUser.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable LoginUser data) {
                hideLoadingDialog(LoginUser.class.getSimpleName());

                // Reaching the token step with loginFlow true means the number is registered but
                // has no password, because a registered number with a password went to the
                // password page. The session is stored through userManager before the set-password
                // page opens.
                if (loginFlow) {
                    analyticsHelper.setEvent("check phone", "set password");

                    userManager.login(data.getUser(), data.getVipDiscountPlans(),
                            data.getNested_jwt(), data.getTokenResult(), analyticsHelper);

                    presentFragmentListener.onPresentFragmentRequest(UserLoginInitFragment.this,
                            UserLoginInitFragment.class.getSimpleName(),
                            UserSetPasswordFragmentA.newInstance());

                }
                else {
                    // An unregistered number goes to registration, carrying the phone number and
                    // code kept by the view model.
                    presentFragmentListener.onPresentFragmentRequest(UserLoginInitFragment.this,
                            UserLoginInitFragment.class.getSimpleName(),
                            UserRegisterFragmentA.newInstance(viewModel.getPhoneNumber(),viewModel.getCode()));
                    analyticsHelper.setEvent("check phone", "sign up");

                }


            }
        });
    }


    public final void observePhoneCheck() {
        viewModel.observeCheckPhoneNumber()
                .observe(this, new ResourceObserver<CheckPhoneNumberRegistered>(getResources()) {
            @Override
            public void onError(@Nullable CheckPhoneNumberRegistered data, @Nullable String message) {
                hideLoadingDialog(CheckPhoneNumberRegistered.class.getSimpleName());
                new ErrorDialog(getContext(),message).show();
            }

            @Override
            public void onLoading(@Nullable CheckPhoneNumberRegistered data) {
                showLoadingDialog(CheckPhoneNumberRegistered.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable CheckPhoneNumberRegistered data) {
                hideLoadingDialog(CheckPhoneNumberRegistered.class.getSimpleName());

                // loginFlow is set before branching, so a later token result uses the outcome of
                // this check.
                loginFlow = data.isRegistered();
                analyticsHelper.setEvent("verify phone", loginFlow ? "login" : "register");

                // Show login with password page
                if (loginFlow && data.hasPassword()) {
                    // A registered number with a password skips code verification. The password
                    // page receives the number passed through Utils.addZero.
                    analyticsHelper.setEvent("check phone", "login");


                    presentFragmentListener
                            .onPresentFragmentRequest(
                                    UserLoginInitFragment.this,
                                    UserLoginInitFragment.class.getSimpleName(),
                                    UserLoginWithCellphoneAndPassFragment.newInstance(Utils.addZero(viewModel.getPhoneNumber())));
                }
                else if (!isCodeVerifyFragmentShowing()) {
                    // Every other case needs the code. If the child is already open, for example
                    // after a resend, it is reused rather than added again.
                    showCodeVerifyFragment();
                }


            }
        });
    }
    //endregion


    //region >>>>>>>>>>>>> Life Cycle Method(s) <<<<<<<<<<<<<
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener is assigned only when the host implements OnPresentFragmentRequestListener.
        if (context instanceof OnPresentFragmentRequestListener) {
            presentFragmentListener = (OnPresentFragmentRequestListener) context;
        }
    }
    //endregion

}
