/*
 * Shows a dialog of pre-order date groups as tabs over a ViewPager, with one page per group, and
 * reports the user's choice to a host that implements OnPreOrderFragmentButtonClickListener. The
 * groups arrive in the arguments bundle and are read in checkPassedData, and initUiFields binds
 * the views. initializeUiComponent then builds the pager and wires the clicks, so it needs both
 * earlier steps to have run. On accept, the page fragment shown at that moment supplies its
 * selected item, which is sent with the matching group. Tab changes, deletes and every dismissal
 * also go to the listener when one is attached.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.adapter.ViewPagerPreOrderDateGroupAdapter;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.interfaces.OnPreOrderFragmentButtonClickListener;
import com.syvarex.android.model.PreOrderDateGroup;
import com.syvarex.android.model.PreOrderDateItem;
import com.syvarex.android.view.LocaleAwareTextView;

import io.karim.MaterialTabs;

import java.util.ArrayList;

public class PreOrderFragment extends BaseDialogFragment {

    /**
     * Bundle key under which newInstance stores the group list and checkPassedData reads it back.
     */
    private static final String ARG_PRE_ORDER_DATE_GROUP = "ARG_PRE_ORDER_DATE_GROUP";

    public LinearLayout container;
    /**
     * Set only in onAttach, and only when the host context implements the interface; every
     * callback site checks it for null.
     */
    public OnPreOrderFragmentButtonClickListener listener;

    /**
     * Stays null when the arguments lack the key. setupViewPager and submitSelection index into
     * it, so it must be set before the view is built, and pager positions are used directly as
     * list indices.
     */
    public ArrayList<PreOrderDateGroup> dateGroups;
    public ViewPagerPreOrderDateGroupAdapter adapter;
    public LocaleAwareTextView acceptText;
    public ViewPager viewPager;
    public LocaleAwareTextView cancelText;
    public MaterialTabs tabs;

    public PreOrderFragment() { }

    public static PreOrderFragment newInstance(ArrayList<PreOrderDateGroup> dateGroups) {
        PreOrderFragment fragment = new PreOrderFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PRE_ORDER_DATE_GROUP, dateGroups);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if (getArguments() != null && getArguments().containsKey(ARG_PRE_ORDER_DATE_GROUP)) {
            dateGroups = getArguments().getParcelableArrayList(ARG_PRE_ORDER_DATE_GROUP);
        }
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        container = view.findViewById(R.id.lnlContainer);
        cancelText = view.findViewById(R.id.txtCancel);
        acceptText = view.findViewById(R.id.txtAccept);
        tabs = view.findViewById(R.id.materialTabs);
        viewPager = view.findViewById(R.id.viewPager);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        setupViewPager();
        bindClickListeners();
    }

    private void onAcceptClicked(View view) {
        submitSelection();
    }

    private void onDeleteClicked(View view) {
        deleteItem();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    public final void submitSelection() {
        // With no adapter or no pages there is nothing to submit, and the dialog stays open.
        if (adapter == null || adapter.getCount() == 0)
            return;

        // Asks the adapter for the page at the current position and casts it, so each page must be
        // a PreOrderItemListFragment; the same position then picks the group from dateGroups.
        PreOrderItemListFragment fragment = (PreOrderItemListFragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        PreOrderDateGroup group = dateGroups.get(viewPager.getCurrentItem());
        PreOrderDateItem item = fragment.getSelectedItem();
        // The listener gets the accept first; the dismiss that follows leads to onDismiss, which
        // also reports the dismissal.
        if (listener != null)
            listener.onPreOrderFragmentAcceptButtonClicked(group, item);
        dismiss();
    }

    public final void deleteItem() {
        if (listener != null)
            listener.onPreOrderFragmentDeleteButtonClicked();
        dismiss();
    }

    public final void notifyListenerDismissed() {
        if (listener != null)
            listener.onPreOrderFragmentDismissed();
    }

    public final void bindClickListeners() {
        // Tapping the outer container only closes the dialog, while the cancel text goes through
        // deleteItem and so reports a delete before closing.
        container.setOnClickListener(this::onCancelClicked);
        cancelText.setOnClickListener(this::onDeleteClicked);
        acceptText.setOnClickListener(this::onAcceptClicked);
    }

    public final void setupViewPager() {
        adapter = new ViewPagerPreOrderDateGroupAdapter(getChildFragmentManager(), dateGroups);
        viewPager.setAdapter(adapter);
        // Opens on the last group: with three groups the pager starts at position 2.
        viewPager.setCurrentItem(dateGroups.size()-1);
        tabs.setViewPager(viewPager);
        tabs.setTypefaceSelected(ResourcesCompat.getFont(getContext(), R.font.iransansmobile));
        tabs.setTypefaceUnselected(ResourcesCompat.getFont(getContext(), R.font.iransansmobile));
        tabs.setTextColorSelected(ContextCompat.getColor(getContext(), R.color.textColorDarkPrimary));
        tabs.setTextColorUnselected(Color.parseColor("#929292"));
        tabs.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // Indicator height and text size are given in dp and converted to pixels for the tabs.
        tabs.setIndicatorHeight(MyApplication.convertDpToPixel(1.0F));
        tabs.setTextSize(MyApplication.convertDpToPixel(13.0F));
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reports the group of the newly selected tab, using position as an index into
                // dateGroups.
                if (listener != null)
                    listener.onChangePreOrderTab(dateGroups.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, and all callbacks are
        // then skipped.
        if (context instanceof OnPreOrderFragmentButtonClickListener) {
            listener = (OnPreOrderFragmentButtonClickListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The base view is ignored; this layout is inflated with attachToRoot false so the
        // fragment machinery adds it itself.
        return inflater.inflate(R.layout.fragment_pre_order, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        notifyListenerDismissed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // analyticsHelper is inherited from the base class and filled by the members injector.
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }
}
