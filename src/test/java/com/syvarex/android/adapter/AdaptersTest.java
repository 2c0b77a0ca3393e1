/*
 * Exercises the app's RecyclerView adapters one at a time, without laying out a list. bind creates
 * a view holder for the position's view type inside a shared parent RecyclerView and binds it as a
 * list would, and each test then reads the holder's views and clicks them. Rows are fed with
 * models built by setters, constructors or Gson from JSON. Adapters that need an order manager get
 * one on its own SharedPreferences file and a BoxStore from AppModule. Rebinding a held row to
 * another position mimics recycling.
 */
package com.syvarex.android.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;
import com.syvarex.android.R;
import com.syvarex.android.checkout.bank.CheckoutBanksAdapter;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.Bank;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.City;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.InboxMessage;
import com.syvarex.android.model.ProductDetailItemComment;
import com.syvarex.android.model.RestaurantComment;
import com.syvarex.android.model.UserReview;
import com.syvarex.android.model.VendorOption;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.zooket.model.ZooketDataFilter;
import com.syvarex.android.zooket.model.ZooketFilterGroup;
import com.syvarex.android.zooket.product.filters.ZooketFilterActivity;
import com.syvarex.android.zooket.product.filters.ZooketFilterAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import io.objectbox.BoxStore;
import io.reactivex.subjects.BehaviorSubject;
import unnamed.AppModule;

