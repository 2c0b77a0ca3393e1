/*
 * Builds and runs a full-screen navigation dialog. It holds a menu list whose entries depend on
 * whether a user is logged in, a language toggle, a hide button, a hidden developer-settings
 * trigger on the logo, and two background images moved by an endless animator. A menu tap goes
 * from the adapter's row position through menuItems to handleMenuAction, which logs an analytics
 * event and starts the matching screen. The view model's notification count reaches the inbox
 * entry's badge through updateInboxBadge. Closing tells the host activity, through
 * OnHideButtonClickListener, true after logout and false after the hide button.
 */
package com.syvarex.android.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.activity.DevSettingsActivity;
import com.syvarex.android.activity.FavouriteRestaurantsActivity;
import com.syvarex.android.activity.InboxActivity;
import com.syvarex.android.activity.IncreaseCreditActivity;
import com.syvarex.android.activity.OrderListActivity;
import com.syvarex.android.activity.RestaurantIntroduceActivity;
import com.syvarex.android.activity.SplashActivity;
import com.syvarex.android.activity.UploadPhotoActivityStep1;
import com.syvarex.android.activity.UserProfileActivity;
import com.syvarex.android.activity.VisitorClientActivity;
import com.syvarex.android.adapter.RecyclerViewNavigationMenuItemAdapter;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnHideButtonClickListener;
import com.syvarex.android.model.Campaign;
import com.syvarex.android.model.NavigationMenuItem;
import com.syvarex.android.model.User;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.NavigationViewModel;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Keeps menuItems as a field so that row clicks by position, badge updates and name refreshes can
 * all find their entries.
 */
public class NavigationFragment extends BaseDialogFragment implements Injectable {

    @Inject
    public UserManager userManager;

    /**
     * Entries in display order; adapter positions are resolved against this list, and
     * refreshUserName expects the profile entry at index 0 when a user is logged in.
     */
    public ArrayList<NavigationMenuItem> menuItems;
    /**
     * Set in onAttach only when the host context implements the interface; otherwise it stays null
     * and closeWithResult just dismisses.
     */
    public OnHideButtonClickListener hideButtonListener;
    public ImageView backgroundOne;
    public ImageView backgroundTwo;
    /**
     * Recreated in each onStart and cancelled in onStop, so the backgrounds move only while the
     * fragment is started.
     */
    public ValueAnimator animator;
    public RecyclerViewNavigationMenuItemAdapter menuAdapter;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public SharedPreferences sharedPreferences;
    public NavigationViewModel viewModel;

    public static NavigationFragment newInstance() {
        return new NavigationFragment();
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // Each setup step reads views through getView(), so this must run after the layout has
        // been inflated.
        setupHideButton();
        setupLangToggle();
        setupBackgrounds();
        setupMenuRecycler();
        setupLogoClick();
    }

    @Override
    public void initializeViewModel() {
        // The provider is scoped to this fragment, so the same view model instance is returned for
        // it across configuration changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(NavigationViewModel.class);
    }

    @Override
    public void observe() {
        super.observe();
        observeMenuNotifications();
    }

    /**
     * Observes the menu notification count to keep the inbox badge up to date.
     */
    public final void observeMenuNotifications() {
        // Each emitted count goes to updateInboxBadge; with the fragment as lifecycle owner,
        // delivery stops when the fragment is destroyed.
        viewModel.getMenuNotificationCountLiveData().observe(this, this::updateInboxBadge);
        viewModel.getMenuNotificationCountTriggerLiveData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnHideButtonClickListener) {
            hideButtonListener = (OnHideButtonClickListener) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Forces a slide-in-down-to-up window animation on the dialog; the window is checked
        // because getWindow() can return null.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null)
            dialog.getWindow().getAttributes().windowAnimations = R.style.FragmentDialogSlideInDownToUp;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_navigation, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the profile entry shows the current name each time the fragment
        // becomes visible again.
        refreshUserName();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The animated value runs from 0 to 1 linearly over 35 seconds and repeats forever; each
        // frame calls updateBackgroundScroll.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(35000L);
        animator.addUpdateListener(animation -> updateBackgroundScroll(animation));
        animator.start();
    }

