/*
 * Shows tag search results as a RecyclerView list of single text rows. Each bound row gets its
 * text from the result's highlight, or from its title when the highlight is null or empty, styled
 * by SearchResultParent.setSpans with a dark blue resolved once in the constructor. Tapping a row
 * forwards the result to the optional SearchFragmentController and then logs an analytics event.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.interfaces.SearchFragmentController;
import com.syvarex.android.model.SearchResultParent;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class TagSearchAdapter extends RecyclerView.Adapter<TagSearchAdapter.ViewHolder> {

    public Context context;
    public ArrayList<SearchResultParent> parents;
    public int highlightColor;
    public final SearchFragmentController controller;
    public AnalyticsHelper analytics;

    public TagSearchAdapter(Context context, ArrayList<SearchResultParent> parents, SearchFragmentController controller, AnalyticsHelper analytics) {
        this.context = context;
        this.parents = parents;
        this.controller = controller;
        this.analytics = analytics;
        highlightColor = ContextCompat.getColor(context, R.color.colorDarkBlue);
    }

    @Override
    public int getItemCount() {
        return parents.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SearchResultParent parent = parents.get(position);
        // The listener is replaced on every bind, so a recycled holder never keeps the previous
        // item's closure. It captures the result and the position as they were at bind time.
        holder.container.setOnClickListener(view -> handleTagClick(parent, holder, position, view));
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the title.
        String info = TextUtils.isEmpty(parent.getHighlight()) ? parent.getTitle() : parent.getHighlight();
        SearchResultParent.setSpans(holder.nameView, info, highlightColor);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(com.syvarex.android.R.layout.item_search_tag, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The controller receives the holder's adapter position read at tap time, while the analytics
     * label is the position captured when the row was bound. The controller may be null, but
     * analytics may not.
     */
    private void handleTagClick(SearchResultParent parent, ViewHolder holder, int position, View view) {
        if (controller != null) {
            controller.onTagClick(parent, holder.getAdapterPosition());
        }
        analytics.setEvent("search result dish", "" + position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;
        public LocaleAwareTextView nameView;

        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.lnlContainer);
            nameView = (LocaleAwareTextView) view.findViewById(R.id.txtName);
        }

    }
}
