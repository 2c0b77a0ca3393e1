/*
 * Lets the user set a password or skip it, after which the host is told the user is logged in. One
 * click handler serves both buttons and branches on the view id. The action button validates the
 * two password fields and asks a fragment-scoped SetPasswordFragmentViewModel to change the
 * password. The no-password button notifies the listener at once. The change result returns
 * through observeChangePassword, which drives the loading dialog and either a success toast plus
 * login callback or an error dialog.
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
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.SetPasswordFragmentViewModel;

import javax.inject.Inject;

public class UserSetPasswordFragmentA extends BaseFragment implements Injectable {

    @Nullable
    public static OnPresentFragmentRequestListener getListener(UserSetPasswordFragmentA userSetPasswordFragment) {
        return userSetPasswordFragment.listener;
    }

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public OnPresentFragmentRequestListener listener;
    public SetPasswordFragmentViewModel viewModel;
    public LinearLayout actionButton;
    public LinearLayout noPasswordButton;
    public AppCompatEditText passwordEditText;
    public AppCompatEditText repeatPasswordEditText;

    public UserSetPasswordFragmentA() {
        // Required empty public constructor
    }

    /**
     * Both buttons share this handler, so a new clickable view needs its own case here; ids
     * without a case are ignored.
     */
    private void onButtonClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.lnlActionButton:
                String firstPass = passwordEditText.getText().toString();
                String repeatPass = repeatPasswordEditText.getText().toString();


                // Checks run in order and only the first failing one shows a toast. The password
                // must pass isValidString, match its repeat exactly under String.equals, and be at
                // least five characters long: "abcd" is rejected at length 4, while "abcde"
                // passes.
                if (!ValidatorHelper.isValidString(firstPass)) {
                    Toast.makeText(getContext(), getString(R.string.enterYourPasswordPlease), Toast.LENGTH_SHORT).show();
                } else if (!ValidatorHelper.isValidString(repeatPass)) {
                    Toast.makeText(getContext(), getString(R.string.enterRepeatOfYourNewPasswordPlease), Toast.LENGTH_SHORT).show();
                } else if (!firstPass.equals(repeatPass)) {
                    Toast.makeText(getContext(), getString(R.string.enteredPasswordsAreNotSame), Toast.LENGTH_SHORT).show();
                } else if (firstPass.length() < 5) {
                    Toast.makeText(getActivity(), getString(R.string.passwordLengthShouldBiggerThanFiveChar), Toast.LENGTH_SHORT).show();
                } else {
                    // Only the confirmed password is passed as the second argument, and the result
                    // arrives through observeChangePassword.
                    viewModel.changePassword("", firstPass);
                }
                break;
            case R.id.lytNoPassword:
                // The welcome toast appears even when there is no listener to notify.
                Toast.makeText(getContext(), getString(R.string.welcome), Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onUserLoggedIn(this);
                }
                break;
        }
    }

    public static Fragment newInstance() {
        Fragment fragment = new UserSetPasswordFragmentA();
        Bundle args = new Bundle();
        // An empty Bundle is attached, and this fragment reads no arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_set_password, container, false);
    }

    @Override
    public void observe() {
        super.observe();
        observeChangePassword();
    }

    /**
     * Tied to this fragment's view lifecycle. Show and hide share the key "Object" so the loading
     * dialog pairs up.
     */
    public final void observeChangePassword() {
        viewModel
                .changePasswordObservable()
                .observe(getViewLifecycleOwner(), new ResourceObserver<Object>(getResources()) {
                    @Override
                    public void onLoading(@Nullable Object data) {
                        showLoadingDialog(Object.class.getSimpleName());
                    }

                    @Override
                    public void onSuccess(@Nullable Object data) {
                        hideLoadingDialog(Object.class.getSimpleName());
                        Toast.makeText(getContext(), getString(R.string.passwordHasBeenSet), Toast.LENGTH_SHORT).show();
                        // Because of this null check, a host without the interface only sees the
                        // toast.
                        if (getListener(UserSetPasswordFragmentA.this) != null) {
                            getListener(UserSetPasswordFragmentA.this).onUserLoggedIn(UserSetPasswordFragmentA.this);
                        }
                    }

                    @Override
                    public void onError(@Nullable Object data, @Nullable String message) {
                        hideLoadingDialog(Object.class.getSimpleName());
                        // The fields keep their text on failure, so the user can correct them and
                        // retry.
                        new ErrorDialog(getContext(), message).show();
                    }
                });
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageForgotPassFirstStep);
    }

    @Override
    public void initUiFields(@NonNull View view) {
        super.initUiFields(view);

        actionButton = view.findViewById(R.id.lnlActionButton);
        noPasswordButton = view.findViewById(R.id.lytNoPassword);
        passwordEditText = view.findViewById(R.id.edtPassword);
        repeatPasswordEditText = view.findViewById(R.id.edtRepeatPassword);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();

        // One listener instance is shared by both buttons, and onButtonClick tells them apart by
        // id.
        View.OnClickListener globalClickListener = this::onButtonClick;

        actionButton.setOnClickListener(globalClickListener);
        noPasswordButton.setOnClickListener(globalClickListener);

    }

    @Override
    public void initializeViewModel() {
        // Scoped to this fragment, unlike the activity-scoped register view model, so the change
        // state is not shared with other fragments of the activity.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SetPasswordFragmentViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnPresentFragmentRequestListener)
            listener = (OnPresentFragmentRequestListener) context;
    }
}
