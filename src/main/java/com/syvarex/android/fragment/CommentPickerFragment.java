/*
 * A picker that lists the comment strings passed in through the arguments and reports what the
 * user does to a listener: hide, accept the selected comment, or start a new one. The list is read
 * in checkPassedData and handed to a RecyclerViewCommentListPickerAdapter, whose selected position
 * picks the comment on accept. A listener is attached only when the host context implements the
 * interface. Without one, every button does nothing.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewCommentListPickerAdapter;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.interfaces.OnCommentPickerButtonsClickListener;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

/**
 * The surrounding container and the hide icon both close the picker, while the card swallows its
 * own taps.
 */
public class CommentPickerFragment extends V4Fragment {

    // model
    public ArrayList<String> comments;
    // ui
    public LinearLayout container;
    public CardView cardView;
    public ImageView hideImage;
    public LocaleAwareTextView acceptText;
    public LocaleAwareTextView newText;
    public RecyclerView recyclerView;
    // helper
    public RecyclerViewCommentListPickerAdapter adapter;
    // event
    public OnCommentPickerButtonsClickListener listener;

    public CommentPickerFragment() {
    }

    public static Fragment newInstance(ArrayList<String> comments) {
        Fragment fragment = new CommentPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ARG_COMMENTS", comments);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Unlike the other pickers, attachment does not fail without a listener; listener simply stays
     * null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCommentPickerButtonsClickListener) {
            this.listener = (OnCommentPickerButtonsClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen view is sent after the view exists, whenever it is created.
        sendScreenViewEvent();
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if (getArguments() != null) {
            if (getArguments().containsKey("ARG_COMMENTS")) {
                this.comments = getArguments().getStringArrayList("ARG_COMMENTS");
            }
        }
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        container = getView().findViewById(R.id.lnlContainer);
        cardView = getView().findViewById(R.id.cardView);
        hideImage = getView().findViewById(R.id.imgHide);
        acceptText = getView().findViewById(R.id.txtAccept);
        newText = getView().findViewById(R.id.txtNew);
        recyclerView = getView().findViewById(R.id.rclPickerList);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        setupRecyclerView();
        bindClickListeners();
    }

    public void sendScreenViewEvent() {
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }

    public final void bindClickListeners() {
        container.setOnClickListener(this::onContainerClick);
        // The no-op listener makes the card clickable, so taps on it are consumed rather than
        // passed to views beneath it.
        cardView.setOnClickListener(view -> {});
        hideImage.setOnClickListener(this::onHideClick);
        acceptText.setOnClickListener(this::onAcceptClick);
        newText.setOnClickListener(this::onNewCommentClick);
    }

    private void onContainerClick(View view){
        hideCommentPicker();
    }

    private void onHideClick(View view){
        hideCommentPicker();
    }

    private void onAcceptClick(View view){
        pickComment();
    }

    private void onNewCommentClick(View view){
        notifyNewComment();
    }

    public final void hideCommentPicker(){
        if (listener != null) {
            // Always asks the listener to hide with true, whether the tap came from the container
            // or the hide icon.
            listener.onHideCommentPickerRequest(true);
        }
    }

    public final void setupRecyclerView() {
        // The adapter gets the same comments reference that pickComment later indexes, so
        // positions from the adapter map directly into comments.
        adapter = new RecyclerViewCommentListPickerAdapter(getContext(), comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The result is an empty string when there is no adapter or nothing is selected. Otherwise it
     * is the entry at the selected position, so position 2 sends comments.get(2). The listener is
     * called in both cases.
     */
    public final void pickComment(){
        String comment = "";
        if (adapter != null) {
            int selectedPosition = adapter.getSelectedItemPosition();
            // -1 means nothing is selected
            if (selectedPosition != -1) {
                comment = comments.get(selectedPosition);
            }
        }
        if (listener != null) {
            listener.onPickComment(comment);
        }
    }

    public final void notifyNewComment(){
        if (listener != null) {
            listener.onNewCommentButtonClick();
        }
    }
}
