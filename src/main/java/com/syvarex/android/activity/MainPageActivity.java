/*
 * Runs the home screen. The screen has a search box with live suggestions, a city label, a
 * near-restaurants entry and a pager that shows either slider images or the user's active orders.
 * onCreate loads the cached slider images, wires the views in initViews, sizes the pager to the
 * screen and resizes the suggestion drop-down as the keyboard opens and closes. refreshSlider
 * picks the pager content from ActiveOrdersManager and the login state. Server replies for active
 * orders and delivery answers flow through setActiveOrders and setActiveOrderStatus into the order
 * adapter. The navigation, city-picker and welcome fragments share one container and are told
 * apart by tag, and back presses close them in a fixed order before a double press exits.
 */
package com.syvarex.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.daimajia.slider.library.SliderLayout;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.gson.Gson;
import com.hollowsoft.library.fontdroid.TextView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.syvarex.android.fragment.CityPickerFragment;
import com.syvarex.android.fragment.NavigationFragment;
import com.syvarex.android.fragment.WelcomeFragment;
import com.syvarex.android.Helper.ActiveOrdersManager;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.Helper.CityManager;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.Helper.MetricHelper;
import com.syvarex.android.Helper.SliderImageManager;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.model.Area;
import com.syvarex.android.model.City;
import com.syvarex.android.model.PopUp;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.SliderImage;
import com.syvarex.android.model.SuggestionItem;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.view.AutoScrollViewPager;
import com.syvarex.android.view.InstantAutoComplete;
import com.syvarex.android.adapters.AutoCompleteTextViewAdapter;
import com.syvarex.android.adapters.ViewPagerActiveOrderAdapter;
import com.syvarex.android.adapter.ViewPagerImageSliderAdapter;
import com.syvarex.android.api.ApiCallerClass;
import com.syvarex.android.api.HttpClient;
import com.syvarex.android.api.OkApiCaller;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.FoodIsDeliveryRequest;
import com.syvarex.android.api.requests.GetActiveOrdersRequest;
import com.syvarex.android.api.requests.GetAreasRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.api.responses.GetActiveOrdersResponse;
import com.syvarex.android.api.responses.GetAllCitiesResponse;
import com.syvarex.android.dialogs.ErrorDialog;
import com.syvarex.android.interfaces.OnActiveOrderFragmentButtonClickListener;
import com.syvarex.android.interfaces.OnAutoCompleteStateChanged;
import com.syvarex.android.interfaces.OnCityPickerButtonsClickListener;
import com.syvarex.android.interfaces.OnHideButtonClickListener;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.utils.CircularViewPagerTransformer;
import com.syvarex.android.utils.CustomShowCaseDrawerBuilder;
import com.syvarex.android.utils.Log;
import com.syvarex.android.vendorlist.RestaurantListActivity;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainPageActivity extends BaseActivity implements OnActiveOrderFragmentButtonClickListener, OnCityPickerButtonsClickListener, OnHideButtonClickListener {

    private LinearLayout lnlSliderContainer;
    private TextView txtCityName;
    private AutoScrollViewPager viewPager;
    /**
     * Areas of the current city, replaced when the city is picked or when the city list is fetched
     * again.
     */
    private ArrayList<Area> areas = new ArrayList<>();
    private InstantAutoComplete searchAutoComplete;
    /**
     * Code of the area suggestion the user chose. When this is set, selectedRestaurantCode is
     * empty, and the other way round. Both codes are cleared on every text edit, so a typed search
     * never reuses an old choice.
     */
    private String selectedAreaCode = "";
    private String selectedRestaurantCode = "";
    private ProgressWheel progressWheel;
    /**
     * Adapter for active-order pages. It is non-null only while the pager shows orders, and
     * setActiveOrderStatus pushes updates through it. refreshSlider sets it to null when it
     * switches back to images.
     */
    private ViewPagerActiveOrderAdapter activeOrdersAdapter;
    /**
     * Current active orders. setActiveOrders replaces the list, and the delivery callbacks change
     * its entries in place.
     */
    private ArrayList<ActiveOrder> activeOrders = new ArrayList<>();
    /**
     * Set once any pop-up page finishes loading. The pop-up dialogs' delayed check reads it to
     * decide whether to enable the close button early.
     */
    private boolean pageFinished;
    private SliderLayout sliderLayout;

    /**
     * True only while the image adapter is installed. onResume and refreshSlider read it to start
     * or stop the pager's auto scroll.
     */
    private boolean autoScrollEnabled = false;
    private ViewPagerImageSliderAdapter imageSliderAdapter;
    private ArrayList<SliderImage> sliderImages = new ArrayList<>();
    /**
     * Status shown on the order pages: Loading while a request runs, InternetError after a
     * failure, and null once order data is ready.
     */
    private ActiveOrder.OrderStatus activeOrderStatus;
    private float sliderHeight;
    /**
     * Created on the thread that builds the activity, so the delayed order removal runs on the
     * main thread.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before slider images are loaded and initViews looks up views by
        // id.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_page);

        sliderImages = SliderImageManager.with(this).getSliderImages();

        // initViews must run before the listeners below, because they use searchAutoComplete and
        // other fields it assigns.
        initViews(savedInstanceState);

        // Registered here and unregistered in onPause. onResume registers again only when not
        // already registered, because registering twice throws.
        EventBus.getDefault().register(this);

        // A launch from a notification carries the title and message as extras. They are shown
        // together in one dialog, separated by a blank line.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("notifTitle")) {
                ErrorDialog errorDialog = new ErrorDialog(this, getIntent().getStringExtra("notifTitle") + "\n" + "\n" + getIntent().getStringExtra("notifMessage"));
                errorDialog.show();
            }
        }

        if (UserManager.getInstance().hasPOpUP()) {
            showPopUps();
        }

        // The touch listener consumes every touch, so the user cannot scroll this view. It moves
        // only through the fullScroll calls in the layout listener.
        final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int phoneHeight = size.y;


        // Heights of the fixed page parts, turned from dp to pixels so they can be compared with
        // the display height in pixels.
        final float toolbarHeight = MetricHelper.dpToPx(this, 56);
        final float syvaRexLogoHeight = MetricHelper.dpToPx(this, 85);
        final float searchBarHeight = MetricHelper.dpToPx(this, 50);
        final float nearRestaurantHeight = MetricHelper.dpToPx(this, 106);
        final float statusBarHeight = MetricHelper.dpToPx(this, 25);
        final float marginsHeight = MetricHelper.dpToPx(this, 126);
        final float other = MetricHelper.dpToPx(this, 4);

        // The slider takes the screen height left over by the fixed parts of the page.
        sliderHeight = phoneHeight + marginsHeight - (statusBarHeight + toolbarHeight + syvaRexLogoHeight + searchBarHeight + nearRestaurantHeight + other);

        lnlSliderContainer = (LinearLayout) findViewById(R.id.lnlSliderContainer);
        // The computed height goes straight into the container's layout params, and requestLayout
        // makes the new height take effect.
        lnlSliderContainer.getLayoutParams().height = (int) sliderHeight;
        lnlSliderContainer.requestLayout();

        final RelativeLayout rtlContainer = (RelativeLayout) findViewById(R.id.rtlContainer);
        // Runs on every layout pass of the root container. It detects the soft keyboard by
        // comparing the visible window frame with the full root height.
        rtlContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        Rect r = new Rect();
                        rtlContainer.getWindowVisibleDisplayFrame(r);
                        int screenHeight = rtlContainer.getRootView().getHeight();

                        // The part of the root view below the visible frame. It is near zero when
                        // no keyboard is shown.
                        int keypadHeight = screenHeight - r.bottom;

                        // The keyboard counts as open when it covers more than 15% of the screen.
                        if (keypadHeight > screenHeight * 0.15) {

                            // With the keyboard open, the drop-down gets the space left over. At
                            // one pixel per dp in the example above: 2000 - (56 + 85 + 50 + 800 +
                            // 50) = 959 px.
                            searchAutoComplete.setDropDownHeight((int) (screenHeight - (toolbarHeight + syvaRexLogoHeight + searchBarHeight + keypadHeight + 50f)));

                            scrollView.fullScroll(View.FOCUS_DOWN);

                            // The slider is hidden while typing, so the search field and its
                            // suggestions move up into view.
                            lnlSliderContainer.setVisibility(View.GONE);
                        } else {
                            // With the keyboard closed, the drop-down goes back to a fixed 300 px
                            // and the slider is shown again.
                            searchAutoComplete.setDropDownHeight(300);

                            scrollView.fullScroll(View.FOCUS_DOWN);

                            lnlSliderContainer.setVisibility(View.VISIBLE);
                        }

                    }
                });

        // Orders are fetched only for a logged-in user who has a stored active order. initViews
        // has already installed the order adapter in Loading state for this same case.
        if ((UserManager.getInstance().isUserLogin() && ActiveOrdersManager.with(this).isActiveOrderExist())) {
            getActiveOrdersFromServer();
        }

        searchAutoComplete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Turns off focus on the parent container so that the touched field can take
                // focus. Returning false lets the field handle the touch as usual.
                findViewById(R.id.autoCompleteTextViewParent).setFocusable(false);
                findViewById(R.id.autoCompleteTextViewParent).setFocusableInTouchMode(false);
                return false;
            }
        });
        // The welcome walkthrough is shown only while the tooltip flag stored under the
        // WelcomeFragment key allows it.
        if (ApplicationUtility.with(this).shouldShowToolTips(WelcomeFragment.class.getSimpleName())) {
            handleShowCases();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Looks up the views, attaches the click handlers, chooses the first pager content and sets up
     * the search field with its suggestion adapter and listeners. onCreate depends on the fields
     * it assigns.
     */
    private void initViews(Bundle savedInstanceState) {
        ImageView imgNavigationDrawer = (ImageView) findViewById(R.id.imgNavigationDrawer);
        final ImageView imgSearch = (ImageView) findViewById(R.id.imgSearch);
        LinearLayout lnlNearRestaurant = (LinearLayout) findViewById(R.id.lnlNearRestaurant);
        txtCityName = (TextView) findViewById(R.id.txtCityName);
        viewPager = (AutoScrollViewPager) findViewById(R.id.viewPager);
        searchAutoComplete = (InstantAutoComplete) findViewById(R.id.autoCompleteTextView);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        final TextView txtNearRestaurant = (TextView) findViewById(R.id.txtNearRestaurant);

        // One listener serves four views and branches on the view id. The navigation and
        // city-picker cases skip opening a fragment that is already shown.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imgNavigationDrawer:
                        if (!isNavigationFragmentShowing()) {
                            showNavigationFragment();
                        }
                        break;

                    case R.id.txtCityName:
                        if (!isCityPickerFragmentShowing()) {
                            showCityPickerFragment();
                        }
                        break;

                    case R.id.imgSearch:
                        // A chosen restaurant suggestion opens that restaurant's details directly.
                        // Otherwise the list page gets the chosen area code, or the raw typed text
                        // when no area was chosen, and the typed text as its title.
                        if (ValidatorHelper.isValidString(selectedRestaurantCode)) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ARG_RESTAURANT", new Restaurant(selectedRestaurantCode));
                            IntentHelper.startActivity(MainPageActivity.this, RestaurantDetailsActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("ARG_AREA_NAME", selectedAreaCode.length() > 0 ? selectedAreaCode : searchAutoComplete.getText().toString());
                            bundle.putString("ARG_TOOLBAR_TITLE", searchAutoComplete.getText().toString());
                            IntentHelper.startActivity(MainPageActivity.this, RestaurantListActivity.class, bundle);
                        }
                        break;

                    case R.id.lnlNearRestaurant:
                        IntentHelper.startActivity(MainPageActivity.this, NearRestaurantActivity.class);
                        break;
                }
            }
        };

        imgNavigationDrawer.setOnClickListener(onClickListener);
        lnlNearRestaurant.setOnClickListener(onClickListener);
        txtCityName.setOnClickListener(onClickListener);
        imgSearch.setOnClickListener(onClickListener);

        sliderLayout = (SliderLayout) findViewById(R.id.sliderLayout);

        // With a saved city, the label and areas come from it, and the city list is fetched if it
        // is not cached. With no saved city, the picker opens, and onHideCityPicker keeps it open
        // until a city is chosen.
        if (CityManager.with(this).isCurrentCityAvailable()) {
            refreshAreasIfNeeded();
            txtCityName.setText(CityManager.with(this).getCurrentCity().getName());
            areas = CityManager.with(this).getCurrentCity().getAreas();
        } else {
            showCityPickerFragment();
        }
        // Logged-in users with a stored active order see the order pages in Loading state, with an
        // empty list until getActiveOrdersFromServer answers. Everyone else sees the image slider.
        if (ActiveOrdersManager.with(this).isActiveOrderExist() && UserManager.getInstance().isUserLogin()) {
            activeOrderStatus = ActiveOrder.OrderStatus.Loading;
            activeOrdersAdapter = new ViewPagerActiveOrderAdapter(getSupportFragmentManager(), activeOrders, activeOrderStatus);
            viewPager.setAdapter(activeOrdersAdapter);
            autoScrollEnabled = false;
        } else {
            // A tap on an image opens its deep link if it has one. Otherwise it opens its URL in
            // WebViewActivity, passing the title and location flag. Images with neither do
            // nothing.
            imageSliderAdapter = new ViewPagerImageSliderAdapter(this, null, sliderImages, new OnItemSelectListener() {
                @Override
                public void onItemSelect(int position) {
                    if (ValidatorHelper.isValidString(sliderImages.get(position).getDeepLink())) {
                        IntentHelper.sendDeepLink(MainPageActivity.this, sliderImages.get(position).getDeepLink());
                    } else if (ValidatorHelper.isValidString(sliderImages.get(position).getUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ARG_TITLE", sliderImages.get(position).getTitle());
                        bundle.putString("ARG_URL", sliderImages.get(position).getUrl());
                        bundle.putBoolean("ARG_IS_LOCATION_REQUIRED", sliderImages.get(position).isLocationMandatory());
                        IntentHelper.startActivity(MainPageActivity.this, WebViewActivity.class, bundle);
                    }
                }
            });
            viewPager.setAdapter(imageSliderAdapter);
            // Starts at the largest multiple of the image count that is not above 200. With 3
            // images, 200 % 3 = 2, which gives 198. A null or empty list uses a divisor of 1 and
            // gives 200.
            int firstItemIndex = 200 - (200 % (sliderImages != null && sliderImages.size() != 0 ? sliderImages.size() : 1));
            viewPager.setCurrentItem(firstItemIndex, false);
            autoScrollEnabled = true;
        }

        viewPager.setPageTransformer(false, new CircularViewPagerTransformer());

        // The auto scroll interval is 3000 ms. The duration factors slow page animations by 10
        // times for auto scroll and 2 times for swipes.
        viewPager.setInterval(3000);
        viewPager.setAutoScrollDurationFactor(10d);
        viewPager.setSwipeScrollDurationFactor(2d);
        viewPager.setCycle(false);

        if (autoScrollEnabled) {
            viewPager.startAutoScroll();
        } else {
            viewPager.stopAutoScroll();
        }

        searchAutoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke cancels any suggestion request still running under this tag, so a
                // reply for older text is dropped.
                OkApiCaller.cancel("REQUEST_TAG_AUTO_COMPLETE");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // The suggestion adapter gets city id 0 when no city is saved or when
        // MyApplication.autoCompleteEnable is false.
        int cityId = CityManager.with(this).isCurrentCityAvailable() ? CityManager.with(this).getCurrentCity().getCityId() : 0;
        searchAutoComplete.setAdapter(new AutoCompleteTextViewAdapter(this, R.id.autoCompleteTextView, !MyApplication.autoCompleteEnable ? 0 : cityId, new OnAutoCompleteStateChanged() {
            @Override
            public void onProgressBarVisibityChange(final boolean visible) {
                // The adapter may report progress from a background thread, so the wheel's
                // visibility is changed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (visible) {
                            progressWheel.setVisibility(View.VISIBLE);
                        } else {
                            progressWheel.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }));
        searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SuggestionItem item = (SuggestionItem) parent.getItemAtPosition(position);

                // The suggestion type decides which code is kept. An AREA suggestion sets the area
                // code, and any other type counts as a restaurant. The search click then opens the
                // matching screen.
                if (item.getType().equals("AREA")) {
                    selectedAreaCode = item.getCode();
                    selectedRestaurantCode = "";
                } else {
                    selectedAreaCode = "";
                    selectedRestaurantCode = item.getCode();
                }

                imgSearch.callOnClick();
            }
        });

        // Any edit of the text clears both selection codes, so the next search uses the typed text
        // unless a suggestion is chosen again.
        searchAutoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                selectedAreaCode = "";
                selectedRestaurantCode = "";
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        searchAutoComplete.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_Medium.ttf"));

        // The keyboard's search action runs the same path as tapping the search icon. Other
        // actions return false so the default handling still runs.
        searchAutoComplete.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imgSearch.performClick();
                    handled = true;
                }
                return handled;
            }
        });

        // When MyApplication holds a count of nearby vendors, the label shows that count.
        // Otherwise it shows a generic label.
        if (MyApplication.nearVendorCount != 0) {
            txtNearRestaurant.setText(MyApplication.nearVendorCount + " رستوران نزدیک شما");
        } else {
            txtNearRestaurant.setText("رستوران\u200cهای نزدیک من");
        }

    }

    /**
     * Adds the navigation fragment to the shared container under its tag.
     * isNavigationFragmentShowing and hideNavigationFragment find it by that tag later. The
     * keyboard is hidden first.
     */
    private void showNavigationFragment() {
        hideKeyboard();
        // commitAllowingStateLoss avoids the exception thrown when committing after the state has
        // been saved. The change may then be lost if the activity is recreated.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_down_to_up, R.anim.slide_out_up_to_down)
                .add(R.id.navigationFragmentContainer, NavigationFragment.newInstance(), "NAVIGATION_FRAGMENT_CONTAINER_TAG")
                .commitAllowingStateLoss();
    }

    /**
     * Removes the fragment found under the navigation tag, which is expected to be present. The
     * callers check isNavigationFragmentShowing first. The slide animation runs only when asked
     * for.
     */
    private void hideNavigationFragment(boolean isAnimationAllowed) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (isAnimationAllowed) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_down_to_up, R.anim.slide_out_up_to_down);
        }

        fragmentTransaction.remove(fragmentManager.findFragmentByTag("NAVIGATION_FRAGMENT_CONTAINER_TAG"));
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Returns true if the navigation-drawer is visible.
     */
    public boolean isNavigationFragmentShowing() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("NAVIGATION_FRAGMENT_CONTAINER_TAG");
        return fragment != null;
    }

    /**
     * Shows the city picker, preselecting the current city.
     */
    private void showCityPickerFragment() {
        hideKeyboard();
        // Passes the current city so the picker can preselect it. That city may be absent on first
        // launch, when initViews opens the picker because no city is saved.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups)
                .add(R.id.navigationFragmentContainer, CityPickerFragment.newInstance(CityManager.with(this).getCurrentCity()),
                        "CITY_PICKER_FRAGMENT_CONTAINER_TAG")
                .commitAllowingStateLoss();

    }

    /**
     * Removes the tagged city picker. After it closes, the near-restaurants tooltip appears while
     * the flag stored under this activity's key allows it.
     */
    private void hideCityPickerFragment(boolean isAnimationAllowed) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (isAnimationAllowed) {
            fragmentTransaction.setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);
        }

        fragmentTransaction.remove(fragmentManager.findFragmentByTag("CITY_PICKER_FRAGMENT_CONTAINER_TAG"));
        fragmentTransaction.commitAllowingStateLoss();

        if (ApplicationUtility.with(this).shouldShowToolTips(MainPageActivity.class.getSimpleName())) {
            showNearPageShowCase("برای مشاهده رستوران های اطراف خود \n اینجا را لمس کنید");
        }
    }

    /**
     * Returns true if the city picker is visible.
     */
    public boolean isCityPickerFragmentShowing() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("CITY_PICKER_FRAGMENT_CONTAINER_TAG");
        return fragment != null;
    }

    /**
     * Shows one non-cancelable web dialog for each unseen pop-up of type FIRST. Each one is marked
     * seen before it is shown. After the loop the whole pop-up object is saved back, so the seen
     * flags persist.
     */
    private void showPopUps() {
        PopUp popUp = UserManager.getInstance().getPopup();
        if (UserManager.getInstance().hasPOpUP()) {
            for (PopUp.Pop pop : popUp.getItems()) {
                if (pop.getType().equals("FIRST")) {
                    if (!pop.isSeen()) {
                        pop.setSeen(true);
                        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

                        // JavaScript is enabled and the URL starts loading right away. The
                        // dialog's WebViewClient is attached only later, in onShow.
                        final WebView webView = new WebView(this);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.setFocusable(true);
                        webView.setFocusableInTouchMode(true);
                        webView.requestFocus(View.FOCUS_DOWN);
                        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                        webView.getSettings().setUseWideViewPort(true);
                        webView.getSettings().setSupportZoom(true);
                        webView.setHorizontalScrollBarEnabled(false);
                        webView.loadUrl(pop.getAddress());
                        com.syvarex.android.utils.Log.e("URL", pop.getAddress());
                        alert.setView(webView);

                        alert.setCancelable(false);

                        // The neutral button starts as a loading label with no listener. onShow
                        // replaces its click handling with a no-op, so the dialog cannot be closed
                        // until the page loads or the 20-second fallback fires.
                        alert.setNeutralButton("در حال بارگذاری", null);

                        final Dialog dialog = alert.create();
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                            @Override
                            public void onShow(final DialogInterface dialog) {

                                Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL);
                                b.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                    }
                                });

                                // The dialog referenced inside this client is onShow's parameter,
                                // the dialog being shown. Landing-page links close it after
                                // opening the separate screen.
                                webView.setWebViewClient(new WebViewClient() {
                                    // Landing pages open in WebViewActivity; other links load inside the dialog.
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        if (url.contains("orders.example/landing")) {
                                            Intent intent = new Intent(MainPageActivity.this, WebViewActivity.class);
                                            intent.putExtra("ARG_URL", url);
                                            intent.putExtra("ARG_TITLE", "کمپین\u200cها");
                                            startActivity(intent);
                                            dialog.dismiss();
                                        } else {
                                            view.loadUrl(url);
                                        }
                                        // Returning true means every link is handled here, either
                                        // by starting the activity or by loading it into the same
                                        // WebView.
                                        return true;
                                    }

                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                        // Once the page finishes, the button gets its close label
                                        // and starts dismissing the dialog. The flag also lets the
                                        // one-second check below do the same.
                                        pageFinished = true;
                                        com.syvarex.android.utils.Log.e(url, "Aaaaaaa");
                                        Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL);
                                        b.setText("باشه");
                                        b.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                });

                                // If a page has already finished within one second of showing,
                                // this enables closing in case onPageFinished ran before its
                                // listener could take effect.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pageFinished) {
                                            Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL);
                                            b.setText("باشه");
                                            b.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    }
                                }, 1000);

                                // After 20 seconds the button becomes a close button no matter
                                // what, so the dialog cannot stay stuck while loading.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL);
                                        b.setText("باشه");
                                        b.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                }, 20000);
                            }
                        });

                        dialog.show();
                    }
                }

            }
            UserManager.getInstance().updatePopup(popUp);
        }
    }

    @Override
    public void finishWithAnimation() {
        // Back first closes the welcome page, then the navigation drawer, then the city picker.
        // The picker stays open while no city is saved. Only after these does the double-press
        // exit check run.
        if (isWelcomePageShowing()) {
            hideWelcomeFragment(true);
        } else if (isNavigationFragmentShowing()) {
            hideNavigationFragment(true);
        } else if (isCityPickerFragmentShowing()) {
            onHideCityPicker();
        } else if (MyApplication.doubleBackToExitPressedOnce) {
            super.finishWithAnimation();
        } else {
            // The first press shows a toast and sets a shared flag for 1500 ms. A second press
            // inside that window exits through super.finishWithAnimation.
            Toast.makeText(this, "برای خروج دکمه بازگشت را دوباره بزنید", Toast.LENGTH_SHORT).show();
            MyApplication.doubleBackToExitPressedOnce = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyApplication.doubleBackToExitPressedOnce = false;
                }
            }, 1500);
        }
    }

    /**
     * The method gets called whenever the current Activity needs to hide the current
     * menu from user
     */
    @Override
    public void onHideButtonClick(boolean isAnimationAllowed) {
        // The welcome page always closes with animation here. The navigation drawer uses the
        // caller's choice and then refreshes the slider, because order state may have changed
        // while the drawer was open.
        if (isWelcomePageShowing()) {
            hideWelcomeFragment(true);
        } else if (isNavigationFragmentShowing()) {
            hideNavigationFragment(isAnimationAllowed);
            refreshSlider();
        }
    }

    /**
     * Hides the city picker, or asks the user to pick a city while none is selected.
     */
    @Override
    public void onHideCityPicker() {
        // Closing is refused while no city is saved, so the page never runs without a current
        // city.
        if (CityManager.with(this).isCurrentCityAvailable()) {
            if (isCityPickerFragmentShowing()) {
                hideCityPickerFragment(true);
            }
        } else {
            android.widget.Toast.makeText(this, "لطفا یکی از شهر\u200cهای موجود را انتخاب نمایید", android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called whenever the user selects a city in the city picker.
     *
     * @param city The newly picked city.
     */
    @Override
    public void onPickCity(City city) {
        // Installs a new suggestion adapter for the picked city, clears the typed text and
        // selection codes, saves the city, and then closes the picker.
        txtCityName.setText(city.getName());
        areas = city.getAreas();
        if (searchAutoComplete != null) {
            // Here the city id comes from getId(), and id 0 is used when autocomplete is turned
            // off.
            searchAutoComplete.setAdapter(new AutoCompleteTextViewAdapter(this, R.id.autoCompleteTextView, MyApplication.autoCompleteEnable ? city.getId() : 0, new OnAutoCompleteStateChanged() {
                @Override
                public void onProgressBarVisibityChange(final boolean visible) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (visible) {
                                progressWheel.setVisibility(View.VISIBLE);
                            } else {
                                progressWheel.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }));
            searchAutoComplete.setText("");
            selectedAreaCode = "";
            selectedRestaurantCode = "";
        }
        CityManager.with(this).setCurrentCity(city);
        hideCityPickerFragment(true);
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    protected void onPause() {
        // Unregistering in onPause means order events are missed while paused. onResume makes up
        // for this by calling refreshSlider.
        EventBus.getDefault().unregister(this);
        super.onPause();
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Rebuilds the pager content on every resume, because the order state may have changed on
        // other screens.
        refreshSlider();
        if (viewPager != null && autoScrollEnabled) {
            viewPager.startAutoScroll();
        }
    }

    /**
     * Fetches the city list only when no cities are cached. Its success handler saves them,
     * reloads the current city's areas and rebuilds the suggestion adapter. Errors are ignored.
     */
    public void refreshAreasIfNeeded() {
        final CityManager cityManager = CityManager.with(this);

        if (!cityManager.isCitiesAvailable()) {
            GetAreasRequest getAreasRequest = new GetAreasRequest();
            ApiCallerClass apiCallerClass = new ApiCallerClass();
            apiCallerClass.call(getAreasRequest, new ApiCallerClass.MonResponse() {
                @Override
                public void onResponse(AbstractResponse result, JSONObject rawResponse) {
                    GetAllCitiesResponse getAllCitiesResponse = (GetAllCitiesResponse) result;

                    // The current city's id is read before saveCities runs. The adapter built
                    // below uses this value, or 0 when no city is saved.
                    final int cityId = CityManager.with(MainPageActivity.this).isCurrentCityAvailable() ? CityManager.with(MainPageActivity.this).getCurrentCity().getId() : 0;

                    cityManager.saveCities(getAllCitiesResponse.getData().getCities());
                    areas = cityManager.getCurrentCity().getAreas();
                    if (searchAutoComplete != null) {
                        searchAutoComplete.setAdapter(new AutoCompleteTextViewAdapter(MainPageActivity.this, R.id.autoCompleteTextView, !MyApplication.autoCompleteEnable ? 0 : cityId, new OnAutoCompleteStateChanged() {
                            @Override
                            public void onProgressBarVisibityChange(final boolean visible) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (visible) {
                                            progressWheel.setVisibility(View.VISIBLE);
                                        } else {
                                            progressWheel.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }
                        }));
                    }
                }

                @Override
                public void onError(String errorMessage, int errorStatus) {

                }
            });
        }
    }

    /**
     * Requests the user's active orders under a tag that onDestroy cancels. Replies that arrive
     * while the activity is finishing are dropped. Errors switch the order pages to InternetError.
     */
    public void getActiveOrdersFromServer() {
        GetActiveOrdersRequest getActiveOrdersRequest = new GetActiveOrdersRequest();
        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(getActiveOrdersRequest,
                new ApiCallerClass.MonResponse() {
                    @Override
                    public void onResponse(AbstractResponse result, JSONObject rawResponse) {
                        if (isFinishing()) return;
                        GetActiveOrdersResponse getActiveOrdersResponse = (GetActiveOrdersResponse) result;
                        setActiveOrders(getActiveOrdersResponse.getData().getActiveOrders());
                    }

                    @Override
                    public void onError(String errorMessage, int errorStatus) {
                        if (isFinishing()) return;
                        setActiveOrderStatus(ActiveOrder.OrderStatus.InternetError);
                    }
                }
                , "TAG_ACTIVE_ORDER_WEBSERVICE");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any of this screen's pending requests in the shared request queue by their tags,
        // so their callbacks do not run after the activity is gone.
        HttpClient.getInstance().getRequestQueue().cancelAll("TAG_ACTIVE_ORDER_WEBSERVICE");
        HttpClient.getInstance().getRequestQueue().cancelAll("TAG_FOOD_IS_DELIVERY_WEBSERVICE");
        HttpClient.getInstance().getRequestQueue().cancelAll("TAG_FOOD_IS_NOT_DELIVERY_WEBSERVICE");
    }

    /**
     * ActiveOrder events from EventBus are delivered on the main thread. Each one triggers
     * refreshSlider, which fetches new orders when a new push is flagged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActiveOrderReceived(ActiveOrder event) {
        refreshSlider();
    }

    @Override
    public void onFoodIsSendButtonClick(ActiveOrder activeOrder) {
        setActiveOrderStatus(ActiveOrder.OrderStatus.Loading);
        sendFoodIsDeliveryRequestToServer(activeOrder.getOrderId());
    }

    @Override
    public void onFoodIsNotSendButtonClick(ActiveOrder activeOrder) {
        setActiveOrderStatus(ActiveOrder.OrderStatus.Loading);
        sendFoodIsNotDeliveryRequestToServer(activeOrder.getOrderId());
    }

    /**
     * When the server confirms delivery, the matching order shows a thank-you status. Four seconds
     * later it is removed. If no orders remain and no new push is waiting, the stored active
     * orders are cleared and the slider is refreshed.
     */
    public void sendFoodIsDeliveryRequestToServer(final int orderId) {
        FoodIsDeliveryRequest foodIsDeliveryRequest = new FoodIsDeliveryRequest(orderId);
        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(foodIsDeliveryRequest,
                new ApiCallerClass.MonResponse() {

                    @Override
                    public void onResponse(AbstractResponse result, JSONObject rawResponse) {
                        if (activeOrders != null && activeOrders.size() > 0) {
                            for (int i = 0; i < activeOrders.size(); i++) {
                                if (activeOrders.get(i).getOrderId() == orderId) {
                                    activeOrders.get(i).setOrderStatus(ActiveOrder.OrderStatus.EnjoyYourMeal.getValue());
                                    activeOrders.get(i).setStatusName("از این که با غذارسان همراه هستید\nصمیمانه سپاسگزاریم");
                                }
                            }
                        }
                        // The null status pushes the changed list to the adapter, so the thank-you
                        // message is shown.
                        setActiveOrderStatus(null);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (activeOrders != null && activeOrders.size() > 0) {
                                    for (int i = 0; i < activeOrders.size(); i++) {
                                        if (activeOrders.get(i).getOrderId() == orderId) {
                                            activeOrders.remove(i);
                                        }
                                    }
                                }
                                // The stored flag is cleared only when the list is empty and no
                                // new push is waiting. Otherwise refreshSlider would keep showing
                                // order pages, or fetch them again.
                                if (activeOrders.size() == 0 && !ActiveOrdersManager.with(MainPageActivity.this).isNewPushAvailable()) {
                                    ActiveOrdersManager.with(MainPageActivity.this).removeActiveOrders();
                                }

                                refreshSlider();
                            }
                        }, 4000);
                    }

                    @Override
                    public void onError(String errorMessage, int errorStatus) {
                        setActiveOrderStatus(ActiveOrder.OrderStatus.InternetError);
                    }
                }
                , "TAG_FOOD_IS_DELIVERY_WEBSERVICE");
    }

    /**
     * Sends the same order id as the delivery request, but getApiUrl is overridden to point at the
     * not-delivered endpoint. On success the order is marked SendingDelayCheck, and it stays in
     * the list.
     */
    public void sendFoodIsNotDeliveryRequestToServer(final int orderId) {
        // The same process id goes to the not-delivered route, as OrderRepository's
        // foodIsNotDelivered sends it, so the order is flagged for a delay check.
        FoodIsDeliveryRequest foodIsNotDeliveryRequest = new FoodIsDeliveryRequest(orderId) {
            @Override
            public String getApiUrl() {
                return "https://newapi.food-orders.example/mobile/v1/order/not-delivered";
            }
        };
        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(foodIsNotDeliveryRequest,
                new ApiCallerClass.MonResponse() {

                    @Override
                    public void onResponse(AbstractResponse result, JSONObject rawResponse) {
                        if (activeOrders != null && activeOrders.size() > 0) {
                            for (int i = 0; i < activeOrders.size(); i++) {
                                if (activeOrders.get(i).getOrderId() == orderId) {
                                    activeOrders.get(i).setOrderStatus(ActiveOrder.OrderStatus.SendingDelayCheck.getValue());
                                    activeOrders.get(i).setStatusName("همکاران ما در حال پیگیری سفارش شما می باشند.");
                                }
                            }
                        }
                        setActiveOrderStatus(null);
                    }

                    @Override
                    public void onError(String errorMessage, int errorStatus) {
                        setActiveOrderStatus(ActiveOrder.OrderStatus.InternetError);
                    }
                }
                , "TAG_FOOD_IS_NOT_DELIVERY_WEBSERVICE");
    }

    /**
     * Replaces the order list and records the pull time. For a non-empty list, each order's
     * server-clock offset is stored and the list reaches the adapter through
     * setActiveOrderStatus(null). A null or empty list clears the stored orders and refreshes the
     * slider.
     */
    private void setActiveOrders(ArrayList<ActiveOrder> activeOrders) {
        this.activeOrders = activeOrders;

        ActiveOrdersManager.with(this).savePullTime(System.currentTimeMillis());

        if (this.activeOrders != null && this.activeOrders.size() > 0) {
            for (int i = 0; i < this.activeOrders.size(); i++) {
                // Offset between the server clock and the device clock.
                long def = this.activeOrders.get(i).getCurrentDate().getTime() - System.currentTimeMillis();
                this.activeOrders.get(i).setDefTime(def);
            }
            setActiveOrderStatus(null);
        } else {
            ActiveOrdersManager.with(this).removeActiveOrders();
            refreshSlider();
        }
        Log.e("Arash", "MainPageActivity | activeOrders : " + new Gson().toJson(activeOrders));


    }

    /**
     * Picks the pager content in three cases. A new push for a logged-in user shows Loading and
     * fetches orders. Stored orders for a logged-in user rebuild the order pages. Otherwise the
     * image slider is shown. Auto scroll follows autoScrollEnabled.
     */
    private void refreshSlider() {
        if (viewPager != null) {
            if (ActiveOrdersManager.with(this).isNewPushAvailable() && UserManager.getInstance().isUserLogin()) {
                activeOrderStatus = ActiveOrder.OrderStatus.Loading;
                activeOrdersAdapter = new ViewPagerActiveOrderAdapter(getSupportFragmentManager(), activeOrders, activeOrderStatus);
                viewPager.setAdapter(activeOrdersAdapter);

                autoScrollEnabled = false;
                if (autoScrollEnabled) {
                    viewPager.startAutoScroll();
                } else {
                    viewPager.stopAutoScroll();
                }
                getActiveOrdersFromServer();
            } else {
                if (ActiveOrdersManager.with(this).isActiveOrderExist() && UserManager.getInstance().isUserLogin()) {
                    if (activeOrdersAdapter != null) {
                        // The order adapter is rebuilt only if one already exists. Otherwise
                        // setActiveOrderStatus just stores the status, because it has no adapter
                        // to update.
                        activeOrdersAdapter = new ViewPagerActiveOrderAdapter(getSupportFragmentManager(), activeOrders, activeOrderStatus);
                        viewPager.setAdapter(activeOrdersAdapter);
                    } else {
                        setActiveOrderStatus(activeOrderStatus);
                    }
                    autoScrollEnabled = false;
                } else {
                    activeOrdersAdapter = null;
                    imageSliderAdapter = new ViewPagerImageSliderAdapter(this, null, sliderImages, new OnItemSelectListener() {
                        @Override
                        public void onItemSelect(int position) {
                            if (ValidatorHelper.isValidString(sliderImages.get(position).getDeepLink())) {
                                IntentHelper.sendDeepLink(MainPageActivity.this, sliderImages.get(position).getDeepLink());
                            } else if (ValidatorHelper.isValidString(sliderImages.get(position).getUrl())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("ARG_TITLE", sliderImages.get(position).getTitle());
                                bundle.putString("ARG_URL", sliderImages.get(position).getUrl());
                                bundle.putBoolean("ARG_IS_LOCATION_REQUIRED", sliderImages.get(position).isLocationMandatory());
                                IntentHelper.startActivity(MainPageActivity.this, WebViewActivity.class, bundle);
                            }
                        }
                    });
                    // If installing the image adapter throws, the method returns early. The
                    // current item and auto scroll are then left as they were.
                    try {
                        viewPager.setAdapter(imageSliderAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    int firstItemIndex = 200 - (200 % (sliderImages != null && sliderImages.size() != 0 ? sliderImages.size() : 1));
                    viewPager.setCurrentItem(firstItemIndex, false);
                    autoScrollEnabled = true;
                }
                if (autoScrollEnabled) {
                    viewPager.startAutoScroll();
                } else {
                    viewPager.stopAutoScroll();
                }
            }
        }
    }

    /**
     * Stores the status and, while order pages are shown, passes both the current list and the
     * status to the adapter. This is how new list contents reach the adapter.
     */
    private void setActiveOrderStatus(ActiveOrder.OrderStatus activeOrderStatus) {
        this.activeOrderStatus = activeOrderStatus;
        if (activeOrdersAdapter != null) {
            activeOrdersAdapter.update(activeOrders, activeOrderStatus);
        }
    }

    /**
     * Adds the welcome walkthrough to the shared container, tagged with the WelcomeFragment class
     * name. isWelcomePageShowing and hideWelcomeFragment look it up by that tag.
     */
    public void handleShowCases() {
        hideKeyboard();
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups)
                .add(R.id.navigationFragmentContainer, WelcomeFragment.newInstance(), WelcomeFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    private void hideWelcomeFragment(boolean isAnimationAllowed) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (isAnimationAllowed) {
            fragmentTransaction.setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);
        }

        fragmentTransaction.remove(fragmentManager.findFragmentByTag(WelcomeFragment.class.getSimpleName()));
        fragmentTransaction.commitAllowingStateLoss();
    }

    public boolean isWelcomePageShowing() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(WelcomeFragment.class.getSimpleName());
        return fragment != null;
    }

    /**
     * Shows a tooltip above the near-restaurants icon together with a showcase highlight around
     * the same icon. Touching the showcase hides both. Returning false lets the touch continue to
     * the views below.
     */
    public void showNearPageShowCase(String message) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The inflated layout's label holds the message, and contentView tells the tooltip to use
        // that label as its text view.
        View rootView = inflater.inflate(R.layout.tooltip, null);

        TextView txtLabel = (TextView) rootView.findViewById(R.id.txtLabel);
        txtLabel.setText(message);

        final SimpleTooltip simpleToolTip = new SimpleTooltip.Builder(this)
                .anchorView(findViewById(R.id.imgNearRestaurant))
                .text(message)
                .gravity(Gravity.TOP)
                .animated(true)
                .contentView(rootView, R.id.txtLabel)
                .margin(8f)
                .arrowColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .arrowWidth(MyApplication.convertDpToPixel(10f))
                .arrowHeight(MyApplication.convertDpToPixel(5f))
                .build();

        simpleToolTip.show();

        final ShowcaseView showcase = new CustomShowCaseDrawerBuilder(this)
                .withCustomShowCaseSize(MyApplication.convertDpToPixel(21f))
                .setTarget(new ViewTarget(R.id.imgNearRestaurant, this))
                .setContentTitle("")
                .setContentText("")
                .hideOnTouchOutside()
                .setStyle(R.style.CustomShowcaseTheme)
                .build();
        showcase.hideButton();
        showcase.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showcase.hide();
                simpleToolTip.dismiss();
                return false;
            }
        });
        showcase.show();
    }

}
