/*
 * Abstract fragment base that keeps icon values and a page name set by callers, requires
 * subclasses to supply a title and a tag, and reads a colour from its arguments. It declares
 * itself a vertical-scroll delegate for the scrollable layout library, leaving that method to
 * subclasses.
 */
package com.syvarex.android.util;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.syvarex.android.fragment.V4Fragment;

import ru.noties.scrollable.CanScrollVerticallyDelegate;

public abstract class BaseFragment extends V4Fragment implements CanScrollVerticallyDelegate {
    public int iconBlack;
    public int iconGray;
    public int iconColor;
    public String pageName = "";

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the result
     * is assigned, not inside this method.
     */
    public <V> V findView(View view, int id) {
        //noinspection unchecked
        return (V) view.findViewById(id);
    }

    public abstract CharSequence getTitle(Resources res);

    /**
     * A missing "arg.Color" key gives 0. If the fragment was created without arguments,
     * getArguments returns null.
     */
    public int getColor() {
        return getArguments().getInt("arg.Color");
    }

    public String getAnalyticsTag() {
        return "";
    }

    public int getIconBlack() {
        return iconBlack;
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getIconGray() {
        return iconGray;
    }

    public String getPageName() {
        return pageName;
    }

    public abstract String getSelfTag();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setIconBlack(int iconBlack) {
        this.iconBlack = iconBlack;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public void setIconGray(int iconGray) {
        this.iconGray = iconGray;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
