/*
 * Opens the web view activity as a padded dialog-style screen. It hides the back button, insets
 * the main layout by 20 dp on every side, and shows a gray close icon as the second menu image.
 */
package com.syvarex.android.activity;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.psa.WebViewActivity;

public class WebViewDialogActivity extends WebViewActivity {

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        int padding = MyApplication.convertDpToPixel(20.0F);

        hideBackButton();

        getLytMain().setPadding(padding, padding, padding, padding);
    }

    @Override
    public int getSecondMenuImageResource() {
        return R.drawable.svg_close_gray;
    }
}
