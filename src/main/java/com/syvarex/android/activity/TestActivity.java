/*
 * A BaseActivity whose getPageTitle returns null.
 */
package com.syvarex.android.activity;

public class TestActivity extends BaseActivity {

    @Override
    public String getPageTitle() {
        return null;
    }

}
