/*
 * Stand-in for MaterialTabs (io.karim.MaterialTabs), which no registry serves: a scrolling tab strip
 * that builds one tab per page of its ViewPager's adapter (the adapter's custom view when it is a
 * CustomTabProvider, else a text tab with the page title), draws an indicator under the selected
 * tab and reports selection and reselection. Attributes: R.styleable.MaterialTabs.
 */
package io.karim;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvarex.android.R;

public class MaterialTabs extends HorizontalScrollView {

    public interface CustomTabProvider {
        View getCustomTabView(ViewGroup parent, int position);

        void onCustomTabViewSelected(View view, int position, boolean alreadySelected);

        void onCustomTabViewUnselected(View view, int position, boolean alreadyUnselected);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener pageListener;
    private OnTabSelectedListener selectedListener;
    private OnTabReselectedListener reselectedListener;
    private int indicatorHeight;
    private int tabPadding;
    private boolean sameWeightTabs;
    private boolean nonSelected;
    private int textColorSelected;
    private int textColorUnselected;
    private float textSize;
    private Typeface typefaceSelected;
    private Typeface typefaceUnselected;
    private int selected = -1;

    private final ViewPager.OnPageChangeListener relay = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            // Scroll progress is only passed on here, so the indicator moves only when a page is
            // selected, while the library's indicator slides between the tabs as the pager
            // scrolls.
            if (pageListener != null) pageListener.onPageScrolled(position, offset, offsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
            if (selectedListener != null) selectedListener.onTabSelected(position);
            if (pageListener != null) pageListener.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageListener != null) pageListener.onPageScrollStateChanged(state);
        }
    };

    public MaterialTabs(Context context) {
        this(context, null);
    }

    public MaterialTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialTabs);
        indicatorPaint.setColor(a.getColor(R.styleable.MaterialTabs_mtf_indicatorColor, 0xFF000000));
        indicatorHeight = a.getDimensionPixelSize(R.styleable.MaterialTabs_mtf_indicatorHeight, (int) (2 * dp));
        tabPadding = a.getDimensionPixelSize(R.styleable.MaterialTabs_mtf_tabPaddingLeftRight, (int) (12 * dp));
        sameWeightTabs = a.getBoolean(R.styleable.MaterialTabs_mtf_sameWeightTabs, false);
        textColorSelected = a.getColor(R.styleable.MaterialTabs_mtf_textColorSelected, 0xFF000000);
        textColorUnselected = a.getColor(R.styleable.MaterialTabs_mtf_textColorUnselected, 0x99000000);
        a.recycle();
        textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
    }

    public void setViewPager(ViewPager viewPager) {
        if (pager != null) pager.removeOnPageChangeListener(relay);
        pager = viewPager;
        pager.addOnPageChangeListener(relay);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        strip.removeAllViews();
        selected = -1;
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            if (adapter instanceof CustomTabProvider) {
                tab = ((CustomTabProvider) adapter).getCustomTabView(strip, i);
            } else {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                text.setText(adapter.getPageTitle(i));
                tab = text;
            }
            final int position = i;
            tab.setFocusable(true);
            tab.setOnClickListener(v -> onTabClick(position));
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            strip.addView(tab, sameWeightTabs
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(pager.getCurrentItem());
    }

    private void onTabClick(int position) {
        if (pager.getCurrentItem() == position) {
            if (reselectedListener != null) reselectedListener.onTabReselected(position);
        } else {
            pager.setCurrentItem(position);
        }
    }

    private void select(int position) {
        int previous = selected;
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            boolean on = i == position && !nonSelected;
            boolean was = i == previous && !nonSelected;
            View tab = strip.getChildAt(i);
            PagerAdapter adapter = pager.getAdapter();
            if (adapter instanceof CustomTabProvider) {
                if (on) ((CustomTabProvider) adapter).onCustomTabViewSelected(tab, i, was);
                else ((CustomTabProvider) adapter).onCustomTabViewUnselected(tab, i, !was);
            } else if (tab instanceof TextView) {
                TextView text = (TextView) tab;
                text.setTextColor(on ? textColorSelected : textColorUnselected);
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                Typeface typeface = on ? typefaceSelected : typefaceUnselected;
                if (typeface != null) text.setTypeface(typeface);
            }
        }
        View tab = position >= 0 && position < strip.getChildCount() ? strip.getChildAt(position) : null;
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    private void restyle() {
        if (pager != null && pager.getAdapter() != null) select(selected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (nonSelected || selected < 0 || selected >= strip.getChildCount()) return;
        View tab = strip.getChildAt(selected);
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
    }

    /** With true no tab is shown as selected (no indicator, all tabs in the unselected style). */
    public void setNonSelected(boolean nonSelected) {
        this.nonSelected = nonSelected;
        restyle();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        reselectedListener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorHeight(float px) {
        indicatorHeight = (int) px;
        invalidate();
    }

    public void setSameWeightTabs(boolean sameWeightTabs) {
        this.sameWeightTabs = sameWeightTabs;
        if (pager != null) notifyDataSetChanged();
    }

    public void setTabPaddingLeftRight(int px) {
        tabPadding = px;
        for (int i = 0; i < strip.getChildCount(); i++) strip.getChildAt(i).setPadding(px, 0, px, 0);
    }

    public void setTextColorSelected(int color) {
        textColorSelected = color;
        restyle();
    }

    public void setTextColorUnselected(int color) {
        textColorUnselected = color;
        restyle();
    }

    /** Text size of the plain text tabs, in pixels. */
    public void setTextSize(float px) {
        textSize = px;
        restyle();
    }

    public void setTypefaceSelected(Typeface typeface) {
        typefaceSelected = typeface;
        restyle();
    }

    public void setTypefaceUnselected(Typeface typeface) {
        typefaceUnselected = typeface;
        restyle();
    }
}
