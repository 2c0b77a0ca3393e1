/*
 * Pays by starting whatever activity handles ACTION_VIEW for the URI formed from the base address
 * and the path.
 */
package com.syvarex.android.api.response;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.syvarex.android.interfaces.Payable;

public class BankPayable implements Payable {

    private String url;
    private String baseURL;

    public BankPayable(String baseURL, String url) {
        this.url = url;
        this.baseURL = baseURL;
    }

    @Override
    public void pay(Activity activity) {
        // The two parts are joined with no separator, so any slash between them must already be in
        // one of them.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(baseURL + url));
        activity.startActivity(i);
    }
}
