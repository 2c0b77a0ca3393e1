/*
 * Binds restaurant cards showing an open/closed overlay, a discount label, the name, category and
 * address, a logo, a rating chip colored from the model, and a row of badge images. A closed
 * restaurant without pre-order gets a closed message, unless one of today's schedules opens within
 * the next hour; in that case the overlay shows the minutes left. Card margins depend on position,
 * so the list has outer margins and cards are evenly spaced. A card tap reports the position and
 * disables the card for two seconds. A tap on a badge that has a description reports both the
 * position and the badge index.
 */
package com.syvarex.android.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.squareup.picasso.Picasso;
import com.syvarex.android.Helper.MetricHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.Helper.RoundedTransformation;
import com.syvarex.android.Model.Badge;
import com.syvarex.android.Model.Restaurant;
import com.syvarex.android.Model.Schedule;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnRestaurantSelectListener;
import com.syvarex.android.utils.RTextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RecyclerViewRestaurantAdapter extends RecyclerView.Adapter<RecyclerViewRestaurantAdapter.ViewHolder> {

    private OnRestaurantSelectListener restaurantSelectListener;
    private Context context;
    private ArrayList<Restaurant> restaurants;
    private LayoutInflater layoutInflater;
    /**
     * Fixed when the adapter is created; every opening countdown below is measured from this
     * moment.
     */
    private Date currentTime = new Date();
    /**
     * Worked values of the mapping below: Sunday (1) gives 1 % 7 + 1 = 2, Saturday (7) gives 7 % 7
     * + 1 = 1, and Friday (6) gives 7.
     */
    private int firstWeekdayIndex;

    /**
     * Stays false when the first constructor is used.
     */
    private boolean hasTopMargin;

    public RecyclerViewRestaurantAdapter(Context context, ArrayList<Restaurant> restaurants, OnRestaurantSelectListener onRestaurantSelectListener) {
        this.context = context;
        this.restaurants = restaurants;
        this.restaurantSelectListener = onRestaurantSelectListener;

        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Set at construction from today's day of the week. Calendar.DAY_OF_WEEK runs from
        // SUNDAY (1) to SATURDAY (7), mapped here through (day % 7) + 1 to the schedules' Saturday=1
        // to Friday=7. Schedules are matched against this value.
        firstWeekdayIndex = Calendar.getInstance(Locale.US).get(Calendar.DAY_OF_WEEK) % 7 + 1;
    }

    /**
     * Same as the other constructor, plus hasTopMargin, which raises the first card's top margin
     * from 10dp to 56dp.
     */
    public RecyclerViewRestaurantAdapter(Context context, ArrayList<Restaurant> restaurants, boolean hasTopMargin, OnRestaurantSelectListener onRestaurantSelectListener) {
        this.context = context;
        this.restaurants = restaurants;
        this.restaurantSelectListener = onRestaurantSelectListener;
        this.hasTopMargin = hasTopMargin;

        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        firstWeekdayIndex = Calendar.getInstance(Locale.US).get(Calendar.DAY_OF_WEEK) % 7 + 1;
    }

    @Override
    public int getItemCount() {
        return restaurants.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.recycler_view_restaurant_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // set open / closed overlay
        if (restaurants.get(position).isOpen()) {

            holder.closeOverlayText.setVisibility(View.GONE);

        } else {

            holder.closeOverlayText.setVisibility(View.VISIBLE);

            // With pre-order enabled, the overlay shows the pre-order label instead of a closing
            // message or countdown.
            if (restaurants.get(position).isPreOrderEnabled())
                holder.closeOverlayText.setText("پیش سفارش");
            else {
                holder.closeOverlayText.setText("رستوران بسته است");
                // Every schedule for today is checked. If several open within the hour, the last
                // matching one in the list sets the text.
                for (Schedule schedule : restaurants.get(position).getSchedules()) {
                    if (schedule.getWeekday() == firstWeekdayIndex) {
                        DateFormat df = new SimpleDateFormat("HH:mm", Locale.US);
                        try {
                            // Parsing "HH:mm" yields that time on the epoch day, so year, month
                            // and day are copied from currentTime to make the difference below a
                            // same-day difference.
                            Date sDate = df.parse(schedule.getStartHour());
                            sDate.setYear(currentTime.getYear());
                            sDate.setMonth(currentTime.getMonth());
                            sDate.setDate(currentTime.getDate());
                            // def is in seconds. For example, opening at 18:30 with currentTime at
                            // 18:05:20 gives def 1480, so minDef is 24 and the overlay shows 24
                            // minutes.
                            long def = (sDate.getTime() - currentTime.getTime()) / 1000;
                            // after() excludes start hours already passed today, and def < 3600
                            // limits the countdown to less than one hour.
                            if (sDate.after(currentTime) && def < 3600) {  // opens within the next hour?
                                int minDef = (int) def / 60;
                                // Under 60 seconds to opening, integer division gives 0, so the
                                // count is raised to 1 and the overlay never shows zero minutes.
                                minDef = (minDef == 0) ? 1 : minDef;
                                holder.closeOverlayText.setText("از " + minDef + " دقیقه دیگر ");
                            }
                        } catch (ParseException e) {
                            // An unparsable start hour only skips that schedule, leaving the
                            // closed message in place.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // set discount
        if (restaurants.get(position).getDiscountValueForView() > 0) {
            // The label appears only when getDiscountValueForView is positive. It shows
            // getDiscountValue if that is positive, otherwise the for-view value; for example,
            // values 0 and 15 show "%15" in Persian digits.
            holder.discountText.setText("%" + NumberHelper.with().formattedPersianNumber(restaurants.get(position).getDiscountValue() > 0 ? restaurants.get(position).getDiscountValue() : restaurants.get(position).getDiscountValueForView()));
            holder.discountText.setVisibility(View.VISIBLE);
        } else {
            holder.discountText.setVisibility(View.GONE);
        }

        // set restaurant name
        holder.nameText.setText(restaurants.get(position).getTitle());

        // Screen readers announce the whole card by the restaurant title.
        holder.cardView.setContentDescription(restaurants.get(position).getTitle());

        // set restaurant category
        holder.kindText.setText(restaurants.get(position).getDescription());

        // set restaurant address
        holder.addressText.setText(restaurants.get(position).getAddress());

        //================== load thumbnail ======================

        Picasso.with(context).load("" + restaurants.get(position).getLogo()).placeholder(R.drawable.ph_telvotec).transform(new RoundedTransformation(MetricHelper.dpToPx(context, 2), 0)).into(holder.logoImage);

        //================ populate badges ======================
        populateBadges(position, holder.badgeContainer);

        // set onClickListener to container
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The card stays disabled until the Handler re-enables it 2000 ms later, so a
                // quick double tap reports onItemSelect only once. Handler() binds to the current
                // thread's looper, which is the one delivering this click.
                holder.container.setEnabled(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.container.setEnabled(true);
                    }
                }, 2000);

                if (restaurantSelectListener != null) {
                    restaurantSelectListener.onItemSelect(position);
                }
            }
        });

        // Layout params are set on every bind because a holder can move between first, middle and
        // last positions. In a one-item list, position 0 wins, so that card gets the first-card
        // params with a half bottom margin.
        if (position == 0) {
            holder.cardView.setLayoutParams(buildFirstLayoutParams(holder));
        } else if (position == restaurants.size() - 1) {
            holder.cardView.setLayoutParams(buildLastLayoutParams(holder));
        } else {
            holder.cardView.setLayoutParams(buildMiddleLayoutParams(holder));
        }
        // The cast needs the rate text's background to be a GradientDrawable; its fill color is
        // then taken from the restaurant's rate color.
        GradientDrawable bgShape = (GradientDrawable) holder.rateText.getBackground();
        bgShape.setColor(restaurants.get(position).getRateColor());
        // getFloatRate is shown in Persian digits through NumberHelper.
        holder.rateText.setText(NumberHelper.with().toPersianNumber(restaurants.get(position).getFloatRate()));
    }

    /**
     * Rebuilds the badge row for one restaurant. Old badge views are removed first because the
     * container belongs to a recycled holder, and a null badge list leaves the row empty. Each
     * badge view is inflated without a parent (hence the lint suppression) and gets default params
     * from addView. A badge gets a click listener only if its description is non-empty, and
     * getDescription must not return null.
     */
    private void populateBadges(final int position, LinearLayout lnlBadgeContainer) {

        final ArrayList<Badge> badges = restaurants.get(position).getBadges();
        lnlBadgeContainer.removeAllViews();

        if (badges != null) {
            for (int i = 0; i < badges.size(); i++) {
                @SuppressLint("InflateParams") View badgeLayout = layoutInflater.inflate(R.layout.item_single_badge, null);
                ImageView imgMain = (ImageView) badgeLayout.findViewById(R.id.imgMain);

                Picasso.with(context).load(badges.get(i).getImage()).fit().into(imgMain);

                // The loop index is copied into a final local because the anonymous listener can
                // only capture effectively final variables.
                final int finalI = i;
                if (badges.get(i).getDescription().length() > 0) {
                    badgeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (restaurantSelectListener != null) {
                                restaurantSelectListener.onBadgeSelect(position, finalI);
                            }
                        }
                    });
                }

                lnlBadgeContainer.addView(badgeLayout);
            }
        }
    }

    /**
     * Copies the card's current params, then sets margins. For example, if 10dp is 30 px, the
     * first card gets 30 px at the sides and top (168 px on top when hasTopMargin is true) and 15
     * px below. Middle cards get 15 px above and below, so two adjacent cards end up 30 px apart.
     */
    private RecyclerView.LayoutParams buildFirstLayoutParams(ViewHolder viewHolder) {
        RecyclerView.LayoutParams layouParams = new RecyclerView.LayoutParams(viewHolder.cardView.getLayoutParams());
        int m10dp = MyApplication.convertDpToPixel(10);
        int m56Dp = MyApplication.convertDpToPixel(56);
        if (hasTopMargin)
            layouParams.setMargins(m10dp, m56Dp, m10dp, m10dp / 2);
        else
            layouParams.setMargins(m10dp, m10dp, m10dp, m10dp / 2);
        return layouParams;
    }

    /**
     * The last card gets half a margin above to match the card before it, and a full margin below
     * to close the list.
     */
    private RecyclerView.LayoutParams buildLastLayoutParams(ViewHolder viewHolder) {
        RecyclerView.LayoutParams layouParams = new RecyclerView.LayoutParams(viewHolder.cardView.getLayoutParams());
        int m10dp = MyApplication.convertDpToPixel(10);
        layouParams.setMargins(m10dp, m10dp / 2, m10dp, m10dp);
        return layouParams;
    }

    /**
     * Half margins above and below, so neighbouring cards add up to one full 10dp gap.
     */
    private RecyclerView.LayoutParams buildMiddleLayoutParams(ViewHolder viewHolder) {
        RecyclerView.LayoutParams layouParams = new RecyclerView.LayoutParams(viewHolder.cardView.getLayoutParams());
        int m10dp = MyApplication.convertDpToPixel(10);
        layouParams.setMargins(m10dp, m10dp / 2, m10dp, m10dp / 2);
        return layouParams;
    }

    /**
     * Caches every view the bind step writes to, found once per inflated card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;

        ImageView logoImage;
        TextView rateText;
        TextView discountText;
        TextView nameText;
        TextView kindText;
        TextView addressText;
        RTextView closeOverlayText;
        LinearLayout badgeContainer;

        CardView cardView;

        public ViewHolder(View view) {

            super(view);

            cardView = (CardView) view.findViewById(R.id.cardView);
            container = (LinearLayout) view.findViewById(R.id.lnlContainer);
            logoImage = (ImageView) view.findViewById(R.id.imgThumbnail);
            rateText = (TextView) view.findViewById(R.id.txtRate);
            discountText = (TextView) view.findViewById(R.id.txtDiscount);
            nameText = (TextView) view.findViewById(R.id.txtName);
            kindText = (TextView) view.findViewById(R.id.txtRestaurantKind);
            addressText = (TextView) view.findViewById(R.id.txtAddress);
            closeOverlayText = (RTextView) view.findViewById(R.id.txtCloseOverlay);
            badgeContainer = (LinearLayout) view.findViewById(R.id.lnlBadgeContainer);

        }
    }
}
