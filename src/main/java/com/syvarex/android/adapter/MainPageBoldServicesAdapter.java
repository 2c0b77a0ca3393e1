/*
 * Shows main-page service tiles as cards sized from the screen width. All tiles share one Rebound
 * Spring: each bound holder registers a listener that copies the spring's value into its view's
 * scale. animateItems restarts the spring, so every bound tile grows back in together. Taps pass
 * the service to OnMainPageItemClickListener.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.squareup.picasso.Picasso;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnMainPageItemClickListener;
import com.syvarex.android.model.MainPageItemServices;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.List;

public class MainPageBoldServicesAdapter extends RecyclerView.Adapter<MainPageBoldServicesAdapter.ViewHolder> {

    public Context context;
    public List<MainPageItemServices.MainPageItemServicesService> services;
    public OnMainPageItemClickListener listener;
    public int primaryColor;
    public Spring spring;

    public MainPageBoldServicesAdapter(Context context, List<MainPageItemServices.MainPageItemServicesService> services,
                                       OnMainPageItemClickListener listener, AnalyticsHelper analyticsHelper) {
        this.context = context;
        this.services = services;
        this.listener = listener;

        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);

        // SpringConfig takes tension 400 and friction 30; setting the end value to 1 lets the
        // tiles settle at full size.
        spring = SpringSystem.create().createSpring();
        spring.setSpringConfig(new SpringConfig(400, 30));
        spring.setEndValue(1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.item_main_page_bold_services, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LocaleAwareTextView titleText;
        public ViewGroup container;
        public ImageView icon;
        public CardView card;
        public SimpleSpringListener springListener;

        public ViewHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.imgIcon);
            card = (CardView) v.findViewById(R.id.lytMain);
            titleText = (LocaleAwareTextView) v.findViewById(R.id.txtTitle);
            container = (ViewGroup) v.findViewById(R.id.lytContainer);
        }
    }

    private void handleServiceClick(MainPageItemServices.MainPageItemServicesService service, View view) {
        if (listener != null)
            listener.onServiceClicked(service);
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MainPageItemServices.MainPageItemServicesService service = services.get(position);
        // The height is set on every bind from the current screen width; the width comes from the
        // layout.
        holder.container.getLayoutParams().height = computeItemHeight();

        // A recycled holder still has its old listener on the shared spring; removing it first
        // keeps one listener per holder and stops an old closure from scaling this view again.
        if (holder.springListener != null)
            spring.removeListener(holder.springListener);
        holder.springListener = new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                float mScale = (float) spring.getCurrentValue();
                holder.itemView.setScaleX(mScale);
                holder.itemView.setScaleY(mScale);
            }
        };
        spring.addListener(holder.springListener);

        holder.titleText.setText(service.getTitle());
        // Cancelling any earlier load and clearing the image stops a recycled card from showing
        // the previous service's icon or a late-finishing earlier request.
        Picasso.get().cancelRequest(holder.icon);
        holder.icon.setImageResource(android.R.color.transparent);

        // Only the first icon URL is used; a service with no icons keeps the transparent image.
        if (ValidatorHelper.listSize(service.getIcon()) > 0) {
            Picasso.get().load(service.getIcon().get(0)).into(holder.icon);
        }
        // An unparseable or missing background colour falls back to primaryColor.
        holder.card.setCardBackgroundColor(Utils.tryParseColor(service.getBackgroundColor(), primaryColor));
        holder.card.setOnClickListener(view -> {
            handleServiceClick(service, view);
        });
    }

    /**
     * Example: if the screen is 1080 px wide and 20 dp converts to 60 px, the width is (1080 - 60)
     * / 2 = 510 and the height is (int) 382.5 = 382.
     */
    public final int computeItemHeight() {
        return (int) (computeItemWidth() * 3f / 4f);
    }

    public final int computeItemWidth() {
        return (MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(20)) / 2;
    }

    /**
     * Resetting the current value to 0 and targeting 1 drives every registered listener through
     * the scales from 0 to 1.
     */
    public void animateItems() {
        spring.setCurrentValue(0);
        spring.setEndValue(1);
    }

    public void setParentPosition(int parentPosition) {

    }
}
