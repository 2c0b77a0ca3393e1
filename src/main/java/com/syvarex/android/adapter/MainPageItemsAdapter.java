/*
 * Feeds the home page's RecyclerView from a shared list of MainPageItem rows. Each row's getType
 * picks one of eight layouts and a matching bind method. Binding runs through onBindViewHolder,
 * which first fills the common title area for holders of the inner ViewHolder type and then
 * dispatches by type. Restaurant and product collections also accept payloads for partial
 * refreshes after more data arrives. Nested RecyclerViews with their own adapters render the
 * contents of collection rows, and user actions go out through the OnMainPageItemClickListener.
 * Active orders and timed product collections run CountDownTimers kept in two maps, and a finished
 * timer calls notifyItemChanged so the row is rebound in its new state.
 */
package com.syvarex.android.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eyalbira.loadingdots.LoadingDots;
import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnMainPageItemClickListener;
import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.ListBanner;
import com.syvarex.android.model.MainPageItem;
import com.syvarex.android.model.MainPageItemActiveOrder;
import com.syvarex.android.model.MainPageItemAllPlaces;
import com.syvarex.android.model.MainPageItemBanner;
import com.syvarex.android.model.MainPageItemCuisineCollection;
import com.syvarex.android.model.MainPageItemProductCollection;
import com.syvarex.android.model.MainPageItemRestaurantCollection;
import com.syvarex.android.model.MainPageItemServices;
import com.syvarex.android.utils.snap.GravitySnapHelper;
import com.syvarex.android.view.FixedLinearLayoutManager;
import com.syvarex.android.view.LazyLoaderRecyclerView;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import timber.log.Timber;

/**
 * The items list is read by position on every call, so the caller must change it and then use the
 * matching notify call; getItemCount and getItemViewType read it directly.
 */
