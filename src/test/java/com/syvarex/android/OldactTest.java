package com.syvarex.android;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.syvarex.android.adapter.ViewPagerAdapterFilters;
import com.syvarex.android.fragment.FilterPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OldactTest {

    @Test
    public void filterTabWithACheckedItemStaysInThePrimaryColour() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<String> checked = new ArrayList<>(List.of("fastFood"));
        List<FilterPageFragment> pages = List.of(
                FilterPageFragment.newInstance(checked, null),
                FilterPageFragment.newInstance(new ArrayList<>(), null));
        ViewPagerAdapterFilters adapter = new ViewPagerAdapterFilters(
                activity.getSupportFragmentManager(), activity.getResources(), pages, activity);
        FrameLayout parent = new FrameLayout(activity);
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);

        View checkedTab = adapter.getCustomTabView(parent, 0);
        View plainTab = adapter.getCustomTabView(parent, 1);
        assertEquals(primary, title(checkedTab));
        assertEquals(Color.parseColor("#ff868686"), title(plainTab));

        adapter.onCustomTabViewSelected(plainTab, 1, true);
        assertEquals(Color.parseColor("#ff262626"), title(plainTab));
        adapter.onCustomTabViewUnselected(checkedTab, 0, false);
        assertEquals(primary, title(checkedTab));
    }

    private static int title(View tab) {
        return ((TextView) tab.findViewById(R.id.txtTitle)).getCurrentTextColor();
    }
}
