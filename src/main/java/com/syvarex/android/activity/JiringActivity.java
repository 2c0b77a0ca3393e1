/*
 * Runs a phone-dial payment step. The user's cellphone is prefilled from the current user, checked
 * for 11 digits and a listed prefix, and sent with the code from the launching intent to obtain a
 * token. The token is shown as a dial string, and the same button then places a call to it. Once
 * the token arrives, checkPaymentStatus polls the server, re-posting statusPollTask on the shared
 * handler every 10 seconds until the status is true, then builds a Factor and opens
 * FinishOrderActivity. Pending polls are removed on back press and destroy.
 */
package com.syvarex.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.hollowsoft.library.fontdroid.EditText;
import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.model.Factor;
import com.syvarex.android.R;
import com.syvarex.android.api.ApiCallerClass;
import com.syvarex.android.api.HttpClient;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.JiringCheckRequest;
import com.syvarex.android.api.requests.JiringTokenRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.api.responses.CheckResultResponse;
import com.syvarex.android.dialogs.ErrorDialog;
import com.syvarex.android.psa.WebViewActivity;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class JiringActivity extends BaseActivity {

    /**
     * Key for the code that the launching intent passes in. It is read in onCreate only when the
     * intent carries extras.
     */
    public final static String ARG_JIRING_CODE = "ARG_JIRING_CODE";

    /**
     * Stays null when the intent has no extras. In that case the next-step listener is never
     * attached, so neither the token request nor any polling starts.
     */
    private String jiringCode;

    private ViewGroup nextStepContainer;
    private ViewGroup jiringCodeContainer;
    private ViewGroup howToUseContainer;

    private TextView nextStepText, loadingText;
    private TextView codeText;

    private EditText phoneNumberInput;
    private ViewGroup phoneNumberContainer;
    private ViewGroup loadingContainer;

    /**
     * Compared with the first four characters of an 11-digit entry; for example "09123456789"
     * yields "0912", which is in the list.
     */
    private String[] operatorPrefixes = {"0912", "0919", "0910", "0990", "0913", "0914", "0911", "0915", "0916", "0917", "0918"};

    /**
     * Created during field initialisation, so it posts to the looper of the thread that constructs
     * the activity. The poll loop and its cancellation both go through this one instance.
     */
    private Handler handler = new Handler();
    /**
     * Re-runs the status check. Any exception is printed and swallowed, so a failing poll does not
     * propagate out of the handler callback.
     */
    private Runnable statusPollTask = new Runnable() {
        @Override
        public void run() {
            try {
                checkPaymentStatus();
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops a poll that is still waiting in the handler queue, so no new check is scheduled
        // from the queue after leaving.
        handler.removeCallbacks(statusPollTask);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiring);

        phoneNumberContainer = (ViewGroup) findViewById(R.id.lytPhoneNumber);
        nextStepContainer = (ViewGroup) findViewById(R.id.lytNextStep);
        jiringCodeContainer = (ViewGroup) findViewById(R.id.lytJiringCode);
        codeText = (TextView) findViewById(R.id.txtCode);
        nextStepText = (TextView) findViewById(R.id.txtNextStep);
        phoneNumberInput = (EditText) findViewById(R.id.edtPhoneNumber);
        loadingContainer = (ViewGroup) findViewById(R.id.lytLoading);
        howToUseContainer = (ViewGroup) findViewById(R.id.lytHowToUseJiring);
        loadingText = (TextView) findViewById(R.id.txtLoading);

        try {
            // Spaces are stripped so the length and prefix checks see digits only. If the user or
            // cellphone lookup throws, the field is left as it was.
            phoneNumberInput.setText(UserManager.getCurrentUser().getCellphone().replace(" ", ""));
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        howToUseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("ARG_IS_LOCATION_REQUIRED", false);
                bundle.putString("ARG_TITLE", "جیرینگ");
                bundle.putString("ARG_URL", "https://www.shop.example/landing/jiring/gift");
                IntentHelper.startActivity(JiringActivity.this, WebViewActivity.class, bundle);
            }
        });

        
        // The whole payment flow is wired only when extras exist; without them the screen shows
        // only the phone field and the how-to link.
        if (getIntent().getExtras() != null) {
            jiringCode = getIntent().getExtras().getString(ARG_JIRING_CODE);

            nextStepContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String phone = phoneNumberInput.getText().toString();
                    // Exactly 11 characters are required; any other length only shows a toast.
                    if (phone.length() == 11) {
                        if (Arrays.asList(operatorPrefixes).contains(phone.substring(0, 4))) {
                            nextStepContainer.setEnabled(false);
                            // Disabling the button blocks duplicate token requests until the
                            // response or the error re-enables it. The leading "0" becomes the
                            // country prefix, so "09123456789" is sent as "989123456789".
                            new ApiCallerClass().call(new JiringTokenRequest(jiringCode, phone.replaceFirst("0", "98")),
                                    new ApiCallerClass.MonResponse() {
                                        @Override
                                        public void onResponse(AbstractResponse responseResult, JSONObject rawResponse) {

                                            try {
                                                // Reads data.tokenId from the raw JSON rather than
                                                // the typed response. A missing key throws
                                                // JSONException and leads to the error dialog below.
                                                final String jiringToken = rawResponse.getJSONObject("data").getString("tokenId");

                                                // Shows the token as a dial string, for example
                                                // token 12345 displays as "*700*12345#".
                                                codeText.setText("*700*" + jiringToken + "#");
                                                nextStepText.setText("تکمیل پرداخت با جیرینگ");
                                                jiringCodeContainer.setVisibility(View.VISIBLE);
                                                phoneNumberInput.setEnabled(false);
                                                phoneNumberContainer.setBackgroundColor(ContextCompat.getColor(JiringActivity.this, R.color.colorBackground));
                                                // Replaces the earlier listener, so from now on the
                                                // same button dials the token instead of requesting
                                                // a new one.
                                                nextStepContainer.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        loadingContainer.setVisibility(View.VISIBLE);
                                                        // The "#" is encoded because a raw "#" in a tel: URI
                                                        // would be parsed as a fragment separator and
                                                        // dropped from the dialled number.
                                                        String uri = "tel:*700*" + jiringToken + Uri.encode("#");
                                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                                        intent.setData(Uri.parse(uri));
                                                        // Without the CALL_PHONE permission it is requested
                                                        // instead, and the user taps again to dial.
                                                        if (ActivityCompat.checkSelfPermission(JiringActivity.this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                                                            startActivity(intent);
                                                        else {
                                                            // No call was started, so the loading overlay is
                                                            // hidden again.
                                                            loadingContainer.setVisibility(View.GONE);
                                                            ActivityCompat.requestPermissions(JiringActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 0);
                                                        }
                                                    }
                                                });
                                                nextStepContainer.setEnabled(true);

                                                // Polling starts as soon as the token is shown,
                                                // before the user has dialled.
                                                checkPaymentStatus();
                                            } catch (JSONException exp) {
                                                exp.printStackTrace();

                                                // The token could not be read, so dismissing this
                                                // dialog closes the activity instead of leaving it
                                                // in a half-set-up state.
                                                ErrorDialog errorDialog = new ErrorDialog(JiringActivity.this, "خطا در ارتباط با جیرینگ .");
                                                errorDialog.show();
                                                errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialogInterface) {
                                                        IntentHelper.finishActivityWithAnimation(JiringActivity.this);
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onError(String message, int type) {
                                            // Re-enabled so the user can retry the token request
                                            // after an error.
                                            nextStepContainer.setEnabled(true);
                                            ErrorDialog errorDialog = new ErrorDialog(JiringActivity.this, message);
                                            errorDialog.show();
                                        }
                                    }, JiringActivity.this);
                        } else {
                            Toast.makeText(JiringActivity.this, "تنها مشترکین همراه اول میتوانند از سرویس جیرینگ استفاده کنند.", Toast.LENGTH_SHORT).show();
                        }
                    } else
                        Toast.makeText(JiringActivity.this, "لطفا شماره موبایل خود را درست وارد کنید (۱۱رقم)", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Sends a check request for jiringCode under the tag that onDestroy cancels. The typed
     * response is cast to CheckResultResponse. A true status ends polling by opening the finish
     * screen; a false status schedules another run of statusPollTask. onError only shows a dialog
     * and schedules nothing, so any error stops the polling loop.
     */
    public void checkPaymentStatus() {
        new ApiCallerClass().call(new JiringCheckRequest(jiringCode),
                new ApiCallerClass.MonResponse() {
                    @Override
                    public void onResponse(AbstractResponse responseResult, JSONObject rawResponse) {
                        CheckResultResponse checkResultResponse = (CheckResultResponse) responseResult;

                        if (checkResultResponse.getData().isStatus()) {
                            // Builds the order summary from the check response; both setDiscount
                            // and setVoucherAmount receive voucher_amount.
                            Factor factor = new Factor();
                            factor.setDeliveryFee(checkResultResponse.getData().getDelivery_amount());
                            factor.setDiscount(checkResultResponse.getData().getVoucher_amount());
                            factor.setTotalCost(checkResultResponse.getData().getPayment_amount());
                            factor.setTax(checkResultResponse.getData().getTax());
                            factor.setContainerPrice(checkResultResponse.getData().getContainerPrice());
                            factor.setCode(checkResultResponse.getData().getCode());
                            factor.setVoucherAmount(checkResultResponse.getData().getVoucher_amount());
                            factor.setSubTotal(checkResultResponse.getData().getSubTotal());
                            factor.setFoodDiscount(checkResultResponse.getData().getFoodDiscount());
                            factor.setDiscountValue(checkResultResponse.getData().getDiscountValue());

                            Bundle extras = new Bundle();
                            // FinishOrderActivity receives the payment type as "ONLINE" and the
                            // Factor as a Parcelable under these keys.
                            extras.putString("PAYMENT_TYPE", "ONLINE");
                            extras.putParcelable("PAYMENT_FACTOR", factor);

                            IntentHelper.startActivity(JiringActivity.this, FinishOrderActivity.class, extras);
                        } else {
                            // Retries after 10000 ms, that is one check every 10 seconds while the
                            // status stays false.
                            handler.postDelayed(statusPollTask, 10000);
                        }
                    }

                    @Override
                    public void onError(String message, int type) {
                        ErrorDialog errorDialog = new ErrorDialog(JiringActivity.this, message);
                        errorDialog.show();
                    }
                }, "JiringActivity_TAG");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued or in-flight check requests with the tag used in checkPaymentStatus, then
        // removes any scheduled poll so the loop cannot resume after destroy.
        HttpClient.getInstance().getRequestQueue().cancelAll("JiringActivity_TAG");
        handler.removeCallbacks(statusPollTask);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageJiring);
    }
}
