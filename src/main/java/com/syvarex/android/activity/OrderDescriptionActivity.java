/*
 * Lets the user enter a free-text order description. It takes an initial value from the
 * ARG_DESCRIPTION intent extra and shows it in an edit field. Tapping the enter area logs an
 * analytics event and returns the text to the caller under the same key with RESULT_OK. The first
 * menu action clears the field.
 */
package com.syvarex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.ViewGroup;

import com.syvarex.android.R;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.KeplerEvent;

public class OrderDescriptionActivity extends BaseActivity {

    /**
     * This key names both the incoming extra and the returned result extra.
     */
    public static String ARG_DESCRIPTION = "ARG_DESCRIPTION";
    /**
     * Stays empty unless the intent carries the key.
     */
    private String description = "";
    private ViewGroup container;
    private AppCompatEditText editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_description);
    }

    @Override
    protected void checkPassedData() {
        super.checkPassedData();
        Bundle args = getIntent().getExtras();
        // Checking for the key first means a missing extra keeps the "" default.
        if (args != null && args.containsKey(ARG_DESCRIPTION)) {
            description = args.getString(ARG_DESCRIPTION);
        }
    }

    @Override
    protected void initializeUiComponent() {
        super.initializeUiComponent();

        editText = (AppCompatEditText) findViewById(R.id.edtMain);
        container = (ViewGroup) findViewById(R.id.lytEnter);
        // The field is prefilled only when ValidatorHelper accepts the description held at this
        // point.
        if (ValidatorHelper.isValidString(description)) {
            editText.setText(description);
        }

        container.setOnClickListener(this::onEnterClicked);
    }

    /**
     * Builds the event from the field's text at the moment it is called. It is handed to
     * logKeplerEvent as a method reference, not as a finished event.
     */
    private KeplerEvent buildKeplerEvent() {
        KeplerEvent.StringDetail details = new KeplerEvent.StringDetail(editText.getText().toString());
        return new KeplerEvent("basket", "", details, "", -1, -1);
    }

    private void onEnterClicked(View v) {
        analyticsHelper.logKeplerEvent("description", this::buildKeplerEvent);

        Intent result = new Intent();
        result.putExtra(ARG_DESCRIPTION, editText.getText().toString());
        // The result is set before finishing so that the caller receives the text.
        setResult(RESULT_OK, result);

        IntentHelper.finishActivityWithAnimation(this);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.action_bar_title_order_description);
    }

    @Override
    protected void onFirstMenuClicked() {
        super.onFirstMenuClicked();
        // Clears the text only; a result is returned only through the enter tap.
        editText.setText("");
    }

    @Override
    protected int getFirstMenuImageResource() {
        return R.drawable.svg_delete_dark;
    }
}
