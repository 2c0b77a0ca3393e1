/*
 * Collects a name, last name, optional email and password for a phone number passed in through
 * arguments, validates them and asks a UserRegisterViewModel to register. The overridden hooks
 * follow V4Fragment's lifecycle order. checkPassedData reads the phone number and code.
 * initUiFields binds the views. Then initializeViewModel, observe and initializeUiComponent run in
 * that order, so the view model exists before it is observed and before the button can submit. The
 * result returns through observeRegister, which drives the loading dialog, analytics events, and
 * either the listener's login callback or an error dialog.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.api.requests.RegisterWithOptionalPassRequest;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.UserRegisterViewModel;

import javax.inject.Inject;

public class UserRegisterFragmentA extends BaseFragment implements Injectable {
    /**
     * Bundle keys shared by newInstance, which writes them, and checkPassedData, which reads them
     * back.
     */
    private static final String ARG_CELLPHONE_NUMBER = "ARG_CELLPHONE_NUMBER";
    private static final String ARG_CELLPHONE_CODE = "ARG_CELLPHONE_CODE";

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public UserRegisterViewModel viewModel;
    public OnPresentFragmentRequestListener listener;

    /**
     * Filled from the arguments in checkPassedData and sent unchanged in the registration request.
     */
    public String cellphoneNumber;
    public String cellphoneCode;

    public LinearLayout registerButton;
    public AppCompatEditText nameEditText;
    public AppCompatEditText lastNameEditText;
    public AppCompatEditText emailEditText;
    public AppCompatEditText passwordEditText;


    public UserRegisterFragmentA() {
        // Required empty public constructor
    }

    /**
     * The values travel in a Bundle rather than in constructor parameters. The framework can then
     * recreate the fragment through the empty constructor and still find the phone number and
     * code.
     */
    public static Fragment newInstance(String cellphoneNumber, String cellphoneCode) {
        Fragment fragment = new UserRegisterFragmentA();
        Bundle args = new Bundle();
        args.putString(ARG_CELLPHONE_NUMBER, cellphoneNumber);
        args.putString(ARG_CELLPHONE_CODE, cellphoneCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        // Without arguments both fields keep their current values, which are null on a fresh
        // instance.
        if (getArguments() != null) {
            cellphoneNumber = getArguments().getString(ARG_CELLPHONE_NUMBER);
            cellphoneCode = getArguments().getString(ARG_CELLPHONE_CODE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_register, container, false);
    }

    @Override
    public void observe() {
        super.observe();
        observeRegister();
    }

    public final void observeRegister() {
        // The observer is bound to the fragment's own lifecycle, not its view's, and watches the
        // activity-scoped view model from initializeViewModel.
        viewModel
                .observeRegister()
                .observe(this, new ResourceObserver<LoginUser>(getResources()) {
                    @Override
                    public void onLoading(@Nullable LoginUser data) {
                        // Show and hide use the same LoginUser key, so each hide matches the
                        // dialog shown while loading.
                        showLoadingDialog(LoginUser.class.getSimpleName());
                    }

                    @Override
                    public void onSuccess(@Nullable LoginUser data) {
                        hideLoadingDialog(LoginUser.class.getSimpleName());
                        analyticsHelper.sendAdjustEvent("old register", "");
                        analyticsHelper.setEvent("signup", "success");
                        listener.onUserLoggedIn(UserRegisterFragmentA.this);
                    }

                    @Override
                    public void onError(@Nullable LoginUser data, @Nullable String message) {
                        // On failure the form keeps its text, a failed signup is recorded, and the
                        // observer's message is shown in an error dialog.
                        hideLoadingDialog(LoginUser.class.getSimpleName());
                        analyticsHelper.setEvent("signup", "failed");
                        new ErrorDialog(getContext(), message).show();
                    }
                });
    }

    /**
     * Checks run in order and only the first failing one shows a toast. Nothing is sent until name
     * and last name pass ValidatorHelper.isValidString. The password is not checked here.
     */
    public final void submitRegistration() {

        if (!ValidatorHelper.isValidString(nameEditText.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.enterYourNamePlease), Toast.LENGTH_SHORT).show();
        } else if (!ValidatorHelper.isValidString(lastNameEditText.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.enterYourLastNamePlease), Toast.LENGTH_SHORT).show();

        } else if (ValidatorHelper.isValidString(emailEditText.getText().toString())
                && !ValidatorHelper.isValidEmail(emailEditText.getText().toString())) {
            // Reached only when isValidString accepts the email text and isValidEmail rejects it.
            // Email text that isValidString rejects skips the format check and is sent as typed.
            Toast.makeText(getContext(), getString(R.string.emailFormatInvalid), Toast.LENGTH_SHORT).show();

        } else {
            // Arguments are positional, with last name before first name, so this order must match
            // the RegisterWithOptionalPassRequest constructor.
            RegisterWithOptionalPassRequest requestBody = new RegisterWithOptionalPassRequest(cellphoneNumber,
                    passwordEditText.getText().toString(),
                    lastNameEditText.getText().toString(),
                    nameEditText.getText().toString(),
                    emailEditText.getText().toString(), cellphoneCode);

            viewModel.register(requestBody);
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageUserRegister);
    }

    @Override
    public void initUiFields(@NonNull View view) {
        super.initUiFields(view);

        nameEditText = view.findViewById(R.id.edtName);
        lastNameEditText = view.findViewById(R.id.edtLastName);
        emailEditText = view.findViewById(R.id.edtEmail);
        passwordEditText = view.findViewById(R.id.edtPassword);
        registerButton = view.findViewById(R.id.lnlRegisterButton);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // Runs after initUiFields has bound registerButton, so the button is not null here.
        registerButton.setOnClickListener(this::onRegisterButtonClick);
    }

    private void onRegisterButtonClick(View view) {
        submitRegistration();
    }

    @Override
    public void initializeViewModel() {
        // Scoping to getActivity() shares one UserRegisterViewModel with anything else in the same
        // activity that requests it. It also keeps that instance for the activity's lifetime
        // rather than this fragment's.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(UserRegisterViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // listener stays null when the host context does not implement
        // OnPresentFragmentRequestListener.
        if (context instanceof OnPresentFragmentRequestListener)
            listener = (OnPresentFragmentRequestListener) context;
    }
}
