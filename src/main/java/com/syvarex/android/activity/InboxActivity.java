/*
 * Shows the user's inbox messages in a vertical list, or an empty placeholder when there are none.
 * initializeViewModel creates the view model and initUiFields looks up the list and placeholder
 * views. initializeUiComponent then builds the adapter before subscribing, so the adapter exists
 * when the first result arrives. Each result is copied into the list the adapter was given, and a
 * tap marks the message read before opening it.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.InboxAdapter;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.InboxMessage;
import com.syvarex.android.viewmodel.InboxViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InboxActivity extends BaseActivity {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public InboxViewModel viewModel;
    public ViewGroup emptyHolder;
    public RecyclerView messageList;
    /**
     * Handed to the adapter in initAdapter and afterwards changed only in place, so the adapter
     * keeps the same list reference.
     */
    public ArrayList<InboxMessage> messages = new ArrayList<>();
    public InboxAdapter adapter;

    @Override
    public String getPageTitle() {
        return getString(R.string.inbox);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // Must run before observeMessages, because updateMessages calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        observeMessages();
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(InboxViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        emptyHolder = findViewById(R.id.viewEmptyHolder);
        messageList = findViewById(R.id.rclMessages);
    }

    public final void initAdapter() {
        adapter = new InboxAdapter(this, messages, this::onMessageClicked);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(adapter);
    }

    /**
     * The read flag is set by id before navigating, in both branches. Modal messages open
     * MessageViewActivity with the id under ARG_MESSAGE_ID; any other message launches itself.
     */
    private void onMessageClicked(InboxMessage message) {
        viewModel.setMessageReadFlag(message.getId());
        if (message.isModal()) {
            Bundle data = new Bundle();
            data.putInt("ARG_MESSAGE_ID", message.getId());
            IntentHelper.startActivity(this, MessageViewActivity.class, data);
        } else {
            message.launch(this);
        }
    }

    public final void observeMessages() {
        // Subscribes first and then requests the load, so the loaded list is delivered to
        // updateMessages.
        viewModel.observeMessages().observe(this, this::updateMessages);
        viewModel.getMessages();
    }

    /**
     * A non-empty result replaces the old entries. When listSize reports zero, only the view
     * visibility changes.
     */
    private void updateMessages(List<InboxMessage> messages) {
        if (ValidatorHelper.listSize(messages) > 0) {
            showContent();
            this.messages.clear();
            this.messages.addAll(messages);
            adapter.notifyDataSetChanged();
        } else {
            showEmptyHolder();
        }
    }

    /**
     * showContent and showEmptyHolder set the two views to opposite states, so exactly one of them
     * is visible.
     */
    public void showContent() {
        messageList.setVisibility(View.VISIBLE);
        emptyHolder.setVisibility(View.GONE);
    }

    public void showEmptyHolder() {
        messageList.setVisibility(View.GONE);
        emptyHolder.setVisibility(View.VISIBLE);
    }
}