public class MainPageItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller; positions index into it, and getItemPosition searches it by row id.
     */
    public ArrayList<MainPageItem> items;
    public Activity activity;
    /**
     * Receives every user action and data request, and is also handed to each nested adapter.
     */
    public OnMainPageItemClickListener listener;
    public LayoutInflater inflater;
    /**
     * Passed on to every nested adapter and used here for order review and banner click events.
     */
    public AnalyticsHelper analyticsHelper;
    /**
     * The page's outer scroll view; services rows register scroll-change listeners on its
     * ViewTreeObserver to decide when to animate their grid.
     */
    public ScrollView scrollView;
    /**
     * One map holds timers for orders (by order id) and another for product collections (by item
     * id), so a rebind can cancel the timer it replaces.
     */
    public HashMap<Integer, CountDownTimer> countDownTimers = new HashMap<>();
    public HashMap<Integer, CountDownTimer> productTimers = new HashMap<>();

    /**
     * Stores the collaborators as given and creates the LayoutInflater once from the activity, for
     * reuse by every onCreateViewHolder call.
     */
    public MainPageItemsAdapter(Activity activity, ArrayList<MainPageItem> items, OnMainPageItemClickListener listener, boolean
            enabled, AnalyticsHelper analyticsHelper, ScrollView scrollView ) {
        this.activity = activity;
        this.items = items;
        this.analyticsHelper = analyticsHelper;
        this.listener = listener;
        this.scrollView = scrollView;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        // View types: 1 restaurant collection, 2 banner, 3 services, 4 cuisine grid, 5 product
        // collection, 90 all-places entry, 91 search bar, 80 active order. Each layout is inflated
        // without attaching to the parent, as RecyclerView requires, and any other type returns
        // null.
        switch (viewType) {

            case 1: {

                View view = inflater.inflate(R.layout.layout_main_page_vendor, parent, false);
                return new RestaurantCollectionViewHolder(view);
            }
            case 2: {

                View view = inflater.inflate(R.layout.recycler_view_restaurant_list_banner, parent, false);
                return new ListBanner.BaseBannerViewHolder(view);

            }
            case 3: {

                View view = inflater.inflate(R.layout.layout_main_page_services, parent, false);
                return new ServicesViewHolder(view);
            }
            case 4: {

                View view = inflater.inflate(R.layout.layout_main_page_cuisine, parent, false);
                return new CuisineCollectionViewHolder(view);

            }
            case 5: {

                View view = inflater.inflate(R.layout.layout_main_page_product_collection, parent, false);
                return new ProductionCollectionViewHolder(view);

            }
            case 90: {

                View view = inflater.inflate(R.layout.item_main_page_all_places, parent, false);
                return new AllVendorsViewHolder(view);
            }

            case 91: {

                View view = inflater.inflate(R.layout.layout_main_page_search_bar, parent, false);
                // The search bar needs no extra fields, so the base ViewHolder is enough.
                return new ViewHolder(view);
            }
            case 80: {

                View view = inflater.inflate(R.layout.item_main_page_order, parent, false);
                return new OrderViewHolder(view);
            }

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Delegates with an empty payload list, so every type takes its full bind path.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position, @NotNull List<Object> payloads) {

        // Title and description visibility are set before the type-specific bind, so the specific
        // binders need not handle them.
        if (holder instanceof ViewHolder) {

            onBindTitleSection((ViewHolder) holder, position);
        }

        switch (getItemViewType(position)) {

            case 1: {

                // A non-empty payload list means only newly loaded restaurants changed; the
                // partial bind refreshes that range instead of resetting the whole collection.
                if (payloads.size() > 0) {
                    onBindRestaurantCollectionViewHolder((RestaurantCollectionViewHolder) holder, position, payloads);
                } else {
                    onBindRestaurantCollectionViewHolder((RestaurantCollectionViewHolder) holder, position);
                }
                break;
            }
            case 2: {

                onBindBannerViewHolder((ListBanner.BaseBannerViewHolder) holder, position);
                break;
            }
            case 3: {

                onBindServicesViewHolder((ServicesViewHolder) holder, position);
                break;
            }
            case 4: {

                onBindCuisineCollectionViewHolder((CuisineCollectionViewHolder) holder, position);
                break;
            }
            case 5: {

                // With payloads the shared product bind is called directly; without them the full
                // bind first checks whether any products exist yet.
                if (payloads.size() > 0) {
                    onBindProductCollectionViewHolder((ProductionCollectionViewHolder) holder,
                            position, payloads);
                } else {
                    onBindProductCollectionViewHolder((ProductionCollectionViewHolder) holder,
                            position);
                }
                break;
            }
            case 90: {

                onBindAllPlacesViewHolder((AllVendorsViewHolder) holder, position);
                break;
            }
            case 91: {

                onBindSearchViewHolder((ViewHolder) holder, position);
                break;
            }
            case 80: {

                onBindOrderViewHolder((OrderViewHolder) holder, position);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The type comes from the item, so the numbers returned must match the cases in
     * onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    public void onBindTitleSection(ViewHolder holder, int position) {

        // getItem returns the row's content model, whose title and description drive the header.
        MainPageItem item = items.get(position).getItem();

        // Null checks are needed because findViewById returns null when a layout lacks the title
        // or description ids.
        if (holder.titleView != null) {

            if (ValidatorHelper.isValidString(item.getTitle())) {

                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(item.getTitle());

            } else {

                holder.titleView.setVisibility(View.GONE);
            }
        }

        //setting view visibility
        if (holder.descriptionContainer != null) {

            // The container stays visible when either text is valid; for example a row with a
            // title but no description still shows it.
            if (ValidatorHelper.isValidString(item.getDescription()) ||
                    ValidatorHelper.isValidString(item.getTitle())) {

                holder.descriptionContainer.setVisibility(View.VISIBLE);

            } else {

                holder.descriptionContainer.setVisibility(View.GONE);

            }
        }
    }

    private void onSearchClicked(View view) {

        listener.onSearchClicked();
    }

    private void onAllPlacesClicked(View view) {

        listener.onAllPlacesClick();
    }

    private void onOrderActionClicked(ActiveOrder order, View view) {

        // Maps each clicked view id to its listener callback; ids not listed are ignored.
        switch (view.getId()) {

            case R.id.txtNotDelivered: {

                if (listener != null)
                    listener.onActiveOrderFoodIsNotDeliveredClick(order);

                break;
            }
            case R.id.txtDelivered: {

                if (listener != null)
                    listener.onActiveOrderFoodIsDeliveredClick(order);

                break;
            }
            case R.id.txtFoodWasNotGood: {

                // Both review choices log the same analytics event before notifying the listener.
                analyticsHelper.setEvent("order review", "plate");

                if (listener != null)
                    listener.onFoodWasNotGoodClick(order);

                break;
            }
            case R.id.txtFoodWasGood: {

                analyticsHelper.setEvent("order review", "plate");

                if (listener != null)
                    listener.onFoodWasGoodClick(order);

                break;
            }
            case R.id.lnlContainer: {

                if (listener != null)
                    listener.onActiveOrderClick(order);

                break;
            }
        }
    }

    private void onMoreClicked(MainPageItemRestaurantCollection collection, View view) {

        listener.onMoreClick(collection);
    }

    private void onLoadMoreClicked(RestaurantCollectionViewHolder holder, MainPageItemRestaurantCollection collection) {

        Timber.e("load more called.");
        // The holder's position is read when loading starts, not at bind time, so it reflects any
        // moves since the bind.
        listener.onLoadMore(holder.getAdapterPosition(), collection.getId());
    }

    /**
     * Runs on each scroll of the page; itemsVisible records whether the top grid was off-screen on
     * the previous check.
     */
    private void onServicesScrolled(ServicesViewHolder holder) {

        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);

        // getLocalVisibleRect returns true when any part of the top grid is on screen.
        if (holder.topItems.getLocalVisibleRect(scrollBounds)) {

            // Visible! :)
            boolean isVisible = holder.itemsVisible;

            // Animates only on the change from off-screen to visible; the flag then stays false
            // until the grid leaves the screen, so further scrolling does not replay the
            // animation. Because the flag starts false, the first sighting does not animate.
            if (isVisible) {
                holder.boldAdapter.animateItems();
            }

            holder.itemsVisible = false;

        } else {

            holder.itemsVisible = true;
        }
    }

    /**
     * Base holder for this adapter's own rows; the three fields may be null when the inflated
     * layout lacks the matching id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout containerView;
        public LocaleAwareTextView titleView;
        public ViewGroup descriptionContainer;

        public ViewHolder(View view) {

            super(view);

            this.titleView = view.findViewById(R.id.txtItemTitle);
            this.containerView = view.findViewById(R.id.lnlContainer);
            this.descriptionContainer = view.findViewById(R.id.lytTitlesParent);
        }
    }

    public void onBindSearchViewHolder(ViewHolder holder, int position) {

        // The whole row opens search.
        holder.itemView.setOnClickListener(this::onSearchClicked);
    }

    public class AllVendorsViewHolder extends ViewHolder {

        public ViewGroup hintContainer;
        public LocaleAwareTextView hintText;
        public LocaleAwareTextView titleText;
        public ImageView iconImage;
        public LinearLayout containerLayout;

        public AllVendorsViewHolder(View view) {
            super(view);

            this.containerLayout = itemView.findViewById(R.id.lnlContainer);
            this.iconImage = itemView.findViewById(R.id.imgIcon);
            this.hintContainer = itemView.findViewById(R.id.lytHint);
            this.hintText = itemView.findViewById(R.id.txtHint);
            this.titleText = itemView.findViewById(R.id.txtTitle);
        }
    }

    public void onBindAllPlacesViewHolder(AllVendorsViewHolder holder, int position) {

        // The cast relies on type 90 rows carrying a MainPageItemAllPlaces.
        MainPageItemAllPlaces item = (MainPageItemAllPlaces) items.get(position).getItem();

        //setting hint
        if (ValidatorHelper.isValidString(item.getHint())) {
            holder.hintText.setText(item.getHint());
            holder.hintContainer.setVisibility(View.VISIBLE);

        } else holder.hintContainer.setVisibility(View.GONE);

        //setting title
        if (ValidatorHelper.isValidString(item.getText())) holder.titleText.setText(item.getText());

        //set on click
        holder.containerLayout.setOnClickListener(this::onAllPlacesClicked);

        //setting image
        Glide.with(activity).asGif().load(R.mipmap.ic_all_places).into(holder.iconImage);
    }

    public class OrderViewHolder extends ViewHolder {

        public ImageView imageView;
        public ImageView ledImage;
        public LocaleAwareTextView restaurantName;
        public LocaleAwareTextView stateText;
        public LocaleAwareTextView countdownText;

        public ViewGroup deliveredContainer;
        public LocaleAwareTextView notDeliveredText;
        public LocaleAwareTextView deliveredText;

        public ViewGroup reviewContainer;
        public LocaleAwareTextView foodNotGoodText;
        public LocaleAwareTextView foodGoodText;
        public LoadingDots loadingDots;
        /**
         * Timer currently driving this holder's countdown text, kept so a rebind can cancel it
         * before the holder shows another order.
         */
        public CountDownTimer countDownTimer;

        public OrderViewHolder(View view) {

            super(view);

            this.restaurantName = view.findViewById(R.id.txtRestaurant);
            this.imageView = view.findViewById(R.id.imgRestaurant);
            this.ledImage = view.findViewById(R.id.imgLED);
            this.stateText = view.findViewById(R.id.txtState);
            this.countdownText = view.findViewById(R.id.txtCountDownDigitalClock);

            this.deliveredContainer = view.findViewById(R.id.lytIsFoodDelivered);
            this.notDeliveredText = view.findViewById(R.id.txtNotDelivered);
            this.deliveredText = view.findViewById(R.id.txtDelivered);

            this.reviewContainer = view.findViewById(R.id.lytReview);
            this.foodNotGoodText = view.findViewById(R.id.txtFoodWasNotGood);
            this.foodGoodText = view.findViewById(R.id.txtFoodWasGood);
            this.loadingDots = view.findViewById(R.id.loadingDots);
        }
    }

    public void onBindOrderViewHolder(OrderViewHolder holder, int position) {

        ActiveOrder order = ((MainPageItemActiveOrder) items.get(position).getItem()).getData();

        // Cancelling first keeps a recycled holder from writing another order's countdown into its
        // text.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }

        holder.restaurantName.setText(order.getVendorName());

        // set vendor image background
        Picasso.get().load(order.getVendorImage()).into(holder.imageView);

        // set led gif icon
        Glide.with(activity).asGif().load(R.mipmap.progress_order).into(holder.ledImage);

        // handle item click
        View.OnClickListener onClick = view -> onOrderActionClicked(order, view);

        // The same handler is set on the row and all four action texts; onOrderActionClicked tells
        // them apart by view id.
        holder.containerView.setOnClickListener(onClick);
        holder.foodGoodText.setOnClickListener(onClick);
        holder.foodNotGoodText.setOnClickListener(onClick);
        holder.deliveredText.setOnClickListener(onClick);
        holder.notDeliveredText.setOnClickListener(onClick);

        /*
         DefTime is added to the phone time to compare it with DeliveredAt,
         the estimated delivery time of the order.
         if the estimated delivery time has already passed, there is no counter
         and the order is switched to the delivery question
         */

        if (isDeliveryTimePassed(order)) {

            // The order model is changed in place, so the status switch below and any later rebind
            // see SendingQuestion and show the delivery question instead of a countdown.
            holder.countdownText.setText("00:00:00");
            order.setOrderStatus(ActiveOrder.OrderStatus.SendingQuestion.getValue());
            order.setStatusName(activity.getString(R.string.didYouReceivedYourOrder));
        }

        //handle visibility of order item
        ActiveOrder.OrderStatus status;

        // Unknown status codes fall back to InternetError, which sets none of the flags below, so
        // only the status text shows.
        if (ActiveOrder.OrderStatus.fromInt(order.getOrderStatus()) != null) {

            status = ActiveOrder.OrderStatus.fromInt(order.getOrderStatus());

        } else {

            status = ActiveOrder.OrderStatus.InternetError;
        }

        boolean isSending;
        boolean isReSending;
        boolean isLoading;
        boolean isReview;
        boolean isSendingQuestion;

        isSending = false;
        isReSending = false;
        isLoading = false;
        isReview = false;
        isSendingQuestion = false;

        String statusMessage = order.getStatusName();

        if (ValidatorHelper.isValidString(statusMessage)) {

            // The Java literal matches two backslashes followed by n in the server text and turns
            // that sequence into a real line break.
            statusMessage = statusMessage.replace("\\\\n", "\n");
        }

        switch (status) {

            // Sending and BikerEnRoute share the countdown display with ReSending.
            case Sending:
            case BikerEnRoute: {

                isSending = true;
                break;
            }

            case ReSending: {

                isReSending = true;
                break;
            }

            case Loading: {

                isLoading = true;
                break;
            }

            case ReView: {

                isReview = true;
                break;
            }

            case SendingQuestion: {

                isSendingQuestion = true;
                break;
            }
        }

        // For the five handled statuses exactly one of these four sections is visible; every other
        // status hides all four.
        holder.loadingDots.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        holder.countdownText.setVisibility(isSending || isReSending ? View.VISIBLE : View.GONE);
        holder.reviewContainer.setVisibility(isReview ? View.VISIBLE : View.GONE);
        holder.deliveredContainer.setVisibility(isSendingQuestion ? View.VISIBLE : View.GONE);
        holder.stateText.setText(statusMessage);

        //set timer if order is in sending or re-sending state
        if (isSending || isReSending) {

            // defTime is read per order, so each order carries its own offset from the phone
            // clock.
            long defTime = order.getDefTime();

            long deliveredAt = order.getDeliveredAt().getTime();
            // defTime is added to the phone time so that it can be compared with DeliveredAt, as
            // explained above.
            long now = System.currentTimeMillis() + defTime;

            // Example: deliveredAt 10,000,000 ms, phone clock 9,000,000 ms and defTime 200,000 ms
            // give now 9,200,000 and curDiff 800,000 ms, a countdown of 13 minutes 20 seconds.
            long curDiff = deliveredAt - now;

            // No timer starts when curDiff is zero or negative.
            if (curDiff > 0) {

                // A timer for the same order may still run from a bind into another holder;
                // cancelling it by order id keeps one live timer per order.
                if (countDownTimers.containsKey(order.getOrderId())) {

                    countDownTimers.get(order.getOrderId()).cancel();
                    countDownTimers.remove(order.getOrderId());
                }

                // Ticks once per second from curDiff down to zero.
                CountDownTimer timer = new CountDownTimer(curDiff, 1000) {

                    @Override
                    public void onFinish() {

                        // On expiry the order moves to the delivery question in place, and
                        // notifyItemChanged rebinds the row so the question container appears.
                        holder.countdownText.setText("00:00:00");
                        order.setOrderStatus(ActiveOrder.OrderStatus.SendingQuestion.getValue());
                        order.setStatusName(activity.getString(R.string.didYouReceivedYourOrder));
                        notifyItemChanged(holder.getAdapterPosition());
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Each field is the remainder below the next larger unit: 3,725,000 ms
                        // gives 1 hour, 62 - 60 = 2 minutes and 3,725 - 3,720 = 5 seconds, so
                        // 01:02:05.
                        String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                        // Spaces around the colons turn 01:02:05 into 01 : 02 : 05.
                        hms = hms.replace(":", " : ");

                        holder.countdownText.setText(hms);

                    }
                }.start();

                countDownTimers.put(order.getOrderId(),timer);
                // Kept in both the map and the holder, so either a rebind of this holder or a
                // rebind of the same order elsewhere can cancel it.
                holder.countDownTimer = timer;
            }

        }
    }

    /**
     * Returns true only when the order is in Sending, BikerEnRoute or ReSending and the estimated
     * delivery time is strictly in the past on the server-adjusted clock. Every other status
     * returns false.
     */
    public final boolean isDeliveryTimePassed(ActiveOrder order) {

        boolean isSending = false;
        boolean isReSending = false;

        ActiveOrder.OrderStatus status;

        if (ActiveOrder.OrderStatus.fromInt(order.getOrderStatus()) != null) {

            status = ActiveOrder.OrderStatus.fromInt(order.getOrderStatus());

        } else
            status = ActiveOrder.OrderStatus.InternetError;

        switch (status) {

            case Sending:
            case BikerEnRoute: {

                isSending = true;
                break;
            }

            case ReSending: {

                isReSending = true;
                break;
            }
        }

        if (isSending || isReSending) {

            long defTime = order.getDefTime();

            // getDeliveredAt must be non-null for these statuses, since its time is read without a
            // check.
            long deliveredAt = order.getDeliveredAt().getTime();
            long now = System.currentTimeMillis() + defTime;

            long curDiff = deliveredAt - now;

            // A difference of exactly zero counts as not passed; only a delivery time strictly
            // before the adjusted now returns true.
            return !(curDiff >= 0);

        } else return false;
    }

    public class CuisineCollectionViewHolder extends ViewHolder {

        public RecyclerView cuisineList;

        public CuisineCollectionViewHolder(View view) {

            super(view);

            this.cuisineList = view.findViewById(R.id.rclItems);
        }
    }

    public void onBindCuisineCollectionViewHolder(CuisineCollectionViewHolder holder, int position) {

        MainPageItemCuisineCollection item = (MainPageItemCuisineCollection) items.get(position).getItem();

        GridLayoutManager gridLayoutManager;
        if (ValidatorHelper.listSize(item.getData().getCuisines()) > 0) {

            // More than three cuisines use two horizontal rows, otherwise one; for example five
            // cuisines give span count 2 and three give 1. Both grids use reverse layout, so items
            // start from the end of the row.
            if (ValidatorHelper.listSize(item.getData().getCuisines()) > 3) {

                gridLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, true);

            } else {

                gridLayoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, true);

            }

            holder.cuisineList.setLayoutManager(gridLayoutManager);
            // A new MainPageCuisineAdapter replaces the old one on each bind and receives this
            // row's adapter position.
            holder.cuisineList.setAdapter(new MainPageCuisineAdapter(activity, item, listener, holder.getAdapterPosition(), analyticsHelper));
        }
    }

    /**
     * Holds a two-column grid of top services and a snapping horizontal pager of the rest, plus
     * the page scroll listener that animates the grid.
     */
    public class ServicesViewHolder extends ViewHolder {

        /**
         * Both adapters are created once in the constructor around topList and bottomList; binds
         * refill these lists in place and notify, so the list objects must not be replaced.
         */
        public MainPageBoldServicesAdapter boldAdapter;
        public ArrayList<MainPageItemServices.MainPageItemServicesService> topList = new ArrayList<>();

        public RecyclerView topItems;
        public RecyclerView bottomItems;

        public ArrayList<MainPageItemServices.MainPageItemServicesService> bottomList = new ArrayList<>();
        public MainPageServicesPagerAdapter pagerAdapter;
        public ScrollingPagerIndicator pagerIndicator;
        public GridLayoutManager gridManager;
        /**
         * True after the grid was seen off-screen, so its next appearance triggers the animation.
         */
        public boolean itemsVisible = false;
        /**
         * Registered once on the page ScrollView; null until the first bind that has items.
         */
        public ViewTreeObserver.OnScrollChangedListener scrollListener;

        public ServicesViewHolder(View view) {
            super(view);

            this.topItems = view.findViewById(R.id.rclTopItems);
            this.bottomItems = view.findViewById(R.id.rclBottomItems);
            this.pagerIndicator = view.findViewById(R.id.indicator);

            // Nested scrolling is turned off so the grid does not take part in nested scrolling
            // with the enclosing scroll view.
            ViewCompat.setNestedScrollingEnabled(topItems, false);

            // bottom items are shown in a snapping horizontal pager

            pagerAdapter = new MainPageServicesPagerAdapter(activity, bottomList,
                    listener, analyticsHelper);

            LinearLayoutManager pagerLayoutManager = new LinearLayoutManager(activity,
                    LinearLayoutManager.HORIZONTAL,
                    true);

            bottomItems.setLayoutManager(pagerLayoutManager);
            bottomItems.setAdapter(pagerAdapter);
            // PagerSnapHelper makes each fling settle on a single page.
            new PagerSnapHelper().attachToRecyclerView(bottomItems);

            // top items are shown in a vertical grid

            boldAdapter = new MainPageBoldServicesAdapter(activity, topList, listener, analyticsHelper);
            gridManager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);

            topItems.setLayoutManager(gridManager);
            topItems.setAdapter(boldAdapter);

            // The indicator follows the bottom pager's scroll position.
            pagerIndicator.attachToRecyclerView(bottomItems);

        }
    }

    public void onBindServicesViewHolder(ServicesViewHolder holder, int position) {

        MainPageItemServices item = (MainPageItemServices) items.get(position).getItem();

        if (item.getData().getItems() != null) {

            // The top list is copied before reversing so the model's own list keeps its order; for
            // example top [A, B, C] is shown as [C, B, A].
            ArrayList<MainPageItemServices.MainPageItemServicesService> tempList = new ArrayList<>(item.getData().getItems().getTop());
            Collections.reverse(tempList);

            //if we have only 1 bold item, then span count is changed
            if (ValidatorHelper.listSize(tempList) == 1) {
                // A single top item spans the full width instead of leaving an empty second
                // column.
                holder.gridManager.setSpanCount(1);
            } else {
                holder.gridManager.setSpanCount(2);
            }

            //setting top items
            holder.boldAdapter.setParentPosition(holder.getAdapterPosition());
            // Refills the list the adapter already holds, so notifyDataSetChanged redraws it with
            // the reversed items.
            holder.topList.clear();
            holder.topList.addAll(tempList);
            holder.boldAdapter.notifyDataSetChanged();
            // A listener is added to the page's scroll view once per holder, so the
            // animation check runs on every page scroll.
            if (holder.scrollListener == null) {
                // The lambda captures this holder, so each scroll check works on the holder that
                // registered it.
                holder.scrollListener = () -> onServicesScrolled(holder);
                scrollView.getViewTreeObserver().addOnScrollChangedListener(holder.scrollListener);
            }

            // setting bottom items
            holder.pagerAdapter.setParentPosition(holder.getAdapterPosition());
            holder.bottomList.clear();
            holder.bottomList.addAll(item.getData().getItems().getGeneral());
            holder.pagerAdapter.notifyDataSetChanged();

            //pager indicator is shown only for more than 4 items
            holder.pagerIndicator.setVisibility(ValidatorHelper.listSize(item.getData().getItems().getGeneral()) > 4 ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Shows one horizontal list of restaurants whose adapter is created once and then updated
     * through setCollection.
     */
    public class RestaurantCollectionViewHolder extends ViewHolder {

        public LazyLoaderRecyclerView listView;
        public ViewGroup moreContainer;
        public MainPageRestaurantAdapter adapter;

        public RestaurantCollectionViewHolder(View view) {

            super(view);

            this.listView = view.findViewById(R.id.rclItems);

            this.moreContainer = view.findViewById(R.id.lytMore);

            this.adapter = new MainPageRestaurantAdapter(activity, getAdapterPosition(), listener, analyticsHelper);

            listView.setLayoutManager(new FixedLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true));

            // Any existing fling listener is cleared so the snap helper can install its own.
            listView.setOnFlingListener(null);

            new GravitySnapHelper(Gravity.RIGHT, true).attachToRecyclerView(listView);

            listView.setAdapter(adapter);
        }
    }

    public void onBindRestaurantCollectionViewHolder(RestaurantCollectionViewHolder holder, int position) {

        MainPageItemRestaurantCollection item = (MainPageItemRestaurantCollection) items.get(position).getItem();

        // setCollection hands the whole collection model to the existing adapter rather than
        // creating a new one.
        holder.adapter.setCollection(item);
        // Reaching the list end triggers onLoadMoreClicked, which asks the listener for the next
        // page of this collection by id.
        holder.listView.setOnLoadListener(() -> onLoadMoreClicked(holder, item));

        // Only launchable collections show the more button and its click handler.
        if (item.isLaunchable()) {

            holder.moreContainer.setVisibility(View.VISIBLE);
            holder.moreContainer.setOnClickListener(view -> onMoreClicked(item, view));

        } else {

            holder.moreContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Partial bind after a page of restaurants was appended; it expects one payload per newly
     * loaded restaurant.
     */
    public void onBindRestaurantCollectionViewHolder(RestaurantCollectionViewHolder holder, int position, List<Object> payloads) {

        RecyclerView.Adapter viewHolderAdapter = holder.listView.getAdapter();
        if (viewHolderAdapter instanceof MainPageRestaurantAdapter) {

            if (items.size() < position) return;

            MainPageItem item = items.get(position);

            if (!(item instanceof MainPageItemRestaurantCollection)) return;

            if (((MainPageItemRestaurantCollection) item).getData() == null) return;

            int loadedSize = ((MainPageItemRestaurantCollection) item).getData().getRestaurants().size();
            int lastPayloadsLoadedSize = payloads.size();
            // Example: 15 restaurants now loaded and 5 payloads give fromIndex 10, so items 10 to
            // 14 are refreshed in the nested list.
            int fromIndex = loadedSize - lastPayloadsLoadedSize;
            viewHolderAdapter.notifyItemRangeChanged((fromIndex), lastPayloadsLoadedSize);
            holder.listView.finishLoading();
        }

    }

    /**
     * Horizontal product grid with a timer header and a more button; setVisibility collapses or
     * restores the whole row.
     */
    public class ProductionCollectionViewHolder extends ViewHolder {

        public LocaleAwareTextView timerText;
        public RecyclerView productsList;
        public ViewGroup moreContainer;

        public ProductionCollectionViewHolder(View view) {

            super(view);

            this.productsList = view.findViewById(R.id.rclItems);

            this.timerText = view.findViewById(R.id.txtTimer);
            this.moreContainer = view.findViewById(R.id.lytMore);
        }

        /**
         * Changes both visibility and layout size, so a hidden row takes no space in the parent
         * list; restoring uses wrap-content height and full width.
         */
        public void setVisibility(boolean isVisible) {

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }
    }

    /**
     * With no products yet the listener is asked to supply them and the row is collapsed;
     * otherwise the product list is passed as payloads to the shared bind below, which reads the
     * model again.
     */
    public void onBindProductCollectionViewHolder(ProductionCollectionViewHolder holder, int position) {

        MainPageItemProductCollection item = (MainPageItemProductCollection) items.get(position).getItem();

        if (ValidatorHelper.listSize(item.getData().getProducts()) == 0) {

            listener.onBindProductCollection(item);
            holder.setVisibility(false);

        } else {

            onBindProductCollectionViewHolder(holder, position, (List) item.getData().getProducts());
        }

    }

    /**
     * Rebuilds the layout manager, timer and adapter from the model on every call; the payload
     * contents are not read.
     */
    public void onBindProductCollectionViewHolder(ProductionCollectionViewHolder holder, int position, List<Object> payloads) {

        MainPageItemProductCollection item = (MainPageItemProductCollection) this.items.get(position).getItem();

        // One product uses a single row, any other count two.
        int spanCount = ValidatorHelper.listSize(item.getData().getProducts()) == 1 ? 1 : 2;

        boolean showStock = true;

        holder.productsList.setLayoutManager(new GridLayoutManager(activity, spanCount, GridLayoutManager.HORIZONTAL, true));

        holder.moreContainer.setVisibility(View.GONE);

        if (ValidatorHelper.listSize(item.getData().getProducts()) > 0) {
            holder.setVisibility(true);
        } else {
            holder.setVisibility(false);
        }

        // Uses the device clock directly, without the defTime offset applied to orders.
        Date date = new Date();

        if (item.getData().getStartDate() != null && item.getData().getEndDate() != null) {

            holder.timerText.setVisibility(View.VISIBLE);

            long diff = 0;

            // Three windows: before the start the timer counts to the start and stock stays
            // hidden; during the sale it counts to the end with stock shown; after the end the
            // time-out text shows, the listener is told with false and diff stays zero, so the row
            // is collapsed below.
            if (date.before(item.getData().getStartDate())) {

                // For example a start 7,200,000 ms ahead gives a two-hour countdown with stock
                // hidden.
                diff = item.getData().getStartDate().getTime() - date.getTime();
                showStock = false;

            } else if (date.before(item.getData().getEndDate())) {

                diff = item.getData().getEndDate().getTime() - date.getTime();

            } else {

                holder.timerText.setText(R.string.timeOut);

                listener.onProductTimedOut(item, false);
                showStock = false;

            }

            if (diff > 0) {

                // Product timers have their own map, apart from order timers, and are keyed by
                // the collection item's id.
                if (productTimers.containsKey(item.getId())) {

                    productTimers.get(item.getId()).cancel();
                    productTimers.remove(item.getId());
                }

                // showStock is copied into an effectively final local so the anonymous timer can
                // read it.
                boolean finalShowStock = showStock;
                CountDownTimer timer = new CountDownTimer(diff, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        String hms = String.format("%02d : %02d : %02d",
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished));

                        holder.timerText.setText("\u200F" + hms);
                    }

                    @Override
                    public void onFinish() {

                        // Counting to the end means the sale just closed: the listener is told
                        // with true and the existing product adapter stops showing stock without a
                        // rebind.
                        if (finalShowStock) {

                            listener.onProductTimedOut(item, true);
                            holder.timerText.setText(R.string.timeOut);
                            RecyclerView.Adapter adapter = holder.productsList.getAdapter();
                            if (adapter instanceof MainPageProductAdapter) {
                                 ((MainPageProductAdapter ) adapter ).setShowStock(false);
                            }

                        } else {

                            // Counting to the start means the sale just opened; the row is looked
                            // up again by id because its position may have shifted, and
                            // notifyItemChanged rebinds it so the during-sale window applies.
                            if (getItemPosition(item.getId()) >= 0) {
                                notifyItemChanged(getItemPosition(item.getId()));
                            }
                            holder.timerText.setText("00:00:00");
                        }
                    }
                }.start();

                // Stored by collection id so the next bind of this collection cancels it first.
                productTimers.put(item.getId(),timer);

            } else
                holder.setVisibility(false);

        } else
            holder.timerText.setVisibility(View.GONE);

        // A new adapter is built on each bind with the showStock chosen above; when either date is
        // missing, stock is shown and the timer text hidden.
        holder.productsList.setAdapter(new MainPageProductAdapter(activity, item.getData().getProducts(), listener, showStock, analyticsHelper));
    }

    /**
     * The KeplerEvent is built inside a lambda that analyticsHelper runs, using the holder's
     * current position, and the banner is then passed to the listener.
     */
    private void onBannerClicked(ListBanner item, ListBanner.BaseBannerViewHolder holder, View view) {
        // KEPLER EVENT
        analyticsHelper.logKeplerEvent("Banner", () ->
                new KeplerEvent("home_page", item.getTitle(),
                        new KeplerEvent.StringDetail(item.getDescription()),
                        "click", "0",
                        holder.getAdapterPosition(), String.valueOf(item.getId()))
        );

        listener.onBannerClick(item);
    }

    public void onBindBannerViewHolder(ListBanner.BaseBannerViewHolder holder, int position) {
        // The cast relies on type 2 rows carrying a MainPageItemBanner.
        MainPageItemBanner banner = (MainPageItemBanner) items.get(position).getItem();
        ListBanner item = banner.getData().getBanner();

        // Without a banner, the container is hidden and its click listener cleared.
        if (item == null) {
            holder.lnlBannerContainer.setOnClickListener(null);
            holder.lnlBannerContainer.setVisibility(View.GONE);
            return;
        }

        holder.lnlBannerContainer.setVisibility(View.VISIBLE);
        // bind fills the banner views; the click handler set next captures this banner item.
        holder.bind(item);

        holder.lnlBannerContainer.setOnClickListener(v -> onBannerClicked(item, holder, v));
    }

    /**
     * Linear search by row id returning the first matching position, or -1 when none matches;
     * product timers use it because the position at bind time may be out of date.
     */
    public int getItemPosition(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) return i;
        }
        return -1;
    }

}
