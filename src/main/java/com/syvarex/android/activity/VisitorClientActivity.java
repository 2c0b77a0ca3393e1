/*
 * Shows a web chat window inside a full-screen WebView built in code. onCreate configures the view
 * through setupWebView, reads the site, plan, server and visitor details from the launching
 * intent, and turns the visitor details into query parameters with buildQueryString.
 * reloadChatWindow then joins those parameters onto a URL and loads it. Cookie syncing is created
 * in onCreate, paused and resumed with the activity, and flushed after each page finishes loading.
 * JavaScript alert and confirm calls are shown as native dialogs, and each dialog always resolves
 * its JsResult.
 */
package com.syvarex.android.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvarex.android.helper.ValidatorHelper;

import timber.log.Timber;

@SuppressLint("SetJavaScriptEnabled")
public class VisitorClientActivity extends BaseActivity {
    /**
     * These keys serve twice: as the names of the intent extras that onCreate reads and as the
     * parameter names that buildQueryString writes, unencoded, into the URL.
     */
    public static final String ORDER_ID_KEY = "CUSTOM!OrderCode";
    public static final String CELLPHONE_ID_KEY = "CUSTOM!Cellphone";
    public static final String USER_ID_KEY = "CUSTOM!UserId";

    public WebView wv;

    /**
     * Default host, replaced in onCreate by the "chat_server" extra when the intent has one.
     */
    public String chatServer = "https://chatserver.comm100.com";
    /**
     * Both values stay 0 when the intent lacks "site_id" or "plan_id", because the current value
     * is passed as the default to getIntExtra.
     */
    public int siteId = 0;
    public int planId = 0;
    /**
     * Stays null until buildQueryString runs. reloadChatWindow concatenates it directly, so
     * calling that method first would append the text "null" to the URL.
     */
    public String queryString;
    public String userId;
    public String cellphone;
    public String orderCode;

    public String getChatServer() {
        return chatServer;
    }

    public int getPlanId() {
        return planId;
    }

    public int getSiteId() {
        return siteId;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view has to exist before setupWebView, which reads wv's settings and attaches the
        // clients to it.
        wv = new WebView(this);
        setContentView(wv);

        // This creates the singleton that onPause, onResume and onPageFinished later fetch with
        // getInstance, so it must happen before any of those can fire.
        CookieSyncManager.createInstance(this);

        setupWebView();

        Intent intent = getIntent();
        siteId = intent.getIntExtra("site_id", siteId);
        planId = intent.getIntExtra("plan_id", planId);
        // The server is replaced only when the extra is present. An absent extra leaves the
        // default host, while an empty string would still replace it.
        String server = intent.getStringExtra("chat_server");
        if (server != null) {
            chatServer = server;
        }
        userId = intent.getStringExtra(USER_ID_KEY);
        cellphone = intent.getStringExtra(CELLPHONE_ID_KEY);
        orderCode = intent.getStringExtra(ORDER_ID_KEY);

        // The order matters: the query string must be built from the fields just read before
        // reloadChatWindow uses it in the URL.
        buildQueryString();
        reloadChatWindow();
    }

    @Override
    public void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();
    }

    /**
     * Configures the WebView settings and its view and chrome clients.
     */
    public final void setupWebView() {
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.supportZoom();
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            settings.setDatabasePath("/data/data/" + wv.getContext().getPackageName() + "/databases/");
        }

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView wview, String url) {
                // Flushes cookies after every finished page, so that a chat session cookie
                // survives beyond the activity's own start/stop syncing.
                CookieSyncManager.getInstance().sync();
            }

        });

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                AlertDialog.Builder b = new AlertDialog.Builder(VisitorClientActivity.this);
                b.setMessage(message);
                b.setPositiveButton("OK", (dialog, which) -> result.confirm());
                b.setCancelable(true);
                b.setOnCancelListener(dialog -> result.cancel());
                b.create();
                b.show();

                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(VisitorClientActivity.this);
                b.setMessage(message);
                b.setPositiveButton("OK", (dialog, which) -> result.confirm());
                b.setNegativeButton("Cancel", (dialog, which) -> result.cancel());
                b.setCancelable(true);
                b.setOnCancelListener(dialog -> result.cancel());

                b.create();
                b.show();

                return true;
            }

            @Override
            public void onProgressChanged(WebView wview, int progress) {

            }

            @Override
            public void onReceivedTitle(WebView wview, String title) {

            }
        });
    }

    /**
     * This is the place where you can build your query string.
     */
    public final void buildQueryString() {
        // Each value is added only when ValidatorHelper.isValidString accepts it, and only the
        // value is passed through Uri.encode. For example, userId "42", a null cellphone and
        // orderCode "A B" give "&CUSTOM!UserId=42&CUSTOM!OrderCode=A%20B". With no accepted values
        // the result is the empty string, not null.
        StringBuilder chatViewParams = new StringBuilder();

        if (ValidatorHelper.isValidString(userId)) {
            chatViewParams.append("&").append(USER_ID_KEY).append("=").append(Uri.encode(userId));
        }
        if (ValidatorHelper.isValidString(cellphone)) {
            chatViewParams.append("&").append(CELLPHONE_ID_KEY).append("=").append(Uri.encode(cellphone));
        }
        if (ValidatorHelper.isValidString(orderCode)) {
            chatViewParams.append("&").append(ORDER_ID_KEY).append("=").append(Uri.encode(orderCode));
        }

        queryString = chatViewParams.toString();
        Timber.e("QUERY_STRING:%s", queryString);
    }

    /**
     * Reloads the chat window with the initial parameters including queryString.
     */
    public void reloadChatWindow() {
        if (null != wv) {
            // For example, site 5, plan 7 and the query string above produce chatServer +
            // "/chatwindowmobile.aspx?siteId=5&planId=7&CUSTOM!UserId=42&CUSTOM!OrderCode=A%20B".
            // Every query part starts with "&", so it joins correctly after planId.
            final String url = chatServer + "/chatwindowmobile.aspx?siteId=" + siteId + "&planId=" + planId + queryString;
            Timber.e("chat url = " + url);
            wv.loadUrl(url);

            CookieManager.getInstance().setAcceptCookie(true);
        }
    }

    /**
     * These setters only store the value. The page already loaded keeps the old one until
     * reloadChatWindow runs again.
     */
    public void setChatServer(String chatServer) {
        this.chatServer = chatServer;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
