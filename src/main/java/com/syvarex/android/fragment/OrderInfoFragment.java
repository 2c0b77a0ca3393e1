/*
 * Shows one active order as a status screen. The order arrives serialized in the fragment
 * arguments and is read back in onCreate. Once the view exists, bindViews looks up the widgets,
 * draws the current status and wires the click handlers. updateStatus maps the status to an image,
 * texts and visible containers, and for timed statuses runs a one-second CountDownTimer toward the
 * delivery time, shifted by the order's time offset. When that deadline passes, or has already
 * passed, the order is switched in place to SendingQuestion and redrawn.
 */
package com.syvarex.android.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.EncryptionHelper;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.View.DashedCircleView;
import com.syvarex.android.view.ScalableLinearLayout;
import com.syvarex.android.View.SquareGifImageView;
import com.syvarex.android.interfaces.OnActiveOrderFragmentButtonClickListener;
import com.syvarex.android.interfaces.OnScalableViewClickListener;
import com.syvarex.android.utils.CustomShowCaseDrawerBuilder;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.concurrent.TimeUnit;

public class OrderInfoFragment extends Fragment {

    /**
     * Bundle key that newInstance writes the order under and onCreate reads it back from.
     */
    private static final String ARG_ACTIVE_ORDER = "ARG_ACTIVE_ORDER";
    /**
     * Stays null when the arguments lack the key, yet bindViews, updateStatus and the click
     * handlers all dereference it, so the fragment must be built through newInstance.
     */
    private ActiveOrder activeOrder;
    private DashedCircleView dashedCircleView;
    private LinearLayout foodActionContainer, reviewActionContainer, orderDetailsContainer;
    private TextView titleView, descriptionView, timerView, orderCodeView, createdAtView, secondaryTimerView;
    private ScalableLinearLayout scalableLayout;
    private LinearLayout progressContainer;
    private SquareGifImageView statusImage;
    /**
     * Set only in onAttach when the host context implements the interface; otherwise it stays null
     * and the delivered and not-delivered buttons do nothing.
     */
    private OnActiveOrderFragmentButtonClickListener buttonClickListener;
    /**
     * Kept so onDestroyView can cancel the countdown that updateStatus starts for timed statuses.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; used only to delay opening the tracking page.
     */
    private Handler handler = new Handler();