    @Override
    public void onStop() {
        // Cancelling stops the endless repeat so the animator no longer drives view updates while
        // the fragment is stopped.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName((getClass())));
    }

    /**
     * Sets up the language toggle button label and click behaviour.
     */
    public final void setupLangToggle() {
        LocaleAwareTextView txtChangeLang = getView().findViewById(R.id.txtChangeLang);
        // The label names the language the toggle switches to: locale "en" gives "FA", any other
        // locale gives "EN".
        String currentLang = ApplicationUtility.with(getActivity()).getLocale().equals("en") ? "FA" : "EN";
        txtChangeLang.setText(currentLang);
        txtChangeLang.setOnClickListener(btn -> onLangClick(txtChangeLang, btn));
    }

    /**
     * Switches the application locale between English and Persian,
     * applies it, and restarts the app flow.
     *
     * @return the previous locale code in upper-case (used as new toggle label)
     */
    public String toggleLocale() {
        String currentLang = ApplicationUtility.with(getActivity()).getLocale();
        // Any locale other than "en" is treated as Persian and switched to "en"; "en" switches to
        // "fa".
        String currentCode = currentLang.equals("en") ? "fa" : "en";

        // Stores the new code, makes it the default Locale and pushes it into this fragment's
        // resources so strings load in the new language.
        ApplicationUtility.with(getActivity()).setLocale(currentCode);
        Locale myLocale = new Locale(currentCode);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // Restarts the flow at SplashActivity so the screens are created again under the new
        // locale.
        IntentHelper.startActivityAndFinishThisByClearTop(getActivity(), SplashActivity.class);
        // Returns the old code upper-cased, e.g. "en" gives "EN", which is the language the button
        // switches back to.
        return currentLang.toUpperCase();
    }

    /**
     * Toggles the locale and shows the returned label on the button.
     */
    private void onLangClick(LocaleAwareTextView txtChangeLang, View button) {
        // Shows the returned code on the button straight away.
        String previousLabel = toggleLocale();
        txtChangeLang.setText(previousLabel);
    }

    public final void closeWithResult(boolean clicked) {
        // The host receives true after a confirmed logout and false after the hide button.
        if (hideButtonListener != null) {
            hideButtonListener.onHideButtonClick(clicked);
        }
        // The dialog is dismissed whether or not a listener is attached.
        dismiss();
    }

    public final void setupHideButton() {
        ((ImageView) getView().findViewById(R.id.imgHide)).setOnClickListener(this::onHideClicked);
    }

    private void onHideClicked(View btn) {
        closeWithResult(false);
    }

    public final void setupMenuRecycler() {
        menuItems = buildMenuItems(); //needed because of notify refresh user name
        RecyclerView menuRecycler = getView().findViewById(R.id.menuRecyclerView);
        menuRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reports only a row position, which onMenuItemClick maps back to an entry
        // through menuItems.
        menuAdapter = new RecyclerViewNavigationMenuItemAdapter(getContext(), menuItems, this::onMenuItemClick);
        menuRecycler.setAdapter(menuAdapter);
    }

