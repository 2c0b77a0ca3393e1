/*
 * Data-binding adapter: a layout's setAdapter attribute routes to this method, which turns the
 * RecyclerView into a reversed horizontal list.
 */
package com.syvarex.android.social.search.fragment;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SocialCuisineRecyclerViewBinding {
    @BindingAdapter("setAdapter")
    public static void bindRecyclerViewAdapter(RecyclerView recyclerView, RecyclerView.Adapter<? extends  RecyclerView.ViewHolder> adapter) {
        recyclerView.setHasFixedSize(true);
        // With reverseLayout true, items are laid out from the end, so in a left-to-right layout
        // the first item sits at the right edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, true));
        recyclerView.setAdapter(adapter);
    }
}