    /**
     * Packs the order as a Serializable argument so it is restored with the fragment's arguments
     * when the system recreates it.
     */
    public static Fragment newInstance(ActiveOrder activeOrder) {
        OrderInfoFragment fragment = new OrderInfoFragment();
        Bundle arg = new Bundle();
        arg.putSerializable(ARG_ACTIVE_ORDER, activeOrder);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checks both the bundle and the key, so a fragment created without arguments simply
        // leaves activeOrder null.
        if (getArguments() != null && getArguments().containsKey(ARG_ACTIVE_ORDER)) {
            activeOrder = (ActiveOrder) getArguments().getSerializable(ARG_ACTIVE_ORDER);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_info, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is checked with instanceof rather than cast blindly, so attaching to an
        // activity without the listener does not throw.
        if (context instanceof OnActiveOrderFragmentButtonClickListener) {
            this.buttonClickListener = (OnActiveOrderFragmentButtonClickListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports the screen to analytics every time a view is created, not just once per
        // fragment.
        AnalyticsHelper.with().setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
        bindViews();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view is torn down so no later onTick or onFinish writes to text
        // views or the circle after they are gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Uses getView, so it must run after onCreateView has returned the inflated layout, which
     * onViewCreated guarantees.
     */
    private void bindViews() {
        dashedCircleView = (DashedCircleView) getView().findViewById(R.id.dashedCircleView);
        foodActionContainer = (LinearLayout) getView().findViewById(R.id.lnlFoodActionButtonContainer);
        reviewActionContainer = (LinearLayout) getView().findViewById(R.id.lnlReviewActionButtonContainer);
        orderDetailsContainer = (LinearLayout) getView().findViewById(R.id.lnlOrderDetailsContainer);
        titleView = (TextView) getView().findViewById(R.id.txtTitle);
        descriptionView = (TextView) getView().findViewById(R.id.txtDescription);
        timerView = (TextView) getView().findViewById(R.id.txtTimer);
        orderCodeView = (TextView) getView().findViewById(R.id.txtOrderCode);
        createdAtView = (TextView) getView().findViewById(R.id.txtCreatedAt);
        secondaryTimerView = (TextView) getView().findViewById(R.id.txtSecondaryTimer);
        // The four answer buttons stay local because only their click listeners are needed after
        // setup.
        TextView txtFoodIsDelivered = (TextView) getView().findViewById(R.id.txtFoodIsDelivered);
        TextView txtFoodIsNotDelivered = (TextView) getView().findViewById(R.id.txtFoodIsNotDelivered);
        TextView txtFoodWasGood = (TextView) getView().findViewById(R.id.txtFoodWasGood);
        TextView txtFoodWasNotGood = (TextView) getView().findViewById(R.id.txtFoodWasNotGood);
        scalableLayout = (ScalableLinearLayout) getView().findViewById(R.id.scalableLinearLayout);
        progressContainer = (LinearLayout) getView().findViewById(R.id.lnlProgressContainer);
        statusImage = (SquareGifImageView) getView().findViewById(R.id.imgOrderStatus);

        // Statuses missing from this list skip updateStatus and leave the layout exactly as
        // inflated.
        switch (ActiveOrder.OrderStatus.fromInt(activeOrder.getOrderStatus())) {
            case InternetError:
            case Loading:
            case EmptyResult:
            case Pending:
            case Sending:
            case SendingQuestion:
            case EnjoyYourMeal:
            case SendingDelayCheck:
            case ReSending:
            case ReView:
            case PreOrder:
            case BikerEnRoute:
                updateStatus(ActiveOrder.OrderStatus.fromInt(activeOrder.getOrderStatus()));
                break;
        }

        // One listener serves several views and branches on the clicked view's id. Delivery
        // answers go to the host listener with the order; review answers open WebViewActivity with
        // a URL and a title passed under ARG_URL and ARG_TITLE.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.txtFoodIsDelivered:
                        if (buttonClickListener != null) {
                            buttonClickListener.onFoodIsSendButtonClick(activeOrder);
                        }
                        break;
                    case R.id.txtFoodIsNotDelivered:
                        if (buttonClickListener != null) {
                            buttonClickListener.onFoodIsNotSendButtonClick(activeOrder);
                        }
                        break;
                    case R.id.txtFoodWasGood:
                        Bundle argsGood = new Bundle();
                        // The path holds the order code, then the lowercased result of
                        // encryptToMD5 on the order id turned into a decimal string by the
                        // empty-string concatenation; this URL and the one below differ only in
                        // their query string.
                        argsGood.putString("ARG_URL", "https://www.orders.example/landing/review/" + activeOrder.getCode() + "/" + EncryptionHelper.encryptToMD5("" + activeOrder.getOrderId()).toLowerCase() + "?feeling=happy");
                        argsGood.putString("ARG_TITLE", "نظرسنجی");
                        IntentHelper.startActivity(getActivity(), WebViewActivity.class, argsGood);
                        break;
                    case R.id.txtFoodWasNotGood:
                        Bundle argsBad = new Bundle();
                        argsBad.putString("ARG_URL", "https://www.orders.example/landing/review/" + activeOrder.getCode() + "/" + EncryptionHelper.encryptToMD5("" + activeOrder.getOrderId()).toLowerCase() + "?feeling=sad&sad");
                        argsBad.putString("ARG_TITLE", "نظرسنجی");
                        IntentHelper.startActivity(getActivity(), WebViewActivity.class, argsBad);
                        break;
                    case R.id.lnlContainer:
                        // Tracking is opened only when the order code is a valid string, so an
                        // order without a code ignores the click.
                        if (ValidatorHelper.isValidString(activeOrder.getCode())) {
                            Bundle args = new Bundle();
                            args.putString("ARG_URL", "https://www.orders.example/landing/followorder/" + activeOrder.getCode());
                            args.putString("ARG_TITLE", "پیگیری سفارش");
                            IntentHelper.startActivity(getActivity(), WebViewActivity.class, args);
                        }
                        break;
                }
            }
        };

        txtFoodIsDelivered.setOnClickListener(onClickListener);
        txtFoodIsNotDelivered.setOnClickListener(onClickListener);
        txtFoodWasGood.setOnClickListener(onClickListener);
        txtFoodWasNotGood.setOnClickListener(onClickListener);

        // Tapping the scalable block opens the same tracking page as the container case above.
        scalableLayout.setOnScalableViewClickListener(new OnScalableViewClickListener() {
            @Override
            public float onPress() {
                // The page opens 150 ms after the press, and getActivity is checked again because
                // the fragment may have been detached during the delay.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ValidatorHelper.isValidString(activeOrder.getCode())
                                && getActivity() != null) {
                            Bundle args = new Bundle();
                            args.putString("ARG_URL", "https://www.orders.example/landing/followorder/" + activeOrder.getCode());
                            args.putString("ARG_TITLE", "پیگیری سفارش");
                            IntentHelper.startActivity(getActivity(), WebViewActivity.class, args);
                        }
                    }
                }, 150);
                return 0;
            }
        });
    }

    /**
     * Starts from neutral defaults: pending image, empty title and every flag false. The switch
     * then turns on only what the given status needs, and the visibility block below applies the
     * result to the views.
     */
    private void updateStatus(ActiveOrder.OrderStatus orderStatus) {
        String description = activeOrder.getStatusName();
        String title = "";
        int imageResourceId = R.drawable.os_pending;
        boolean hasLoading = false;
        boolean hasTimer = false;
        boolean hasSecondaryTimer = false;
        boolean hasSendingQuestionButton = false;
        boolean hasReViewButton = false;
        // Only a valid status name is touched, so a null description never reaches replace.
        if (ValidatorHelper.isValidString(description)) {
            // Replaces the literal three-character sequence backslash, backslash, n with a real
            // line break; a name like "A\\nB" arrives as two lines, A and B.
            description = description.replace("\\\\n", "\n");
        }
        switch (orderStatus) {
            case InternetError:
                imageResourceId = R.drawable.os_internet_error;
                description = "خطا در اتصال به سرور";
                break;
            case Loading:
                imageResourceId = R.drawable.os_internet_error;
                description = "در حال دریافت اطلاعات از سرور";
                hasLoading = true;
                break;
            case EmptyResult:
                imageResourceId = R.drawable.os_sending_question;
                description = "تمامی سفارش های شما تا این لحظه تحویل گردیده اند";
                break;
            case Pending:
                imageResourceId = R.drawable.os_pending;
                description = "سفارش شما با موفقیت ثبت شد\nلطفاً منتظر مراحل بعدی باشید";

                // The showcase appears only for Pending, and only when ApplicationUtility reports
                // tooltips are due for the key made from this class's simple name.
                if (ApplicationUtility.with(getActivity()).shouldShowToolTips(OrderInfoFragment.class.getSimpleName())) {
                    handleShowcase();
                }

                hasLoading = true;
                break;
            case Sending:
                imageResourceId = R.drawable.os_sending;
                title = activeOrder.getVendorName();
                hasTimer = true;
                break;
            case SendingQuestion:
                imageResourceId = R.drawable.os_sending_question;
                hasSendingQuestionButton = true;
                break;
            case EnjoyYourMeal:
                imageResourceId = R.drawable.os_enjoy_your_meal;
                title = "نوش جان :)";
                // EnjoyYourMeal and SendingDelayCheck keep the server's status name when it is
                // valid and use a fixed text only as a fallback.
                if (!ValidatorHelper.isValidString(description)) {
                    description = "از این که با نمونه‌اپ همراه هستید\nصمیمانه سپاسگزاریم";
                }
                break;
            case SendingDelayCheck:
                imageResourceId = R.drawable.os_sending_delay_check;
                if (!ValidatorHelper.isValidString(description))
                    description = "همکاران ما در حال پیگیری سفارش شما می باشند.";
                break;
            // ReSending counts down in the secondary timer view while the progress circle stays at
            // zero.
            case ReSending:
                imageResourceId = R.drawable.os_sending;
                hasSecondaryTimer = true;
                break;
            case ReView:
                imageResourceId = R.drawable.os_review;
                hasReViewButton = true;
                break;
            case PreOrder:
                imageResourceId = R.drawable.os_sending_question;
                break;
            case BikerEnRoute:
                imageResourceId = R.drawable.os_resending;
                title = activeOrder.getVendorName();
                hasTimer = true;
                break;
        }

        // An empty title or description hides its view instead of leaving a blank gap.
        titleView.setVisibility(ValidatorHelper.isValidString(title) ? View.VISIBLE : View.GONE);
        descriptionView.setVisibility(ValidatorHelper.isValidString(description) ? View.VISIBLE : View.GONE);
        timerView.setVisibility(hasTimer ? View.VISIBLE : View.GONE);
        progressContainer.setVisibility(hasLoading ? View.VISIBLE : View.GONE);
        foodActionContainer.setVisibility(hasSendingQuestionButton ? View.VISIBLE : View.GONE);
        reviewActionContainer.setVisibility(hasReViewButton ? View.VISIBLE : View.GONE);
        secondaryTimerView.setVisibility(hasSecondaryTimer ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        descriptionView.setText(description);
        statusImage.setImageResource(imageResourceId);

        // Reset first so statuses without a timer always show an empty circle.
        dashedCircleView.setPercent(0);

        if (hasTimer || hasSecondaryTimer) {
            // For timed statuses both deliveredAt and startedAt must be non-null, since their
            // times are read directly.
            long deliveryTime = activeOrder.getDeliveredAt().getTime();
            long startTime = activeOrder.getStartedAt().getTime();
            // The device clock plus getDefTime is taken as the current time. With delivery at
            // 10:30:00, device time 10:00:00 and an offset of 60000 ms, the deadline is 29
            // minutes.
            long deadLine = deliveryTime - (System.currentTimeMillis() + activeOrder.getDefTime());
            if (deadLine > 0) {
                dashedCircleView.setPercent(calculatePercent(startTime, deliveryTime));
                // A final copy is needed because the anonymous timer class can only capture
                // effectively final locals.
                final boolean finalHasTimer = hasTimer;
                countDownTimer = new CountDownTimer(deadLine, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Splits the remaining milliseconds into hours, minutes and seconds;
                        // 3,725,000 ms gives 1 hour, 62 minus 60 = 2 minutes and 3725 minus 3720 =
                        // 5 seconds, so "01:02:05".
                        String leftTime = String.format("%02d:%02d:%02d",
                                TimeUnit.MILLISECONDS.toHours(l),
                                TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                                TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));
                        // Pads each colon with spaces, so the text shown is "01 : 02 : 05".
                        leftTime = leftTime.replace(":", " : ");
                        if (finalHasTimer) {
                            timerView.setText(leftTime);
                            dashedCircleView.setPercent(calculatePercent(startTime, deliveryTime));
                        } else {
                            secondaryTimerView.setText(leftTime);
                            dashedCircleView.setPercent(0);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (finalHasTimer) {
                            timerView.setText("00:00:00");
                            dashedCircleView.setPercent(calculatePercent(startTime, deliveryTime));
                        } else {
                            secondaryTimerView.setText("00:00:00");
                            dashedCircleView.setPercent(0);
                        }
                        // The order object itself moves to SendingQuestion with its status name
                        // cleared. The recursive updateStatus then shows the food answer buttons,
                        // and because that status sets no timer flag the recursion stops there.
                        activeOrder.setOrderStatus(ActiveOrder.OrderStatus.SendingQuestion.getValue());
                        activeOrder.setStatusName("");
                        updateStatus(ActiveOrder.OrderStatus.fromInt(activeOrder.getOrderStatus()));
                    }
                }.start();
            } else {
                // A deadline already reached takes the same path as onFinish right away, without
                // starting a timer.
                if (hasTimer) {
                    timerView.setText("00:00:00");
                    dashedCircleView.setPercent(calculatePercent(startTime, deliveryTime));
                } else {
                    secondaryTimerView.setText("00:00:00");
                    dashedCircleView.setPercent(0);
                }
                activeOrder.setOrderStatus(ActiveOrder.OrderStatus.SendingQuestion.getValue());
                activeOrder.setStatusName("");
                updateStatus(ActiveOrder.OrderStatus.fromInt(activeOrder.getOrderStatus()));
            }
        }
    }

    /**
     * Returns how far the corrected current time is between start and delivery, truncated to an
     * int. With start 10:00, delivery 10:40 and corrected time 10:10, that is 10 × 100 / 40 = 25.
     * The value is not clamped, so it can drop below 0 or rise above 100.
     */
    private int calculatePercent(long startTime, long deliveryTime) {
        final float current = (float) (System.currentTimeMillis() + activeOrder.getDefTime() - startTime);
        final float divider = (float) (deliveryTime - startTime);
        return (int) (current * 100 / divider);
    }

    /**
     * Called from updateStatus for Pending. It shows two things at once, both pointing at the
     * scalable block: a showcase highlight and a tooltip carrying the same message.
     */
    public void handleShowcase() {
        final String message = "در صورت عدم دریافت غذا تا پایان زمان اعلام شده، وضعیت سفارش خود را از همین صفحه پیگیری کنید.";
        // Sizes the highlight as the screen width minus 250 dp converted to pixels; the title and
        // text stay empty because the tooltip carries the message.
        final ShowcaseView showcase =  new CustomShowCaseDrawerBuilder(getActivity())
                .withCustomShowCaseSize(MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(250))
                .setTarget(new ViewTarget(R.id.scalableLinearLayout, getActivity()))
                .setContentTitle("")
                .setContentText("")
                .hideOnTouchOutside()
                .setStyle(R.style.CustomShowcaseTheme)
                .build();
        showcase.hideButton();
        // Any touch hides the showcase, and returning false lets the touch carry on to the views
        // below.
        showcase.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showcase.hide();
                return false;
            }
        });
        showcase.show();

        // The custom tooltip layout is inflated here and its label filled, then handed to the
        // builder below as the content view.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.tooltip, null);
        TextView txtLabel = (TextView) layout.findViewById(R.id.txtLabel);
        txtLabel.setText(message);

        // The tooltip sits above the scalable block with an 8 margin and a primary-colored arrow
        // of 10 by 5 dp.
        SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(getActivity())
                .anchorView(getView().findViewById(R.id.scalableLinearLayout))
                .text(message)
                .gravity(Gravity.TOP)
                .animated(true)
                .contentView(layout, R.id.txtLabel)
                .margin(8)
                .arrowColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                .arrowWidth(MyApplication.convertDpToPixel(10))
                .arrowHeight(MyApplication.convertDpToPixel(5))
                .build();

        simpleTooltip.show();
    }
}
