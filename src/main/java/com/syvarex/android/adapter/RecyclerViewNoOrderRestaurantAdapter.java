/*
 * Binds restaurant cards in a vendor list: discount badge, name, area, comment count, description,
 * cost for two, today's opening hours, rating, a row of up to four thumbnails and an action
 * button. Inflation and the shared items, inflater, context and onRestaurantSelectListener come
 * from VendorListWithBannerAdapter, which calls onCreateVendorViewHolder and
 * onBindRestaurantViewHolder. Each card's data is the Restaurant held in the VendorListVendor at
 * that position. Taps on the card, the button and the thumbnails are forwarded to the listener
 * with the bound position.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.os.Handler;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnRestaurantSelectListener;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.Schedule;
import com.syvarex.android.model.VendorListItem;
import com.syvarex.android.model.VendorListVendor;
import com.syvarex.android.view.DiscountBadge;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;
import com.syvarex.android.view.ThumbnailInARow;

import java.util.ArrayList;
import java.util.Calendar;

public class RecyclerViewNoOrderRestaurantAdapter extends VendorListWithBannerAdapter {

    public RecyclerViewNoOrderRestaurantAdapter(Context context, ArrayList<VendorListItem> restaurantList, OnRestaurantSelectListener onRestaurantSelectListener) {
        super(context, restaurantList, onRestaurantSelectListener);
    }


    @Override
    @NonNull
    public ViewHolder onCreateVendorViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.recycler_view_no_order_restaurant_list, parent, false);
        return new RestaurantViewHolder(view);
    }

    @Override
    public void onBindRestaurantViewHolder(ViewHolder holder, final int position) {
        RestaurantViewHolder restaurantHolder = (RestaurantViewHolder) holder;
        // The cast assumes that every position reaching this method holds a VendorListVendor; any
        // other item type here throws ClassCastException.
        Restaurant item = ((VendorListVendor)items.get(position).getItem()).getData();

        // The badge appears only when the view value is positive. It then shows getDiscountValue
        // if that is positive and falls back to the view value, and the rating row moves up to a 5
        // dp top margin instead of 10 dp.
        if (item.getDiscountValueForView() > 0) {
            restaurantHolder.discountBadge.setText(item.getDiscountValue() > 0 ? item.getDiscountValue() : item.getDiscountValueForView());
            restaurantHolder.discountBadge.setVisibility(View.VISIBLE);
            setCuisinesTopMargin(restaurantHolder, 5);
        } else {
            restaurantHolder.discountBadge.setVisibility(View.GONE);
            setCuisinesTopMargin(restaurantHolder, 10);
        }

        restaurantHolder.nameView.setText(item.getTitle());
        restaurantHolder.areaView.setText(item.gerAreaAndCityName());
        // A count of 0 or less shows the no-comment string instead of the formatted count.
        restaurantHolder.commentCountView.setText(item.getCommentCount() > 0 ? context.getString(R.string.commentsCount, String.valueOf(item.getCommentCount())) : context.getString(R.string.noComment));

        restaurantHolder.cardView.setContentDescription(item.getTitle());

        if (ValidatorHelper.isValidString(item.getDescription())) {
            restaurantHolder.cuisinesContainer.setVisibility(View.VISIBLE);
            restaurantHolder.cuisinesView.setText(item.getDescription());
        } else
            restaurantHolder.cuisinesContainer.setVisibility(View.GONE);

        // A cost of -1 marks that no value is given and hides the whole cost row; any other value,
        // including 0, is shown with the fixed suffix.
        if (item.getCostsForTwo() != -1) {
            restaurantHolder.costForTwoContainer.setVisibility(View.VISIBLE);
            restaurantHolder.costForTwoView.setText(NumberHelper.with().formattedPersianNumber(item.getCostsForTwo()) + " برای دو نفر");
        } else
            restaurantHolder.costForTwoContainer.setVisibility(View.GONE);

        // Both listeners capture the position passed to this bind, not a position read at click
        // time.
        restaurantHolder.container.setOnClickListener((v) -> handleItemClick(restaurantHolder, position, v));
        restaurantHolder.onlineOrderButton.setOnClickListener((v) -> handleOnlineOrderClick(position, v));

        restaurantHolder.ratingView.setText(item.getRating());

        // Only schedules whose weekday matches today are used. Several entries are joined with the
        // separator into one line, so two entries give "from A to B" followed by "from C to D".
        ArrayList<Schedule> todaySchedule = getTodaySchedule(item.getSchedules());
        if (todaySchedule.size() > 0) {
            restaurantHolder.openingHourView.setVisibility(View.VISIBLE);
            String scheduleText = "";
            for (Schedule schedule : todaySchedule) {
                if (scheduleText.length() > 0)
                    scheduleText += " و ";
                scheduleText += "از " + schedule.getStartHour() + " تا " + schedule.getStopHour();
                // The text view is reset on each pass, so after the loop it holds the full joined
                // string.
                restaurantHolder.openingHourView.setText(NumberHelper.with().toPersianNumber(scheduleText));
            }
        } else
            restaurantHolder.openingHourView.setText("-");

        bindUserImages(restaurantHolder, item, position);

        // Order matters: a no-order restaurant gets the call button even if it is open. Otherwise
        // an open restaurant gets the full-opacity online-order button, and a closed one gets the
        // half-transparent pre-order button.
        if (item.isNoOrder())
            setButtonStyle(restaurantHolder.onlineOrderButton, 1.0f, R.string.call, R.drawable.shape_blue_rectangle);
        else if (item.isOpen())
            setButtonStyle(restaurantHolder.onlineOrderButton, 1.0f, R.string.onlineOrderTitle, R.drawable.shape_green_rectangle);
        else
            setButtonStyle(restaurantHolder.onlineOrderButton, 0.5f, R.string.preOrder, R.drawable.shape_gray_rectangle);
    }

    private void handleItemClick(RestaurantViewHolder restaurantHolder, int position, View v) {
        // Disables the card for 2000 ms so that quick repeated taps do not fire onItemSelect more
        // than once. The Handler posts to the looper of the thread handling the click.
        restaurantHolder.container.setEnabled(false);
        new Handler().postDelayed(() -> enableItemClick(restaurantHolder), 2000);
        if (onRestaurantSelectListener != null)
            onRestaurantSelectListener.onItemSelect(position);
    }

    private static void enableItemClick(RestaurantViewHolder restaurantHolder) {
        restaurantHolder.container.setEnabled(true);
    }

    private void handleOnlineOrderClick(int position, View v) {
        onRestaurantSelectListener.onOnlineOrderClick(position);
    }

    private void setCuisinesTopMargin(RestaurantViewHolder restaurantHolder, int margin) {
        // The cast needs the rating view's parent to be a LinearLayout. Only the top margin
        // changes with the argument; the bottom margin is always 4 dp.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) restaurantHolder.ratingView.getLayoutParams();
        params.setMargins(0, MyApplication.convertDpToPixel(margin), 0, MyApplication.convertDpToPixel(4.0F));
        restaurantHolder.ratingView.setLayoutParams(params);
    }

    private void setButtonStyle(LocaleAwareTextView txtOnlineOrder, float alpha, @StringRes int stringRes, @DrawableRes int backgroundRes) {
        txtOnlineOrder.setAlpha(alpha);
        txtOnlineOrder.setText(stringRes);
        txtOnlineOrder.setBackgroundResource(backgroundRes);
    }

    private void bindUserImages(RestaurantViewHolder restaurantHolder, Restaurant item, final int position) {
        int countOfImages = item.getCountOfUserImages();
        String buttonHomeMoreName = null;
        String buttonMenuMoreName = null;

        // Example: 10 user images gives 6 for the more-photos label (7 when a menu takes a slot);
        // as many as the free slots or fewer gives no label.
        int remainedImages = Math.max(countOfImages - (ValidatorHelper.listSize(item.getMenuImages()) > 0 ? 3 : 4), 0);
        if (remainedImages > 0)
            buttonHomeMoreName = context.getString(R.string.morePhotos, String.valueOf(remainedImages));

        if (ValidatorHelper.listSize(item.getMenuImages()) > 0) {
            // Example: three menu images give a "more menus" label with 2, and a single menu image
            // gives the plain menu label.
            int remainedMenu = Math.max(ValidatorHelper.listSize(item.getMenuImages()) - 1, 0);
            if (remainedMenu > 0)
                buttonMenuMoreName = context.getString(R.string.moreMenus, String.valueOf(remainedMenu));
            else
                buttonMenuMoreName = context.getString(R.string.menu);
        }

        final boolean hasMenuImages = ValidatorHelper.listSize(item.getMenuImages()) > 0;

        if (ValidatorHelper.listSize(item.getUserImages()) > 0) {

            restaurantHolder.thumbnailContainer.setVisibility(View.VISIBLE);
            // j counts only user-image slots, so when the menu takes slot 0, slot i shows user
            // image i - 1.
            int j = 0;

            // The first slot shows the menu when there is one; the rest show user images
            for (int i = 0; i < Math.min(4, ValidatorHelper.listSize(item.getUserImages()) + (hasMenuImages ? 1 : 0)); i++)
                if (i == 0 && hasMenuImages)
                    bindThumbnail(restaurantHolder, item, position, j, i, true, buttonMenuMoreName);
                else {
                    j++;
                    bindThumbnail(restaurantHolder, item, position, j - 1, i, false, i == 3 ? buttonHomeMoreName : null);
                }

        } else
            restaurantHolder.thumbnailContainer.setVisibility(View.GONE);


    }

    private void bindThumbnail(RestaurantViewHolder restaurantHolder, Restaurant item, int position, int j, int i, boolean isMenu, String secondaryText) {
        // A menu slot always shows the thumbnail of the first menu image, while other slots use
        // user image j. The food placeholder drawable is passed in for each slot.
        restaurantHolder.thumbnailContainer.setData(i, secondaryText, null,
                isMenu ? item.getMenuImages().get(0).getImageThumbnailSrc() : item.getUserImages().get(j).getThumbNailSource(),
                AppCompatResources.getDrawable(context, R.drawable.svg_ph_food),
                (index) -> handleImageClick(position, j, isMenu, index),
                null, 0);
    }

    private void handleImageClick(int position, int j, boolean isMenu, int index) {
        // The index that ThumbnailInARow passes back is not used. The listener gets the user-image
        // index j captured at bind, or 0 with isMenu true for the menu slot.
        if (onRestaurantSelectListener != null)
            onRestaurantSelectListener.onImageClick(position, j, isMenu);
    }

    public ArrayList<Schedule> getTodaySchedule(@Nullable ArrayList<Schedule> schedules) {
        Calendar calendar = Calendar.getInstance();
        // Calendar numbers Sunday as 1 and Saturday as 7, so Saturday (7) becomes 1, Sunday (1)
        // becomes 2 and Friday (6) becomes 7.
        int today = calendar.get(Calendar.DAY_OF_WEEK);
        // Shift to a week that starts with Saturday as day 1
        today = (today % 7) + 1;
        ArrayList<Schedule> result = new ArrayList<>();
        // A null schedule list gives an empty result, which the bind code shows as "-".
        if (schedules == null)
            return result;
        for (Schedule s : schedules)
            if (s.getWeekday() == today)
                result.add(s);
        return result;
    }

    /**
     * Holds the views of one card, looked up once per inflated layout and reused on every rebind.
     */
    public class RestaurantViewHolder extends ViewHolder {

        CardView cardView;
        LinearLayout container;
        LocaleAwareTextView areaView;
        LocaleAwareTextView nameView;
        LocaleAwareTextView commentCountView;
        DiscountBadge discountBadge;
        Rate ratingView;
        LocaleAwareTextView cuisinesView;
        LinearLayout cuisinesContainer;
        LocaleAwareTextView costForTwoView;
        LinearLayout costForTwoContainer;
        LocaleAwareTextView openingHourView;
        LocaleAwareTextView detailsView;
        LocaleAwareTextView onlineOrderButton;
        ThumbnailInARow thumbnailContainer;


        public RestaurantViewHolder(View view) {
            super(view, false);
            cardView = view.findViewById(R.id.cardView);
            container = view.findViewById(R.id.lnlContainer);
            areaView = view.findViewById(R.id.txtRestaurantArea);
            nameView = view.findViewById(R.id.txtName);
            commentCountView = view.findViewById(R.id.txtBookmarkAndBennThereCount);
            discountBadge = view.findViewById(R.id.discountBadge);
            ratingView = view.findViewById(R.id.rate);
            cuisinesView = view.findViewById(R.id.txtCuisines);
            cuisinesContainer = view.findViewById(R.id.lytCuisines);
            costForTwoView = view.findViewById(R.id.txtCostForTwo);
            costForTwoContainer = view.findViewById(R.id.lytCostForTwo);
            openingHourView = view.findViewById(R.id.txtOpeningHour);
            detailsView = view.findViewById(R.id.txtDetails);
            onlineOrderButton = view.findViewById(R.id.txtOnlineOrder);
            thumbnailContainer = view.findViewById(R.id.thumbnailContainer);
        }
    }
}