    private void onMenuItemClick(int menuPosition) {
        // The id, not the position, selects the action, because optional entries and the
        // guest/logged-in lists shift positions.
        NavigationMenuItem menuItem = menuItems.get(menuPosition);
        handleMenuAction(menuItem.getId());
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupBackgrounds() {
        backgroundOne = getView().findViewById(R.id.background_one);
        backgroundTwo = getView().findViewById(R.id.background_two);
        // Returning true consumes every touch, so the user cannot scroll this view; only the
        // animator moves the background images.
        getView().findViewById(R.id.scrollView).setOnTouchListener((v, event) -> true);
    }


    /**
     * Counts taps made after the first tap of a one-second window; logoTapArmed marks that a
     * window is open.
     */
    public int logoTapCount = 0;
    public boolean logoTapArmed = false;

    public final void setupLogoClick() {
        ImageView imgLogo = getView().findViewById(R.id.imgLogo);

        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // First tap -> start timer
                if (!logoTapArmed) {
                    // The first tap only opens the window and schedules a reset one second later;
                    // it does not count toward the seven.
                    logoTapArmed = true;
                    logoTapCount = 0;

                    new Handler().postDelayed(() -> {
                        resetLogoTap();
                    }, 1000);

                    return;
                }

                logoTapCount++;

                // This needs the arming tap plus seven more within one second, eight taps in all,
                // e.g. the eighth tap raises the count to 7 and opens developer settings; later
                // taps in the same window pass 7 and do nothing.
                if (logoTapCount == 7) {
                    analyticsHelper.setEvent("hidden menu", MyApplication.UDID);
                    openDevSettings();
                }
            }

            private void resetLogoTap() {
                logoTapArmed = false;
                logoTapCount = 0;
            }

            public final void openDevSettings() {
                IntentHelper.startActivity(getActivity(), DevSettingsActivity.class);
            }
        });
    }


    public final void handleMenuAction(int menuId) {

        // Only ids present in the analytics map get the generic menu-item event; a campaign tap
        // also logs its own event below.
        if (AnalyticsHelper.navigationMenuItemsAction.containsKey(menuId)) {
            this.analyticsHelper.setEvent("menu item", AnalyticsHelper.navigationMenuItemsAction.get(menuId));
        }

        switch (menuId) {
            case ID_ENTER_OR_REGISTER:
                Bundle bundle = new Bundle();
                bundle.putInt("ARG_LAUNCHER_ACTIVITY", 1);
                IntentHelper.startLoginActivity(getActivity(), bundle);
                break;
            case ID_RESTAURANT_INTRODUCE:
                IntentHelper.startActivity(getActivity(), RestaurantIntroduceActivity.class);
                break;
            case ID_SUPPORT:
                // Dials only when the support phone is a valid string; otherwise the tap does
                // nothing.
                if (ValidatorHelper.isValidString(MyApplication.supportPhone))
                    IntentHelper.call(getContext(), MyApplication.supportPhone);
                break;
            case ID_EXIT:
                confirmLogout();
                break;
            case ID_PROFILE:
                IntentHelper.startActivity(getActivity(), UserProfileActivity.class);
                break;
            case ID_CREDIT:
                IntentHelper.startActivity(getActivity(), IncreaseCreditActivity.class);
                break;
            case ID_ORDER_LIST:
                IntentHelper.startActivity(getActivity(), OrderListActivity.class);
                break;
            case ID_FAVOURITES:
                IntentHelper.startActivity(getActivity(), FavouriteRestaurantsActivity.class);
                break;
            case ID_SHARE:
                String shareSubject = getString(R.string.shareSubject);
                String shareBody = MyApplication.SHARE_APP_BODY_MESSAGE;
                IntentHelper.share(getContext(), shareBody, shareSubject);
                break;
            case ID_CHAT:
                // The chat screen is configured entirely through extras: fixed site, plan and
                // server values plus the current user's id, sent as a string, and cellphone as
                // custom fields.
                Intent comm100 = new Intent(getContext(), VisitorClientActivity.class);
                comm100.putExtra("site_id", 228161);
                comm100.putExtra("plan_id", 170);
                comm100.putExtra("chat_server", "https://chatserver.comm100.com");

                User user = userManager.getUser();
                comm100.putExtra("CUSTOM!UserId", String.valueOf(user.getUserId()));
                comm100.putExtra("CUSTOM!Cellphone", user.getCellphone());
                startActivity(comm100);
                break;
            case ID_UPLOAD_PHOTO:
                IntentHelper.startActivity(getActivity(), UploadPhotoActivityStep1.class);
                break;
            case ID_CAMPAIGNS:
                Campaign campaign = userManager.getCampaign();
                // Opens only when a campaign exists and has a non-empty name; the name becomes the
                // web page title and the campaign URL the page to load.
                if (campaign != null && campaign.getName().length() > 0) {
                    analyticsHelper.setEvent("menu item", "campaign-" + campaign.getName());
                    Bundle chatInfo = new Bundle();
                    chatInfo.putString(WebViewActivity.Companion.getARG_TITLE(), campaign.getName());
                    chatInfo.putString(WebViewActivity.Companion.getARG_URL(), campaign.getUrl());
                    IntentHelper.startActivity(getActivity(), WebViewActivity.class, chatInfo);
                }
                break;
            case ID_INBOX:
                IntentHelper.startActivity(getActivity(), InboxActivity.class);
                break;
        }
    }


    private void updateBackgroundScroll(ValueAnimator animation) {
        // Moves both images up by the same fraction of the first image's height, keeping the
        // second one height below the first; e.g. height 1000 and value 0.25 put one at -250 and
        // two at 750. At value 1 the second sits where the first started, then the value wraps to
        // 0.
        float n = (float) animation.getAnimatedValue();
        float val = backgroundOne.getHeight();
        float offSet = val * n;
        backgroundOne.setTranslationY(-offSet);
        backgroundTwo.setTranslationY(val - offSet);
    }

    public final void confirmLogout() {
        // onLogoutConfirmed is passed as the callback the confirm dialog invokes.
        ConfirmDialog dialog = new ConfirmDialog(getContext(),
                getString(R.string.yes),
                getString(R.string.no),
                getString(R.string.logoutQuestion),
                this::onLogoutConfirmed
        );
        dialog.show();
    }

    public void onLogoutConfirmed() {
        logout();
    }

    private void updateInboxBadge(Integer inboxCount) {
        // Null counts are ignored and leave the badge as it is.
        if (inboxCount == null) return;
        // Finds the inbox entry by equality with a freshly built item, so the match depends on
        // NavigationMenuItem's equals; when no entry matches, indexOf gives -1 and nothing
        // changes.
        int inboxPos = menuItems.indexOf(
                new NavigationMenuItem(ID_INBOX, getString(R.string.inbox), R.drawable.svg_navigation_inbox, "inbox")
        );
        if (inboxPos >= 0) {
            menuItems.get(inboxPos).setNotificationCount(inboxCount);
            // Only the inbox row is redrawn.
            menuAdapter.notifyItemChanged(inboxPos);
        }
    }

    private void logout() {
        // Logs out through the view model, then closes and reports true to the host.
        viewModel.logout();
        closeWithResult(true);
    }

    /**
     * If current user data has been changed and menu adapter is initialized, need to update main menu
     * about user name (adapter notify after updating user names)
     */
    public final void refreshUserName() {
        // Returns early unless a user is logged in, the list is built and non-empty, index 0 is
        // the profile entry, its label differs from the current full name, and the adapter exists.
        if (!userManager.isUserLogin() || menuItems == null || !(menuItems.size() > 0)
                || !(menuItems.get(0).getId() == ID_PROFILE) || menuItems.get(0).getName().equals(getUserFullName())
                || menuAdapter == null)
            return;
        menuItems.get(0).setName(getUserFullName());
        menuAdapter.updateData(menuItems);
    }

    public final ArrayList<NavigationMenuItem> buildMenuItems() {
        // The list is chosen by login state at build time; in this class it is built only in
        // setupMenuRecycler.
        return userManager.isUserLogin() ? loggedInMenuItems() : guestMenuItems();
    }


    public final String getUserFullName() {
        // Joins the first and last name with a single space; refreshUserName compares the profile
        // label against this exact string.
        return userManager.getUser().getFirstname() + " " + userManager.getUser().getLastname();
    }

    public final String buildCreditText() {
        // The credit must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise; the formatted digits then have their minus sign moved
        // before being placed into the userCredit template.
        String val = NumberHelper.with().formattedPersianNumber(Integer.parseInt(userManager.getUser().getCredit()));
        val = NumberHelper.with().changeMinusPosition(val);
        return String.format(getString(R.string.userCredit), val);
    }

    public final ArrayList<NavigationMenuItem> loggedInMenuItems() {
        ArrayList<NavigationMenuItem> items = new ArrayList<>();

        // The profile entry must stay first, since refreshUserName updates only index 0 and only
        // when its id is ID_PROFILE.
        items.add(new NavigationMenuItem(ID_PROFILE, getUserFullName(), R.drawable.svg_user_profile, "profile page"));
        items.add(new NavigationMenuItem(ID_CREDIT, buildCreditText(), R.drawable.svg_credit, "increase credit"));
        items.add(new NavigationMenuItem(ID_ORDER_LIST, getString(R.string.orderList), R.drawable.svg_order_list, "orders list"));
        items.add(new NavigationMenuItem(ID_INBOX, getString(R.string.inbox), R.drawable.svg_navigation_inbox, "inbox"));
        items.add(new NavigationMenuItem(ID_FAVOURITES, getString(R.string.favouriteList), R.drawable.svg_favourites, "favorite restaurants"));
        items.add(new NavigationMenuItem(ID_RESTAURANT_INTRODUCE, getString(R.string.introduceRestaurant), R.drawable.svg_introduce_restaurant, "introduce resturant"));
        // The campaign entry is optional, so every later entry's position shifts by one depending
        // on it.
        addCampaignsItem(items);
        items.add(new NavigationMenuItem(ID_UPLOAD_PHOTO, getString(R.string.uploadImage), R.drawable.svg_upload_photo, "Upload icon"));
        // The chat entry appears only when the application flag enables it.
        if (MyApplication.chatEnabled) {
            items.add(new NavigationMenuItem(ID_CHAT, getString(R.string.chatWithSupport), R.drawable.svg_chat, "contact with Syvarex support"));
        }
        items.add(new NavigationMenuItem(ID_SUPPORT, getString(R.string.support), R.drawable.svg_support_navigation, "call syvarex"));
        // The share entry is added only when a valid share message exists, the same message
        // handleMenuAction sends.
        if (ValidatorHelper.isValidString(MyApplication.SHARE_APP_BODY_MESSAGE))
            items.add(new NavigationMenuItem(ID_SHARE, getString(R.string.introduceToFiends), R.drawable.svg_share_app, "recommend us"));
        items.add(new NavigationMenuItem(ID_EXIT, getString(R.string.exit), R.drawable.svg_logout, "Logout"));
        return items;
    }

    public final ArrayList<NavigationMenuItem> guestMenuItems() {
        ArrayList<NavigationMenuItem> items = new ArrayList<>();
        // The guest list has no profile entry, and refreshUserName also returns early for guests,
        // so it is never renamed.
        items.add(new NavigationMenuItem(ID_ENTER_OR_REGISTER, getString(R.string.loginAndRegister), R.drawable.svg_user_profile, "login and register"));
        items.add(new NavigationMenuItem(ID_INBOX, getString(R.string.inbox), R.drawable.svg_navigation_inbox, "inbox"));
        addCampaignsItem(items);
        items.add(new NavigationMenuItem(ID_RESTAURANT_INTRODUCE, getString(R.string.introduceRestaurant), R.drawable.svg_introduce_restaurant, "introduce restaurant to syvarex"));
        if (MyApplication.chatEnabled) {
            items.add(new NavigationMenuItem(ID_CHAT, getString(R.string.chatWithSupport), R.drawable.svg_chat, "contact with Syvarex support"));
        }
        items.add(new NavigationMenuItem(ID_SUPPORT, getString(R.string.support), R.drawable.svg_support_navigation, "call syvarex"));
        if (ValidatorHelper.isValidString(MyApplication.SHARE_APP_BODY_MESSAGE))
            items.add(new NavigationMenuItem(ID_SHARE, getString(R.string.introduceToFiends), R.drawable.svg_share_app, "recommend us"));
        return items;
    }

    public void addCampaignsItem(ArrayList<NavigationMenuItem> items) {
        Campaign campaign = userManager.getCampaign();
        if (campaign != null) {
            // The campaign supplies its own icon and uses its name both as the label and as the
            // last argument.
            items.add(new NavigationMenuItem(ID_CAMPAIGNS, campaign.getName(), campaign.getIcon(), campaign.getName()));
        }
    }

    /**
     * Menu ids that handleMenuAction switches on and that key the analytics action map; every menu
     * entry carries one.
     */
    public static final int ID_ENTER_OR_REGISTER = 1;
    public static final int ID_RESTAURANT_INTRODUCE = 3;
    public static final int ID_SUPPORT = 4;
    public static final int ID_EXIT = 5;
    public static final int ID_PROFILE = 6;
    public static final int ID_CREDIT = 7;
    public static final int ID_ORDER_LIST = 8;
    public static final int ID_FAVOURITES = 9;
    public static final int ID_UPLOAD_PHOTO = 11;
    public static final int ID_CAMPAIGNS = 12;
    public static final int ID_CHAT = 13;
    public static final int ID_SHARE = 14;
    public static final int ID_INBOX = 15;

}
