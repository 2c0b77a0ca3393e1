/*
 * Lets a logged-in user top up account credit, either by choosing a preset amount or by typing a
 * custom one, then opens the payment page the server returns. Credit and top-up requests go
 * through IncreaseCreditViewModel, whose two LiveData streams are observed in observeViewModel.
 * Credit results refresh the balance label; top-up results open a view intent or show an error
 * dialog. initializeUiComponent builds the amount list, wires the listeners and then calls
 * refreshCredit, which shows either the form or a login prompt. Login is started for a result with
 * request code 238, and a successful result re-runs refreshCredit.
 */
package com.syvarex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewIncreaseCreditListAdapter;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.response.Credit;
import com.syvarex.android.api.response.IncreaseCredit;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.IncreaseCreditViewModel;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class IncreaseCreditActivity extends BaseActivity {

    @Inject
    public UserManager userManager;
    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Preset amounts in ascending order, and each list index equals the adapter position. The last
     * entry, 100000, serves both as the "greater than" label and as the upper limit in
     * onIncreaseClicked.
     */
    public final ArrayList<Integer> amounts = new ArrayList<>(Arrays.asList(10000, 20000, 50000, 100000));
    public IncreaseCreditViewModel viewModel;
    public AppCompatEditText amountInput;
    public LocaleAwareTextView currentCreditText;
    public ScrollView contentScroll;
    public LinearLayout increaseButton;
    public LinearLayout loginPrompt;
    public LinearLayout loginButton;
    public LinearLayout inputContainer;
    public RecyclerView amountList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeViewModel();
        setContentView(R.layout.activity_increase_credit);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageIncreaseCredit);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        amountInput = findViewById(R.id.edtIncreaseCredit);
        currentCreditText = findViewById(R.id.txtCurrentCredit);
        contentScroll = findViewById(R.id.scrollView);
        increaseButton = findViewById(R.id.lnlIncreaseCreditButton);
        loginPrompt = findViewById(R.id.viewLoginPrompt);
        loginButton = findViewById(R.id.btnLogin);
        inputContainer = findViewById(R.id.lnlInputContainer);
        amountList = findViewById(R.id.viewAmountList);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        setupAmountList();
        setupListeners();
        refreshCredit();
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(IncreaseCreditViewModel.class);
    }

    public final void observeViewModel() {
        observeCredit();
        observeIncreaseCredit();
    }

    public final void observeCredit() {
        viewModel.observeCredit().observe(this, new ResourceObserver<Credit>(getResources()) {
            @Override
            public void onLoading(@Nullable Credit data) {

            }

            @Override
            public void onSuccess(@Nullable Credit data) {
                // Success re-renders from userManager.getUser() rather than from data, so the
                // label shows whatever credit the user manager holds.
                refreshCreditText();
            }

            @Override
            public void onError(@Nullable Credit data, @Nullable String message) {
                new ErrorDialog(IncreaseCreditActivity.this, message).show();
            }
        });
    }

    public final void observeIncreaseCredit() {
        viewModel.observeIncreaseCredit().observe(this, new ResourceObserver<IncreaseCredit>(getResources()) {
            @Override
            public void onLoading(@Nullable IncreaseCredit data) {
                // The loading dialog is keyed by this class's simple name, and the success and
                // error branches both hide it with the same key.
                showLoadingDialog(IncreaseCredit.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable IncreaseCredit data) {
                hideLoadingDialog(IncreaseCredit.class.getSimpleName());
                // A null response or an empty url shows the bank-port error instead of navigating.
                if (data != null && ValidatorHelper.isValidString(data.getUrl())) {
                    // The server's path is appended to the base URL read from sharedPreferences.
                    // The activity finishes right after the view intent is started.
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(ApiConstants.getBaseURL(sharedPreferences) + data.getUrl()));
                    startActivity(viewIntent);
                    finishWithAnimation();
                } else {
                    new ErrorDialog(IncreaseCreditActivity.this, getString(R.string.errorInRelationToTheBanksPort)).show();
                }
            }

            @Override
            public void onError(@Nullable IncreaseCredit data, @Nullable String message) {
                hideLoadingDialog(IncreaseCredit.class.getSimpleName());
                new ErrorDialog(IncreaseCreditActivity.this, message).show();
            }
        });
    }

    /**
     * For a logged-in user, the cached balance is shown at once and a fresh one is requested; its
     * success calls refreshCreditText again. Otherwise only the login prompt is visible.
     */
    public final void refreshCredit() {
        if (userManager.isUserLogin()) {
            refreshCreditText();
            viewModel.getCredit();
            showContent();
        } else {
            showLoginPrompt();
        }
    }

    /**
     * Builds one label per preset plus a final custom entry, so the adapter holds amounts.size() +
     * 1 rows (five here). The input starts at the first preset, 10000.
     */
    public final void setupAmountList() {
        ArrayList<String> items = new ArrayList<String>();
        for (int i = 0; i < amounts.size(); i++) {
            items.add(NumberHelper.with().formattedPersianNumber(amounts.get(i)) + " " + getString(R.string.toman));
        }
        items.add(String.format(getString(R.string.TheAmountGreaterThanXToman), NumberHelper.with().formattedPersianNumber(amounts.get(amounts.size() - 1))));
        amountInput.setText(String.valueOf(amounts.get(0)));
        amountList.setLayoutManager(new LinearLayoutManager(this));
        amountList.setAdapter(new RecyclerViewIncreaseCreditListAdapter(this, items, 0, this::onAmountSelected));
    }

    /**
     * Position amounts.size() is the custom row. With four presets, tapping position 4 expands the
     * input and clears it, but only when it is not already visible, so a typed value survives a
     * repeated tap. Tapping position 2 collapses the input and writes 50000.
     */
    private void onAmountSelected(int position, boolean isChecked) {
        if (position == amounts.size()) {
            if (inputContainer.getVisibility() != View.VISIBLE) {
                Utils.expand(inputContainer);
                amountInput.setText("");
            }
        } else {
            Utils.collapse(inputContainer);
            amountInput.setText(String.valueOf(amounts.get(position)));
        }
    }

    public final void setupListeners() {
        amountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Input longer than six characters after digit conversion is left unformatted;
                // onIncreaseClicked rejects it on submit.
                if (NumberHelper.convertToEnglishNumber(getAmountInput().getText().toString()).length() > 6) {
                    return;
                }
                try {
                    // The watcher detaches itself before setText, because setting text from
                    // afterTextChanged would fire this same watcher again.
                    amountInput.removeTextChangedListener(this);
                    String newPrice = NumberHelper.convertToEnglishNumber(getAmountInput().getText().toString());
                    if (ValidatorHelper.isValidString(newPrice)) {
                        int priceInt = Integer.parseInt(newPrice);
                        // Reformats the parsed value with NumberHelper and moves the cursor to the
                        // end, since setText resets the selection.
                        getAmountInput().setText(NumberHelper.with().format(priceInt));
                        getAmountInput().setSelection(getAmountInput().getText().toString().length());
                    }
                    amountInput.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    amountInput.addTextChangedListener(this);
                }
            }
        });

        increaseButton.setOnClickListener(this::onIncreaseClicked);
        loginButton.setOnClickListener(this::onLoginClicked);
    }

    public final void showContent() {
        loginPrompt.setVisibility(View.GONE);
        contentScroll.setVisibility(View.VISIBLE);
    }

    public final void showLoginPrompt() {
        contentScroll.setVisibility(View.GONE);
        loginPrompt.setVisibility(View.VISIBLE);
    }

    public final void refreshCreditText() {
        // Formats the user manager's integer credit with formattedPersianNumber and passes it
        // through changeMinusPosition before appending the currency label.
        String currentCredit = NumberHelper.with().formattedPersianNumber(userManager.getUser().getIntegerCredit());
        currentCredit = NumberHelper.with().changeMinusPosition(currentCredit);
        currentCreditText.setText(currentCredit + " " + getString(R.string.toman));
    }

    /**
     * Range checks apply only while the custom input is visible; a preset choice skips them. For
     * example, a typed 150000 exceeds 100000 and a typed 1000 fails the more-than-1000 rule, each
     * showing a toast, while 1001 passes. The six-character limit below is checked on every path
     * before submitIncrease.
     */
    private void onIncreaseClicked(View v) {
        if (inputContainer.getVisibility() == View.VISIBLE) {
            String rawMoneyAmount = NumberHelper.convertToEnglishNumber(amountInput.getText().toString());
            if (ValidatorHelper.isValidString(rawMoneyAmount)) {
                int priceInt = Integer.parseInt(rawMoneyAmount);
                if (priceInt > amounts.get(amounts.size() - 1)) {
                    Toast.makeText(this, String.format(getString(R.string.TheAmountEnteredMustBeLessThanXToman), NumberHelper.with().formattedPersianNumber(amounts.get(amounts.size() - 1))), Toast.LENGTH_SHORT).show();
                    return;
                } else if (priceInt <= 1000) {
                    Toast.makeText(this, String.format(getString(R.string.TheAmountEnteredMustBeMoreThanXToman), NumberHelper.with().formattedPersianNumber(1000)), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        if (NumberHelper.convertToEnglishNumber(amountInput.getText().toString()).length() > 6) {
            Toast.makeText(this, getString(R.string.theAmountEnteredIsNotCorrect), Toast.LENGTH_SHORT).show();
            return;
        }
        submitIncrease();
    }

    /**
     * Request code 238 must match the check in onActivityResult; the launcher argument is passed
     * through to the login screen.
     */
    private void onLoginClicked(View v) {
        Bundle data = new Bundle();
        data.putInt("ARG_LAUNCHER_ACTIVITY", 3);
        IntentHelper.startLoginActivityForResult(this, 238, data);
    }

    public final void submitIncrease() {
        // Sends the digit-converted text as a string. An empty value shows a prompt instead of
        // making a request.
        String enteredMoneyAmount = NumberHelper.convertToEnglishNumber(amountInput.getText().toString());
        if (ValidatorHelper.isValidString(enteredMoneyAmount)) {
            viewModel.increaseCredit(enteredMoneyAmount);
        } else {
            Toast.makeText(this, getString(R.string.enterYourDesiredAmountPlease), Toast.LENGTH_SHORT).show();
        }
    }

    private AppCompatEditText getAmountInput() {
        return amountInput;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request is handled here; a login that does not return RESULT_OK leaves
        // the prompt in place.
        if (requestCode == 238) {
            if (resultCode == Activity.RESULT_OK)
                refreshCredit();
        }
    }

    /**
     * Handles a return through a deep link whose scheme matches the case below, reading its status
     * query parameter with Boolean.parseBoolean. That call yields true only for "true" (ignoring
     * case), so a missing parameter reads as false.
     */
    @Override
    public void checkDeepLink() {
        super.checkDeepLink();
        if (getIntent().getData() != null) {
            switch (getIntent().getData().getScheme()) {
                case "zoodfoodp": {
                    boolean isSuccessfulPayment = Boolean.parseBoolean(getIntent().getData().getQueryParameter("status"));
                    if (!isSuccessfulPayment) {
                        new ErrorDialog(this, getString(R.string.yourCreditHasRisenSuccessfully)).show();
                        viewModel.getCredit();
                    } else {
                        Toast.makeText(this, getString(R.string.unsuccessfulPayment), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }
}
