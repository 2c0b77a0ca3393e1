/*
 * A dialog that shows the supplied food images in a swipeable pager, with a close image that
 * dismisses it. Outside taps are ignored, but back press still closes it because setCancelable is
 * never called. The adapter receives the image list and the stored context. Whenever a different
 * page becomes selected, the adapter's updateZoom is called.
 */
package com.syvarex.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syvarex.android.Model.Food;
import com.syvarex.android.R;
import com.syvarex.android.adapters.ImagePagerAdapter;
import com.syvarex.android.utils.FixedViewPager;

import java.util.ArrayList;

public class ImageViewerDialog extends Dialog {
    /**
     * Kept because the pager adapter is built in onCreate, after the constructor has returned.
     */
    private Context context;
    private ArrayList<Food.FoodImage> images;
    private ImageView closeButton;

    public ImageViewerDialog(Context context, ArrayList<Food.FoodImage> images){
        super(context);
        this.context = context;
        this.images = images;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView for the title bar to be removed.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.food_gallery_viewer1);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        closeButton = (ImageView) findViewById(R.id.imgClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        FixedViewPager pager = (FixedViewPager) findViewById(R.id.pager);
        // Declared final so the page-change listener below can reach it.
        final ImagePagerAdapter adapter = new ImagePagerAdapter(images, context);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Fires once per newly selected page and not while scrolling, because the other
                // two callbacks are empty.
                adapter.updateZoom();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