/**
 * Adapters binding their rows from the app's layouts: what each row shows, and what a click on it
 * reports.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Parent for every created row, so rows are inflated against a RecyclerView; it is never laid
     * out itself.
     */
    private final RecyclerView parent = new RecyclerView(context);

    {
        parent.setLayoutManager(new LinearLayoutManager(context));
        // Android starts the manifest's providers before the app; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.syvarex.android.com.squareup.picasso");
    }

    /**
     * Uses createViewHolder and bindViewHolder rather than the on-methods, so RecyclerView's own
     * bookkeeping, the holder's view type and position, is set as in a real list.
     */
    private <VH extends RecyclerView.ViewHolder> VH bind(RecyclerView.Adapter<VH> adapter, int position) {
        VH holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Finds a view by id inside the row, for holders that don't expose it as a field.
     */
    private static TextView text(RecyclerView.ViewHolder holder, int id) {
        return holder.itemView.findViewById(id);
    }

    private static City city(int id, String title) {
        City city = new City();
        city.setId(id);
        city.setTitle(title);
        return city;
    }

    @Test
    public void cityListTicksTheCityWithTheSelectedIdAndReportsTheClickedRow() {
        List<Integer> reported = new ArrayList<>();
        // The selected city is a separate object with id 2, so the tick follows the id, not the
        // instance.
        RecyclerViewCityListAdapter adapter = new RecyclerViewCityListAdapter(context,
                new ArrayList<>(Arrays.asList(city(1, "Tehran"), city(2, "Shiraz"))),
                city(2, "Shiraz"), reported::add, false);

        RecyclerViewCityListAdapter.ViewHolder first = bind(adapter, 0);
        RecyclerViewCityListAdapter.ViewHolder second = bind(adapter, 1);
        assertEquals("Tehran", first.nameView.getText().toString());
        // The unselected row takes the hint colour, the selected one the primary text colour.
        assertEquals(ContextCompat.getColor(context, R.color.textColorDarkHint), first.nameView.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(context, R.color.textColorDarkPrimary), second.nameView.getCurrentTextColor());

        // The click reports the row position, 0, and makes the clicked city the selected one.
        first.container.performClick();
        assertEquals(Arrays.asList(0), reported);
        assertEquals("Tehran", adapter.getSelectedCity().getName());
    }

    @Test
    public void inboxRowShowsTheMessageAndMarksOnlyThoseThatOpenSomething() {
        InboxMessage plain = new InboxMessage();
        plain.setTitle("Welcome");
        plain.setText("Your first order is on us");
        plain.setTime("10:30");
        InboxMessage linked = new InboxMessage();
        linked.setTitle("Offer");
        linked.setWebLink("https://shop.example/offer");
        linked.setRead(true);
        List<InboxMessage> clicked = new ArrayList<>();
        InboxAdapter adapter = new InboxAdapter(context, new ArrayList<>(Arrays.asList(plain, linked)), clicked::add);

        InboxAdapter.ViewHolder plainRow = bind(adapter, 0);
        InboxAdapter.ViewHolder linkedRow = bind(adapter, 1);
        assertEquals("Welcome", plainRow.titleText.getText().toString());
        assertEquals("Your first order is on us", plainRow.bodyText.getText().toString());
        // The row's text views show digits in Persian.
        assertEquals("\u06F1\u06F0:\u06F3\u06F0", plainRow.dateText.getText().toString());
        // The message without a web link hides the more layout; the linked one shows it.
        assertEquals(View.GONE, plainRow.moreLayout.getVisibility());
        assertEquals(View.VISIBLE, linkedRow.moreLayout.getVisibility());

        linkedRow.mainLayout.performClick();
        assertEquals(1, clicked.size());
        // The listener gets the very model instance the row was bound to.
        assertSame(linked, clicked.get(0));
    }

    @Test
    public void invoiceRowsShowTitleAndTomanValueAndDiscountsTakeThePrimaryColour() {
        // Each price carries a type, NORMAL or DISCOUNT, and the type decides the colour.
        FactorPricesAdapter adapter = new FactorPricesAdapter(context, new ArrayList<>(Arrays.asList(
                new BasketState.Basket.Price("NORMAL", "Delivery fee", "delivery", 5000),
                new BasketState.Basket.Price("DISCOUNT", "Voucher", "voucher", 2000))));

        FactorPricesAdapter.ViewHolder fee = bind(adapter, 0);
        FactorPricesAdapter.ViewHolder voucher = bind(adapter, 1);
        assertEquals("Delivery fee", text(fee, R.id.txtTitle).getText().toString());
        // Only the unit suffix is checked, so how 5000 is formatted doesn't matter here.
        assertTrue(text(fee, R.id.txtValue).getText().toString().endsWith(" Toman"));
        assertEquals(ContextCompat.getColor(context, R.color.n_text_color_gray), text(fee, R.id.txtValue).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(context, R.color.colorPrimary), text(voucher, R.id.txtTitle).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(context, R.color.colorPrimary), text(voucher, R.id.txtValue).getCurrentTextColor());
    }

    @Test
    public void vendorOptionsShowDividersOnlyBetweenTransparentRowsAndRunTheirAction() {
        // A one-element array lets the lambda count taps.
        int[] taps = {0};
        // The second option has a null action, so tapping it must do nothing.
        ArrayList<VendorOption> options = new ArrayList<>(Arrays.asList(
                new VendorOption("Free delivery", R.drawable.svg_main_page_option_delivery, () -> { taps[0]++; return null; }),
                new VendorOption("Coupon", R.drawable.svg_main_page_option_coupon, null)));

        MainPageRestaurantOptionsAdapter transparent = new MainPageRestaurantOptionsAdapter(context, options, true);
        parent.setAdapter(transparent);
        MainPageRestaurantOptionsAdapter.ViewHolder first = bind(transparent, 0);
        MainPageRestaurantOptionsAdapter.ViewHolder last = bind(transparent, 1);
        assertEquals("Free delivery", first.getTxtTitle().getText().toString());
        assertEquals(View.VISIBLE, first.getImgOptionDivider().getVisibility());
        // With transparent rows the divider shows after every row but the last; of two rows only
        // the first has one.
        assertEquals(View.GONE, last.getImgOptionDivider().getVisibility());

        first.getLytMain().performClick();
        last.getLytMain().performClick();
        // Two taps, one count: only the first option's action ran, and the null one was skipped
        // without error.
        assertEquals(1, taps[0]);

        MainPageRestaurantOptionsAdapter solid = new MainPageRestaurantOptionsAdapter(context, options, false);
        // Solid rows show no divider, even on the first of two.
        assertEquals(View.GONE, bind(solid, 0).getImgOptionDivider().getVisibility());
    }

    private static Bank bank(String code, String title) {
        // Built from JSON so the fields are filled under their serialized names bankCode and
        // bankTitle.
        return new Gson().fromJson("{\"bankCode\":\"" + code + "\",\"bankTitle\":\"" + title + "\"}", Bank.class);
    }

    private static int shownDrawable(ImageView view) {
        // The resource id the shown drawable was created from, read from Robolectric's shadow.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bankListTicksTheFirstBankThenTheChosenOneAndReportsATap() {
        List<String> taps = new ArrayList<>();
        CheckoutBanksAdapter adapter = new CheckoutBanksAdapter(
                new ArrayList<>(Arrays.asList(bank("mellat", "Mellat"), bank("saman", "Saman"))),
                (tapped, position) -> taps.add(tapped.getBankCode() + "@" + position));

        CheckoutBanksAdapter.ViewHolder first = bind(adapter, 0);
        CheckoutBanksAdapter.ViewHolder second = bind(adapter, 1);
        assertEquals("Mellat", first.getTxtBankName().getText().toString());
        // Before any choice the first bank carries the green tick and the others the empty place.
        assertEquals(R.drawable.svg_tic_checkout_green, shownDrawable(first.getSelectedPlace()));
        assertEquals(R.drawable.ic_svg_tic_place, shownDrawable(second.getSelectedPlace()));

        // Choosing by code only changes the adapter's state; the rows show it once bound again.
        adapter.selectedBank("saman");
        adapter.bindViewHolder(first, 0);
        adapter.bindViewHolder(second, 1);
        assertEquals(R.drawable.ic_svg_tic_place, shownDrawable(first.getSelectedPlace()));
        assertEquals(R.drawable.svg_tic_checkout_green, shownDrawable(second.getSelectedPlace()));

        first.itemView.performClick();
        // The tap reports the bank and its position as code@position, here mellat@0, whichever
        // bank is chosen.
        assertEquals(Arrays.asList("mellat@0"), taps);
    }

    private static Coupon coupon(int id, String title) {
        // Every coupon built here is marked as earned.
        return new Gson().fromJson("{\"id\":" + id + ",\"title\":\"" + title + "\",\"is_earned\":true}", Coupon.class);
    }

    /** An order manager on its own preferences and the given store, with no server behind it. */
    private ObservableOrderManager orderManager(String preferences, BoxStore boxStore) {
        // Only the preferences, application, two subjects, Gson, analytics helper and store are
        // given; a named preferences file keeps each test's saved order state apart.
        return new ObservableOrderManager(null, null,
                context.getSharedPreferences(preferences, Context.MODE_PRIVATE), null, RuntimeEnvironment.getApplication(),
                BehaviorSubject.create(), BehaviorSubject.create(), new Gson(), null, null, null, null, new AnalyticsHelper(), boxStore);
    }

    @Test
    public void aRecycledRowOfTheSelectedCouponDoesNotApplyTheCouponItShowedBefore() {
        BoxStore boxStore = new AppModule().provideBoxStore(RuntimeEnvironment.getApplication());
        try {
            ObservableOrderManager orderManager = orderManager("coupons", boxStore);
            Basket basket = new Basket();
            RecyclerViewCouponListAdapter adapter = new RecyclerViewCouponListAdapter(context,
                    new ArrayList<>(Arrays.asList(coupon(1, "Ten off"), coupon(2, "Free delivery"))), orderManager, new AnalyticsHelper(), basket);

            RecyclerViewCouponListAdapter.ViewHolder row = bind(adapter, 0);
            // Clicking the first row applies coupon 1 to the basket.
            row.container.performClick();
            assertEquals(1, basket.getSelectedCoupon().getId());

            // The basket now holds the second coupon, and the same row is rebound to show it
            orderManager.setCoupon(basket, coupon(2, "Free delivery"), true);
            // Rebinding the held row to position 1 is what recycling does; if the row kept coupon
            // 1 from its first binding, the click below would put id 1 back in the basket.
            adapter.bindViewHolder(row, 1);
            row.container.performClick();
            assertEquals(2, basket.getSelectedCoupon().getId());
        } finally {
            // Closed in finally so the store is released even when an assertion fails.
            boxStore.close();
        }
    }

    private static ZooketDataFilter option(String name) {
        // The checkbox shows the upper-cased name, e.g. s is shown as S.
        return new ZooketDataFilter(name, false, name.toUpperCase(), "");
    }

    @Test
    public void zooketFilterRowShowsOnlyItsGroupsOptionsAndKeepsAnUncheckedOneUnchecked() {
        BoxStore boxStore = new AppModule().provideBoxStore(RuntimeEnvironment.getApplication());
        try {
            ObservableOrderManager orderManager = orderManager("filters", boxStore);
            HashMap<String, HashSet<String>> selected = new HashMap<>();
            // Option a of the brand group starts selected.
            selected.put("brand", new HashSet<>(Arrays.asList("a")));
            ZooketFilterAdapter adapter = new ZooketFilterAdapter(context, new ArrayList<>(Arrays.asList(
                    new ZooketFilterGroup("brand", true, "Brand", new ArrayList<>(Arrays.asList(option("a"), option("b")))),
                    new ZooketFilterGroup("size", true, "Size", new ArrayList<>(Arrays.asList(option("s")))))),
                    ZooketFilterActivity.Companion.getFilterListType(), selected, "", new AnalyticsHelper(), orderManager);

            ZooketFilterAdapter.ZooketFilterViewHolder row = bind(adapter, 0);
            CheckBox brandA = (CheckBox) row.getFiltersLayout().getChildAt(0);
            assertTrue(brandA.isChecked());
            brandA.performClick();
            // Unchecking removes a from the group's set, leaving an empty set under the key.
            assertTrue(selected.get("brand").isEmpty());

            // The same row is bound again, then recycled for the second group
            adapter.bindViewHolder(row, 0);
            // Rebinding rebuilds the checkboxes rather than adding to them: still 2 for brand, and
            // a now unchecked.
            assertEquals(2, row.getFiltersLayout().getChildCount());
            assertFalse(((CheckBox) row.getFiltersLayout().getChildAt(0)).isChecked());
            adapter.bindViewHolder(row, 1);
            // Recycled for the size group, the row holds only that group's single option.
            assertEquals(1, row.getFiltersLayout().getChildCount());
            assertEquals("S", ((CheckBox) row.getFiltersLayout().getChildAt(0)).getText().toString());
        } finally {
            boxStore.close();
        }
    }

    @Test
    public void userCommentsShowTheVendorsReplyBesideAReplyWithoutASource() {
        String fields = "\"commentText\":\"Warm and fresh\",\"status\":1,"
                + "\"replies\":[{\"commentText\":\"Noted\"},{\"source\":\"VENDOR\",\"commentText\":\"Thank you\"}]";
        // commentType 2 gives the comment row. Of the two replies, the one with source VENDOR
        // fills the vendor reply, and the one without a source leaves the other reply layout
        // hidden.
        RestaurantComment comment = new Gson().fromJson("{\"commentType\":2," + fields + "}", RestaurantComment.class);
        // The adapter is given a set-up Activity rather than the application context, and a click
        // listener that does nothing.
        ProductDetailsAdapter adapter = new ProductDetailsAdapter(Robolectric.buildActivity(Activity.class).setup().get(), position -> { },
                new ArrayList<>(Arrays.asList(new ProductDetailItemComment(comment))), null, null, false, null, null);

        ProductDetailsAdapter.CommentViewHolder row = (ProductDetailsAdapter.CommentViewHolder) bind(adapter, 0);
        assertEquals(View.VISIBLE, row.vendorReplyLayout.getVisibility());
        assertEquals("Thank you", row.vendorReplyText.getText().toString());
        assertEquals(View.GONE, row.syvaRexReplyLayout.getVisibility());

        // the user's own review list
        RecyclerViewUserReviewListAdapter reviews = new RecyclerViewUserReviewListAdapter(context,
                new ArrayList<>(Arrays.asList(new Gson().fromJson("{" + fields + "}", UserReview.class))), null);
        RecyclerViewUserReviewListAdapter.ViewHolder review = bind(reviews, 0);
        assertEquals("Thank you", review.restaurantReplyText.getText().toString());
        assertEquals(View.GONE, review.syvaRexReplyContainer.getVisibility());
    }
}
