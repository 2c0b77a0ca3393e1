/*
 * Shows inbox messages with title, body, time, a read-state colour strip and a marker for messages
 * with more to open. Each row's tap hands its InboxMessage to OnInboxMessageClickListener.
 * Everything shown is read from the message at bind time.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnInboxMessageClickListener;
import com.syvarex.android.model.InboxMessage;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ViewHolder> {

    public Context context;
    public ArrayList<InboxMessage> messages;
    public OnInboxMessageClickListener listener;

    /**
     * messages is held by reference, so the caller's later changes appear only after it notifies
     * the adapter.
     */
    public InboxAdapter(Context context, ArrayList<InboxMessage> messages, OnInboxMessageClickListener listener) {
        this.context = context;
        this.messages = messages;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater
                .inflate(R.layout.item_messages_list, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup mainLayout, moreLayout;
        public LocaleAwareTextView bodyText, titleText, dateText;
        public View statusView;

        public ViewHolder(View v) {
            super(v);
            mainLayout = (ViewGroup) v.findViewById(R.id.lytMain);
            bodyText = (LocaleAwareTextView) v.findViewById(R.id.txtText);
            titleText = (LocaleAwareTextView) v.findViewById(R.id.txtTitle);
            dateText = (LocaleAwareTextView) v.findViewById(R.id.txtDate);
            statusView = v.findViewById(R.id.lytStatus);
            moreLayout = (ViewGroup) v.findViewById(R.id.lytMore);

        }
    }

    /**
     * listener is called without a null check, so the adapter needs a non-null listener before any
     * row is tapped.
     */
    private void handleMessageClick(InboxMessage message, View view) {
        listener.onMessageClick(message);
    }

    private void handleMessageRepeatClick(InboxMessage message, View view) {
        listener.onMessageClick(message);
    }


    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InboxMessage message = messages.get(position);
        // setOnClickListener keeps only the latest listener, so taps reach
        // handleMessageRepeatClick. Both handlers forward the same message to
        // listener.onMessageClick.
        holder.mainLayout.setOnClickListener(view -> {
            handleMessageClick(message, view);
        });
        holder.mainLayout.setOnClickListener(view -> {
            handleMessageRepeatClick(message, view);
        });
        holder.bodyText.setText(message.getText());
        holder.titleText.setText(message.title());
        holder.dateText.setText(message.getTime());
        // The read state chooses between two colour resources, resolved through ContextCompat on
        // every bind.
        if (message.isRead())
            holder.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.textColorDarkThird));
        else
            holder.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // The extra marker shows when the message is modal or launchable, and is hidden otherwise
        // so recycled rows reset.
        if (message.isModal() || message.isLaunchable())
            holder.moreLayout.setVisibility(View.VISIBLE);
        else
            holder.moreLayout.setVisibility(View.GONE);
    }
}
