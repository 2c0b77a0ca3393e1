package com.syvarex.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvarex.android.R;

/**
 * Shows a push that arrives while the app is in the foreground, as a dialog: the "notifTitle" and
 * "notifMessage" extras that NotificationExtender puts.
 */
public class ActivityDialog extends AppCompatActivity {

    public TextView txtNotifTitle;
    public TextView txtNotifMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        txtNotifTitle = findViewById(R.id.txtNotifTitle);
        txtNotifMessage = findViewById(R.id.txtNotifMessage);
        txtNotifTitle.setText(getIntent().getStringExtra("notifTitle"));
        txtNotifMessage.setText(getIntent().getStringExtra("notifMessage"));
    }
}
