/*
 * Gets its view model from the injected factory and reads the message id from the intent. It
 * starts observing the view model's message, then asks the view model to load that id and set its
 * read flag. showMessage fills the screen each time the observed message changes.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.InboxMessage;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.MessageViewViewModel;

import javax.inject.Inject;

/**
 * Shows one inbox message, chosen by the "ARG_MESSAGE_ID" extra, in its modal form: image, text
 * and a button that opens the message's link. Opening it marks the message read.
 */
public class MessageViewActivity extends BaseActivity {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public MessageViewViewModel viewModel;
    public ImageView modalImage;
    public LocaleAwareTextView modalText;
    public LocaleAwareTextView actionButton;

    @Override
    public String getPageTitle() {
        return getString(R.string.inbox);
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MessageViewViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_view);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        modalImage = findViewById(R.id.imgModal);
        modalText = findViewById(R.id.txtModalText);
        actionButton = findViewById(R.id.btnMessageAction);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // Gives -1 when the extra is missing; the value is passed unchanged to both view-model
        // calls.
        int messageId = getIntent().getIntExtra("ARG_MESSAGE_ID", -1);
        viewModel.getMessage().observe(this, this::showMessage);
        viewModel.getMessageById(messageId);
        viewModel.setMessageReadFlag(messageId);
    }

    /**
     * The DAO gives null while no row has the id; the screen then stays empty.
     */
    private void showMessage(InboxMessage message) {
        if (message == null) {
            return;
        }
        if (txtTitle != null) {
            txtTitle.setText(message.title());
        }
        // Prefers the modal text and falls back to the plain text when the modal text is not a
        // valid string.
        modalText.setText(ValidatorHelper.isValidString(message.getModalText()) ? message.getModalText() : message.getText());
        if (ValidatorHelper.isValidString(message.getModalImage())) {
            ImageLoader.loadImage(this, message.getModalImage(), null, modalImage);
        } else {
            // Hides the image view when there is no image, rather than leaving an empty frame.
            modalImage.setVisibility(View.GONE);
        }
        // The button shows only for a launchable message; without button text it keeps the
        // layout's label, and a click launches the message from this activity.
        if (message.isLaunchable()) {
            actionButton.setVisibility(View.VISIBLE);
            if (ValidatorHelper.isValidString(message.getButtonText())) {
                actionButton.setText(message.getButtonText());
            }
            actionButton.setOnClickListener(v -> message.launch(this));
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }
}
