/*
 * Shows one tab per ViewPager page in a horizontally scrolling strip, each tab a title text and an
 * indicator line inflated from `view_tab_item`. `setViewPager`, called with a pager that already
 * has its adapter, rebuilds the tabs and selects page 2. It then registers a listener that, on
 * each page change, updates the selected state, recolors the text and lines and scrolls the strip
 * so the chosen tab sits at its left edge. Tab clicks drive the pager, which in turn fires that
 * listener. The container's children and the two lists share one index per page.
 */
package com.syvarex.android.utils;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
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
import android.widget.TextView;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;

import java.util.ArrayList;

public class TabsLayout extends HorizontalScrollView {

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private ViewGroup tabContainer;
    private LayoutInflater inflater;
    /**
     * Parallel to `tabTextViews` and to the container's children: index i belongs to page i.
     */
    private ArrayList<View> indicatorLines= new ArrayList<>();
    private ArrayList<TextView> tabTextViews = new ArrayList<>();

    /**
     * Filled in `onPageSelected` and read later by the posted scroll, so the scroll uses whichever
     * tab was selected last.
     */
    private final Rect hitRect = new Rect();
    private ViewPager.OnPageChangeListener pageChangeListener;

    public TabsLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initTabContainer(context, attrs);
    }

    public TabsLayout(Context context){
        super(context);
        initTabContainer(context, null);
    }

    public TabsLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        initTabContainer(context, attrs);
    }

    private void initTabContainer(Context context, AttributeSet attributeSet){
        this.inflater = LayoutInflater.from(context);
        // A horizontal LinearLayout with `WRAP_CONTENT` width can grow wider than the screen,
        // which is what lets the scroll view scroll. Its LayoutTransition animates tab add and
        // remove.
        tabContainer = new LinearLayout(context);
        ((LinearLayout) tabContainer).setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabContainer.setLayoutTransition(new LayoutTransition());
        addView(tabContainer);
    }


    public void setViewPager(ViewPager viewPager)
    {
        // Old tabs are discarded before rebuilding so the lists stay aligned with the new
        // adapter's pages.
        if(this.pagerAdapter != null){
            tabContainer.removeAllViews();
            indicatorLines.clear();
            tabTextViews.clear();
        }
        // Detaching the old listener stops a previous pager from still driving this strip.
        if(this.viewPager != null && pageChangeListener != null){
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        // The adapter is read once, so later adapter changes show up only after another
        // `setViewPager` call.
        this.pagerAdapter = viewPager.getAdapter();

        populateTabs();

        // Marks child 2 selected; this loop only visits existing children, so it cannot go out of
        // range.
        setItemSelected(2);

        // This is set before the listener below is added, so the highlighting for page 2 is
        // applied by hand. The adapter needs at least three pages, or showCurrentLine and showCurrentTab
        // throw IndexOutOfBoundsException.
        this.viewPager.setCurrentItem(2);
        showCurrentLine(2);
        showCurrentTab(2);

        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                setItemSelected(position);
                // The hit rect is in container coordinates, so its left edge is the scroll offset
                // that puts this tab at the strip's left. E.g. with 360 px tabs, page 4 gives left
                // 1440.
                tabContainer.getChildAt(position).getHitRect(hitRect);

                showCurrentLine(position);

                showCurrentTab(position);

                // Posting defers the scroll to the view's message queue, after the selection and
                // color changes made here.
                post(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollTo(hitRect.left, 0);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void populateTabs(){
        int numberOfTab = 0;
        if(pagerAdapter != null){
            numberOfTab = pagerAdapter.getCount();
        }
        if (numberOfTab >= 0)
        {
            for (int i = 0; i < numberOfTab; i++)
            {

                final ViewGroup tabIndicator = inflateTabView();

                // The layout's text view must be the fontdroid TextView class, or this cast throws
                // `ClassCastException`.
                TextView textView = (com.hollowsoft.library.fontdroid.TextView)tabIndicator.findViewById(R.id.tab_view_text);
                ImageView lineView =(ImageView) tabIndicator.findViewById(R.id.tab_view_image);

                indicatorLines.add(lineView);
                tabTextViews.add(textView);

                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager)MyApplication.applicationContext.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                // Each tab is a third of the display width, so three tabs fill the screen. E.g. a
                // 1080 px wide display gives 360 px per tab.
                tabIndicator.setLayoutParams(new ViewGroup.LayoutParams(metrics.widthPixels/3, ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setText(pagerAdapter.getPageTitle(i));

                final int position = i;
                tabIndicator.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Changing the pager item fires `onPageSelected`, which updates the
                        // highlight. Clicking the tab that is already current changes nothing.
                        viewPager.setCurrentItem(position);
                    }
                });

                // Inserting at index i keeps child order equal to page order, which
                // `onPageSelected` relies on for `getChildAt(position)`.
                tabContainer.addView(tabIndicator, i);
            }
        }
    }

    private ViewGroup inflateTabView()
    {
        return (ViewGroup) inflater.inflate(R.layout.view_tab_item, tabContainer, false);
    }

    public void showCurrentTab(int i){
        // Resets every tab to the base color first, so only tab i stays highlighted. An i outside
        // the list throws.
        for (TextView tabTextView: tabTextViews){
            tabTextView.setTextColor(Color.parseColor("#000000"));
        }
        tabTextViews.get(i).setTextColor(Color.parseColor("#fd5c2a"));
    }

    public void showCurrentLine(int i){
        // Same reset-then-highlight pattern as `showCurrentTab`, applied to the indicator lines.
        for (View indicatorLine: indicatorLines){
            indicatorLine.setBackgroundColor(Color.parseColor("#DCDCDC"));
        }
        indicatorLines.get(i).setBackgroundColor(Color.parseColor("#ff0300"));
    }

    /**
     * Drives selected-state drawables of the tab views. A position with no matching child leaves
     * every tab unselected.
     */
    public void setItemSelected(int position)
    {
        int cTabCount = tabContainer.getChildCount();
        for (int i = 0; i < cTabCount; i++)
        {
            View child = tabContainer.getChildAt(i);
            child.setSelected((i == position));
        }
    }
}
