/*
 * Shows a horizontal strip of cuisine cards for one main-page section. The card size is computed
 * once in the constructor from the screen width and applied by each new ViewHolder, so
 * initCardSize must run before any holder is created. Binding sets the name and background image.
 * A tap logs analytics with the section index and the holder's position, then notifies
 * OnMainPageItemClickListener.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnMainPageItemClickListener;
import com.syvarex.android.model.Cuisine;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.MainPageItemCuisineCollection;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.List;

public class MainPageCuisineAdapter extends RecyclerView.Adapter<MainPageCuisineAdapter.ViewHolder> {

    public Context context;
    public List<Cuisine> cuisines;
    public OnMainPageItemClickListener listener;
    public int cardWidth, cardHeight, sectionIndex;
    public AnalyticsHelper analyticsHelper;

    /**
     * The cuisines are read from the collection once here, so later changes to the collection
     * reach the adapter only if they change that same list object.
     */
    public MainPageCuisineAdapter(Context context, MainPageItemCuisineCollection collection,
                                  OnMainPageItemClickListener listener, int sectionIndex, AnalyticsHelper analyticsHelper) {
        this.context = context;
        this.analyticsHelper = analyticsHelper;
        this.sectionIndex = sectionIndex;
        this.listener = listener;
        this.cuisines = collection.getData().getCuisines();
        initCardSize();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater
                .inflate(R.layout.item_main_page_cuisine, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LocaleAwareTextView titleText;
        public ViewGroup container;
        public ImageView image;

        public ViewHolder(View v) {
            super(v);
            titleText = (LocaleAwareTextView) v.findViewById(R.id.txtCuisine);
            container = (ViewGroup) v.findViewById(R.id.lytMain);
            image = (ImageView) v.findViewById(R.id.imgCuisine);

            // Sizes are applied once per holder at creation, not at bind, because every card has
            // the same size.
            container.getLayoutParams().width = MainPageCuisineAdapter.getCardWidth(MainPageCuisineAdapter.this);
            container.getLayoutParams().height = MainPageCuisineAdapter.getCardHeight(MainPageCuisineAdapter.this);
        }
    }

    public final void initCardSize() {
        cardWidth = computeCardWidth();
        cardHeight = computeCardHeight(cardWidth);
    }

    public final int computeCardHeight(int width) {
        // Example: with a width of 472 the height is (int) 212.4 = 212.
        return (int) (width * 0.45);
    }

    public final int computeCardWidth() {
        // Example: if the screen is 1080 px and 20 dp is 60 px, the width is (int) (1020 / 2.16) =
        // (int) 472.2 = 472, so a little over two cards fit across.
        return (int) ((MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(20)) / 2.16);
    }

    private void handleCuisineClick(Cuisine cuisine, ViewHolder holder, View view) {
        // With no listener the tap does nothing, and no analytics are logged either.
        if (listener != null) {
            analyticsHelper.logKeplerEvent("categories", ()-> createKeplerEvent(cuisine, holder));
            analyticsHelper.setEvent("cuisine item" , cuisine.getCuisineId() + "");
            listener.onCuisineClicked(cuisine);

        }
    }

    @Override
    public int getItemCount() {
        return cuisines.size();
    }

    /**
     * getAdapterPosition is read when the event is built at click time, so it reflects the row's
     * current place, or RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
     */
    private KeplerEvent createKeplerEvent(Cuisine cuisine, ViewHolder holder) {
        KeplerEvent keplerEvent = new KeplerEvent("home_page", "",
                new KeplerEvent.StringDetail(cuisine.getName()),
                "click", String.valueOf(holder.getAdapterPosition()),
                sectionIndex, String.valueOf(cuisine.getCuisineId()));
        return keplerEvent;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Cuisine cuisine = cuisines.get(position);
        holder.titleText.setText(cuisine.getName());
        // With no usable image URL, the pending request is cancelled so an earlier load for this
        // recycled view cannot replace the placeholder.
        if (ValidatorHelper.isValidString(cuisine.getBackgroundImage())) {
            Picasso.get().load(cuisine.getBackgroundImage()).into(holder.image);
        } else {
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.ph_cuisine);
        }
        holder.container.setOnClickListener(view -> {
            handleCuisineClick(cuisine, holder, view);
        });

    }

    /**
     * These static getters let the inner ViewHolder read the precomputed size from its enclosing
     * adapter.
     */
    public static int getCardWidth(MainPageCuisineAdapter adapter) {
        return adapter.cardWidth;
    }

    public static int getCardHeight(MainPageCuisineAdapter adapter) {
        return adapter.cardHeight;
    }
}
