/*
 * Settings screen that shows build and device details and lets the user pick the API base URL and
 * an optional host. selectCurrentServer reads the stored base URL and checks the matching radio
 * button. onCheckedChanged fills the URL field and decides whether it can be edited. The save
 * button passes the field's text and getCustomHost's result to ApiConstants.setBaseUrlAndHost,
 * which writes them through the injected SharedPreferences.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.FlavorHelper;
import com.syvarex.android.helper.ValidatorHelper;

import javax.inject.Inject;

public class DevSettingsActivity extends BaseActivity {
    public RadioGroup serverRadioGroup;
    public TextView infoText;
    public EditText urlEditText;
    public AppCompatEditText hostEditText;
    public Group logGroup;
    public View actionButtonContainer;

    @Inject
    public UserManager userManager;
    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public FlavorHelper flavorHelper;

    private void onSaveClicked(View view) {
        // The URL text is saved exactly as shown, with no format check here. A host that is blank
        // or rejected by the validator is passed as null.
        ApiConstants.setBaseUrlAndHost(sharedPreferences, urlEditText.getText().toString(), getCustomHost());
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        infoText = findViewById(R.id.txtInfo);
        serverRadioGroup = findViewById(R.id.grpSelectedServer);
        urlEditText = findViewById(R.id.txtUrl);
        findViewById(R.id.btnCustom);
        hostEditText = findViewById(R.id.edtTxtHost);
        actionButtonContainer = findViewById(R.id.lnlActionButton);
        logGroup = findViewById(R.id.group);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // The log controls appear only when MyApplication reports logging enabled.
        logGroup.setVisibility(MyApplication.isLogEnabled() ? View.VISIBLE : View.GONE);
        infoText.setText(buildDeviceInfo());
        // The listener is attached before selectCurrentServer runs. RadioGroup.check then fires
        // onCheckedChanged, which disables the URL field for the three preset servers; without
        // this order the field would stay editable for them.
        serverRadioGroup.setOnCheckedChangeListener(this::onCheckedChanged);
        actionButtonContainer.setOnClickListener(this::onSaveClicked);
        selectCurrentServer();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_settings);
    }

    @Override
    public String getPageTitle() {
        return "Edit Api`s URL";
    }

    @Nullable
    public final String getCustomHost() {
        String value = hostEditText.getText().toString();
        // Returns the typed host only when ValidatorHelper.isValidString accepts it, and null
        // otherwise.
        return ValidatorHelper.isValidString(value) ? value : null;
    }

    public final String buildDeviceInfo() {

        String locale = ApplicationUtility.with(MyApplication.applicationContext).getLocale();
        String deviceInfo = "App Version Name= " + MyApplication.VersionName +
                "\n" + "App Version Code = " + MyApplication.VersionCode +
                "\n" + "Locale = " + locale +
                "\n" + "UDID = " + MyApplication.UDID +
                "\n" + "Model= " + MyApplication.Model +
                "\n" + "StoreName = " + MyApplication.STORE_NAME;

        // The username line is added only for a logged-in user, so getUser() is not called when no
        // one is logged in.
        if (userManager.isUserLogin()) {
            deviceInfo += "\n" + "UserName = " + userManager.getUser().getUsername();
        }

        return deviceInfo;
    }

    public final void selectCurrentServer() {
        String baseUrl = ApiConstants.getBaseURL(sharedPreferences);

        // The three preset URLs map to their own buttons. Any other stored value is copied into
        // the field unchanged and marked custom.
        switch (baseUrl) {
            case "https://dev.service.example":
                urlEditText.setText("https://dev.service.example");
                serverRadioGroup.check(R.id.btnDevelopment);
                break;
            case "https://staging.service.example":
                urlEditText.setText("https://staging.service.example");
                serverRadioGroup.check(R.id.btnStaging);
                break;
            case "https://api.service.example":
                urlEditText.setText("https://api.service.example");
                serverRadioGroup.check(R.id.btnProduction);
                break;
            default:
                urlEditText.setText(baseUrl);
                serverRadioGroup.check(R.id.btnCustom);
                break;
        }
    }


    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.btnDevelopment:
                urlEditText.setText("https://dev.service.example");
                urlEditText.setEnabled(false);
                break;
            case R.id.btnStaging:
                urlEditText.setText("https://staging.service.example");
                urlEditText.setEnabled(false);
                break;
            case R.id.btnProduction:
                urlEditText.setText("https://api.service.example");
                urlEditText.setEnabled(false);
                break;
            // Choosing custom re-enables editing and replaces the field with the stored base URL,
            // discarding any preset URL text left from an earlier choice.
            case R.id.btnCustom:
                urlEditText.setEnabled(true);
                urlEditText.setText(ApiConstants.getBaseURL(sharedPreferences));
                break;
        }
    }
}
