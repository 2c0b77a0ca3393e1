/*
 * Sends an API request with OkHttp, can show a loading dialog while it runs, and reports the
 * outcome on the main thread through a CallerOnResponse. A caller gets an instance from with(),
 * may chain hasLoading and onCancel, then calls call(), which shows the dialog and hands off to
 * sendRequest. A JSON body whose status is true becomes onResponse; anything else becomes onError
 * with a message and code, or a fixed message with code -1. Requests carry a string tag so cancel
 * can stop all calls that share it.
 */
package com.syvarex.android.api;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;

import com.syvarex.android.MyApplication;
import com.syvarex.android.api.requests.AbstractRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.dialog.LoadingDialog;
import com.syvarex.android.utils.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkApiCaller {

    public interface OnCancel{
        void onCancel();
    }

    /**
     * Static and shared by all instances: each constructor resets it and each call() overwrites
     * it, so the OkHttp request is tagged with whatever tag was set most recently.
     */
    public static String REQUESTS_TAG = "SYVAREX_REQUESTS_TAG";

    private Context context;
    private LoadingDialog loadingDialog;
    private boolean showLoading = false;
    private CallerOnResponse callback;
    private OnCancel onCancelCallback;

    public OkApiCaller(Context context){
        REQUESTS_TAG = "SYVAREX_REQUESTS_TAG";
        this.context = context;
    }

    public static synchronized OkApiCaller with(Context context){ return new OkApiCaller(context); }

    public OkApiCaller hasLoading(boolean isLoading){
        this.showLoading = isLoading;
        return this;
    }

    public OkApiCaller onCancel(OnCancel onCancelCallback) {
        this.onCancelCallback = onCancelCallback;
        return this;
    }

    public void call(AbstractRequest request, CallerOnResponse response, String tag) {

        REQUESTS_TAG = tag;

        if(showLoading){
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();

            if (onCancelCallback != null) {
                // The dialog becomes cancelable only when a cancel callback exists; cancelling it
                // runs that callback, and this listener does not itself stop the HTTP call.
                loadingDialog.setCancelable(true);
                loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onCancelCallback.onCancel();
                    }
                });
            }
        }

        sendRequest(request, response);
    }

    private void sendRequest(final AbstractRequest request, final CallerOnResponse response) {

        // Kept in a field, so the callbacks below and parseResult report to the callback this
        // instance was most recently given.
        callback = response;

        final String paramsString = request.getParametersQueryString();

        String url = request.getApiUrl();
        // The query string, leading question mark included, is percent-encoded except for the
        // listed characters, so & and = still split the parameters; a space inside a value, for
        // example, becomes %20.
        url += Uri.encode("?" + paramsString, "@#&=*+-_.,:!?()/~'%");

        // Method value 2 is sent as GET without a body, everything else as POST with an empty body
        final Request httpRequest = new Request.Builder()
                .url(url)
                .tag(REQUESTS_TAG)
                .method(request.getMethod() == 2 ? "GET" : "POST", request.getMethod() == 2 ? null : RequestBody.create(null, new byte[0]))
                .build();

        MyApplication.getOkHttpClient().newCall(httpRequest).enqueue(new Callback() {

            @Override
            public void onFailure(final Call call, IOException e) {
                Handler mainHandler = null;
                try {
                    mainHandler = new Handler(context.getMainLooper());
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                if(mainHandler != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loadingDialog.dismiss();
                            }catch(Exception ex){}
                            // A call stopped through cancel() also ends up here; the dialog is
                            // still dismissed, but no error is reported for it.
                            if(!call.isCanceled())
                                callback.onError("\u062e\u0637\u0627\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",-1);
                        }
                    });
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {

                Handler mainHandler = null;
                try {
                    mainHandler = new Handler(context.getMainLooper());
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                if(mainHandler != null) {
                    // Read on the OkHttp thread, because a response body can be consumed only once
                    // and network reads are not allowed on the main thread.
                    final String responseBody = response.body().string();
                    MyApplication.longLog("TAG TAG TAG", responseBody);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Wrapped because loadingDialog is null when hasLoading was not
                                // turned on; any exception here is swallowed.
                                loadingDialog.dismiss();
                            } catch (Exception ex) {
                            }

                            if (call.isCanceled())
                                return;
                            // A non-2xx reply is read as an error object with message and code; if
                            // the body is not JSON or lacks them, the fixed message with code -1
                            // is sent.
                            if (!response.isSuccessful()) {
                                try {
                                    JSONObject resp = new JSONObject(responseBody);

                                    callback.onError(resp.getJSONObject("error").getString("message"), resp.getJSONObject("error").getInt("code") );
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onError("\u062e\u0637\u0627\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631", -1);
                                }

                            } else {

                                try {
                                    JSONObject resp = new JSONObject(responseBody);
                                    parseResult(resp, request);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onError("\u062e\u0637\u0627\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631", -1);
                                }
                            }
                        }
                    });
                }
            }
        });
        Log.e("api_caller ST", "" + url);
    }

    /**
     * Only the status flag decides success, and onResponse always gets a null AbstractResponse, so
     * callers must read the raw JSON. On failure it tries message plus code, then message with -1,
     * then the fixed message with -1. A missing status throws to sendRequest, which reports the
     * fixed message.
     */
    public void parseResult(JSONObject response, AbstractRequest request) throws JSONException {
        String requestType = request.getClass().getSimpleName();

        AbstractResponse abstractResponse = null;

        boolean wasSuccessfull = response.getBoolean("status");
        if(wasSuccessfull){
            callback.onResponse(abstractResponse, response);
        }else{
            try {
                callback.onError(response.getJSONObject("error").getString("message"), response.getJSONObject("error").getInt("code") );
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    callback.onError(response.getJSONObject("error").getString("message"), -1);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    callback.onError("\u062e\u0637\u0627\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631", -1);
                }
            }
        }
    }

    /**
     * Static, so it reaches calls made by any instance: it checks the shared client's waiting and
     * running calls and cancels each whose tag equals the given one.
     */
    public static void cancel(String tag) {
        OkHttpClient okHttpClient = MyApplication.getOkHttpClient();

        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (call.request().tag().equals(tag)){
                call.cancel();
                Log.e("cancel", call.request().url().toString());
            }
        }

        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (call.request().tag().equals(tag)) {
                call.cancel();
                Log.e("cancel", call.request().url().toString());
            }
        }
    }

    /**
     * statusCode is the server's error code, or -1 when none could be read or the network failed.
     */
    public interface CallerOnResponse{
        void onResponse(AbstractResponse response, JSONObject jsonResponse);
        void onError(String errMessage, int statusCode);
    }
}
