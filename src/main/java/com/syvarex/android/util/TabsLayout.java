package com.syvarex.android.util;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

/**
 * Custom TabLayout for a ViewPager.
 *
 */
public class TabsLayout extends HorizontalScrollView {
    
    public LayoutInflater inflater;
    public ViewGroup     tabContainer;
    public ViewPager     viewPager;
    public PagerAdapter  adapter;
    /**
     * One entry per tab, appended in addTabs in tab order. showCurrentLine and showCurrentTab index these
     * by page position, so a tab must exist at that position.
     */
    public ArrayList<View> imageViews = new ArrayList<>();
    public ArrayList<LocaleAwareTextView> textViews = new ArrayList<>();
    
    /**
     * Space for storing the area that the tab container is scrolled to show.
     */
    public final Rect hitRect = new Rect();
    
    private ViewPager.OnPageChangeListener pageChangeListener;
    
    public TabsLayout(Context context) {
        super(context);
        init(context, null);
    }
    
    public TabsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    
    public TabsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    
    private void selectTab(int index, View tabView) {
        viewPager.setCurrentItem(index);
    }
    
    /**
     * Creates a TabView from the 'view_tab_item' layout file. The given TabView's text will be
     * populated automatically in {@link #addTabs(int)}.
     *
     * @return View
     */
    public final ViewGroup createTabView() {
        // attachToRoot is false so that addTabs can insert the tab at its own index. Passing
        // tabContainer still lets the layout's root attributes resolve.
        return (ViewGroup) inflater.inflate(R.layout.view_tab_item, tabContainer, false);
    }
    
    /**
     * Initialize TabLayout
     */
    public final void init(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        
        // WRAP_CONTENT width lets the row grow wider than the scroll view, so tabs past the screen
        // edge can be scrolled to. The LayoutTransition animates tabs being added or removed.
        tabContainer = new LinearLayout(context);
        ((LinearLayout) tabContainer).setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tabContainer.setLayoutTransition(new LayoutTransition());
        
        addView(tabContainer);
    }
    
    /**
     * Populates the tab container with one tab per adapter page, each taking the screen width
     * divided by the given count.
     */
    public final void addTabs(int distributeTo) {
        // With no adapter the count is 0 and no tabs are made.
        int count = adapter != null ? adapter.getCount() : 0;
        if (count < 0) {
            return;
        }
        
        for (int i = 0; i < count; i++) {
            final ViewGroup tabView = createTabView();
            
            LocaleAwareTextView tab = tabView.findViewById(R.id.tab_view_text);
            ImageView tabLine = tabView.findViewById(R.id.tab_view_image);
            imageViews.add(tabLine);
            textViews.add(tab);
            
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) MyApplication.applicationContext.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // Each tab gets an equal share of the screen width, e.g. 1080 px / 3 = 360 px, so
            // distributeTo tabs fill one screen and any more scroll. distributeTo must not be 0,
            // or the integer division throws.
            tabView.setLayoutParams(new ViewGroup.LayoutParams(displayMetrics.widthPixels / distributeTo, ViewGroup.LayoutParams.MATCH_PARENT));
            
            tab.setText(adapter.getPageTitle(i));
            // Copy of the loop index, so each click listener selects its own page.
            final int index = i;
            tabView.setOnClickListener(view -> selectTab(index, view));
            tabContainer.addView(tabView, i);
        }
    }
    
    /**
     * Resets every tab line to grey, then marks the one at position red. position must be a
     * valid index into imageViews.
     */
    public void showCurrentLine(int position) {
        for (View v :
                imageViews) {
            v.setBackgroundColor(Color.parseColor("#DCDCDC"));
        }
        imageViews.get(position).setBackgroundColor(Color.parseColor("#ff0300"));
    }
    
    /**
     * Marks only the child at current as selected. A value out of range leaves every tab
     * unselected.
     */
    public void setItemSelected(int current) {
        int count = tabContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = tabContainer.getChildAt(i);
            final boolean isSelected = i == current;
            child.setSelected(isSelected);
        }
    }
    
    /**
     * Sets up a {@link ViewPager} for the tabs and follows its page changes.
     *
     * @param viewPager - ViewPager whose pages the tabs show and follow.
     */
    public void setViewPager(ViewPager viewPager) {
        // Clears the tabs of an earlier adapter before new ones are built.
        if (adapter != null) {
            tabContainer.removeAllViews();
            imageViews.clear();
            textViews.clear();
        }
        
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        
        this.viewPager = viewPager;
        adapter = viewPager.getAdapter();
        addTabs(3);
        
        // Opens on page 2 and colours its line and title. At least three tabs are needed, or
        // showCurrentLine throws IndexOutOfBoundsException.
        setItemSelected(2);
        this.viewPager.setCurrentItem(2);
        showCurrentLine(2);
        showCurrentTab(2);
        
        viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
            }
            
            @Override
            public void onPageSelected(int position) {
                setItemSelected(position);
                // Stores the tab's bounds in tabContainer coordinates. Its left edge becomes the
                // scroll target.
                tabContainer.getChildAt(position).getHitRect(hitRect);
                // Make sure the tab being displayed in the scroll bounds.
                showCurrentLine(position);
                showCurrentTab(position);
                // Posted so the scroll runs on a later pass, after this callback's selection
                // changes are applied.
                post(() -> scrollToSelectedTab());
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            
            }
            
            private void scrollToSelectedTab() {
                smoothScrollTo(hitRect.left, 0);
            }
        });
    }
    
    public void setViewPager(ViewPager viewPager, int distributeTo) {
        if (adapter != null) {
            tabContainer.removeAllViews();
        }
        
        this.viewPager = viewPager;
        adapter = viewPager.getAdapter();
        addTabs(distributeTo);
        
        setItemSelected(0);
        // Opens on the last tab of the first screen, e.g. distributeTo 4 gives page 3. At least
        // distributeTo tabs are needed.
        this.viewPager.setCurrentItem(distributeTo - 1);
        showCurrentLine(distributeTo - 1);
        showCurrentTab(distributeTo - 1);
        
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
            }
            
            @Override
            public void onPageSelected(int position) {
                setItemSelected(position);
                tabContainer.getChildAt(position).getHitRect(hitRect);
                // Make sure the tab being displayed in the scroll bounds.
                showCurrentLine(position);
                showCurrentTab(position);
                post(() -> scrollToSelectedTab());
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            
            }
            
            private void scrollToSelectedTab() {
                smoothScrollTo(hitRect.left, 0);
            }
        });
    }
    
    /**
     * Sets every title to black and the one at position to the accent colour. position must be a
     * valid index into textViews.
     */
    public void showCurrentTab(int position) {
        for (LocaleAwareTextView v :
                textViews) {
            v.setTextColor(Color.parseColor("#000000"));
        }
        textViews.get(position).setTextColor(Color.parseColor("#fd5c2a"));
    }
}
