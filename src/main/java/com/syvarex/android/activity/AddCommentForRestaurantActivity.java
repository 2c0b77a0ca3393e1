/*
 * Shows a screen where the user rates the current restaurant on a bar of ten numbered cells,
 * writes a comment and submits both through a view model. The restaurant comes from the injected
 * ObservableOrderManager and supplies the page title and the bolded part of the description.
 * Touching the bar sets selectedRate and repaints the cells, and a click on submit checks the
 * rating and the text before sending a request with the rating halved to a 1 to 5 score. onCreate
 * subscribes to the view model's result, which drives a loading dialog, shows errors in a dialog
 * and finishes the activity on success. viewModel must already be assigned when onCreate reaches
 * observeAddComment.
 */
package com.syvarex.android.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.api.requests.AddCommentForRestaurantRequest;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.AddCommentForRestaurantViewModel;

import javax.inject.Inject;

import timber.log.Timber;

public class AddCommentForRestaurantActivity extends BaseActivity {
    public static final int UNSELECTED_RATE_COLOR = Color.parseColor("#d5d5d5");
    /**
     * Ten fill colors, one per cell. onRateBarTouched reads them in the reverse of the cell order,
     * so the first cell takes the last entry and the tenth cell the first. The array must hold at
     * least as many colors as the bar has cells.
     */
    public static final int[] RATE_COLORS;

    static {
        RATE_COLORS = new int[]{
                Color.parseColor("#0ac601"),
                Color.parseColor("#24df00"),
                Color.parseColor("#64e700"),
                Color.parseColor("#91ec00"),
                Color.parseColor("#c0f200"),
                Color.parseColor("#d8f400"),
                Color.parseColor("#f1f700"),
                Color.parseColor("#fae900"),
                Color.parseColor("#fcd500"),
                Color.parseColor("#ffc000"),
        };
    }

    /**
     * The generated members injector fills this field and observableOrderManager by assigning them
     * directly, which is why both are public.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public ObservableOrderManager observableOrderManager;
    public AddCommentForRestaurantViewModel viewModel;

    // 1-based index of the touched rate cell, 0 while nothing is selected
    public int selectedRate = 0;

    public LinearLayout submitButtonContainer;
    public AppCompatEditText commentInput;
    public LocaleAwareTextView descriptionView;
    public LinearLayout rateBarContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment_for_restaurant);
        // viewModel must already be set by initializeViewModel here; otherwise this call throws a
        // NullPointerException.
        observeAddComment();
    }

    @Override
    public String getPageTitle() {
        // Requires the order manager to hold a restaurant when the title is read.
        return "نظر دادن در خصوص " + observableOrderManager.getRestaurant().getTitle();
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        // These lookups must run before initializeUiComponent, because every step there uses these
        // views.
        submitButtonContainer = findViewById(R.id.lnlActionButton);
        commentInput = findViewById(R.id.edtReviewComment);
        descriptionView = findViewById(R.id.txtDescription);
        rateBarContainer = findViewById(R.id.lnlRateBarContainer);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        setDescriptionText();
        setSubmitClickListener();
        setupRateBar();
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AddCommentForRestaurantViewModel.class);
    }

    public final void addRateViews() {
        LayoutInflater inflater = getLayoutInflater();
        // Builds ten cells labelled 1 to 10, each starting grey with black text.
        for (int i = 1; i < 11; i++) {
            String rateText = String.valueOf(i);
            View rateView = inflater.inflate(R.layout.item_review_rate, rateBarContainer, false);
            RTextView textView = rateView.findViewById(R.id.txtRate);
            textView.setText(rateText);
            // The cell's background must be a GradientDrawable, because the next line casts it and
            // would otherwise throw a ClassCastException.
            textView.setTextColor(Color.parseColor("#000000"));
            ((GradientDrawable) textView.getBackground()).setColor(UNSELECTED_RATE_COLOR);
            rateBarContainer.addView(rateView);
        }
    }

    private void onSubmitClicked(View view) {
        // The rating is checked first, so with no cell touched the user is told only about the
        // missing rating, even if the comment is empty too.
        if (selectedRate != 0) {
            if (!ValidatorHelper.isValidString(commentInput.getText().toString())) {
                Toast.makeText(this, "لطفا متن نظر را وارد نمایید", Toast.LENGTH_LONG).show();
            } else {
                // The 1 to 10 pick is halved rounding up: 1 gives 1, 7 gives 4 and 10
                // gives 5.
                viewModel.addComment(
                        new AddCommentForRestaurantRequest(
                                observableOrderManager.getRestaurant().getId(),
                                commentInput.getText().toString(),
                                (selectedRate + 1) / 2
                        )
                );
            }
        } else Toast.makeText(this, "لطفا امتیاز خود را انتخاب کنید", Toast.LENGTH_LONG).show();
    }

    public final void setDescriptionText() {
        String titlePart = "نظر خود را در مورد " + observableOrderManager.getRestaurant().getTitle();
        String descriptionText = titlePart + " با ما به اشتراک بگذارید.";
        descriptionView.setText(descriptionText, TextView.BufferType.SPANNABLE);

        // highlight the restaurant title, which starts right after the 19-character prefix
        Spannable spannableString = (Spannable) descriptionView.getText();
        // The span runs from 19 to the end of titlePart, so it covers just the restaurant title.
        // Changing the prefix text means changing 19 as well.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 19, titlePart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 19, titlePart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Hit-tests the touch against each cell, with the cell's left edge widened by 2 dp, and keeps
     * the last cell that matches. A touch in cell 3's rightmost 2 dp also lies in cell 4's widened
     * rectangle, so it selects cell 4 and sets selectedRate to 4.
     */
    private boolean onRateBarTouched(View v, MotionEvent event) {
        LinearLayout rateBar = (LinearLayout) v;
        int selectedViewIndex = -1;
        for (int i = 0; i < rateBar.getChildCount(); i++) {
            View child = rateBar.getChildAt(i);
            int conic = MyApplication.convertDpToPixel(2.0F);
            Rect childRect = new Rect(child.getLeft() - conic, child.getTop(), child.getRight(), child.getBottom());
            // The y tested is half the cell's height, not the touch's y, so only the touch's
            // horizontal position decides which cell is hit.
            if (childRect.contains((int) event.getX(), (child.getBottom() - child.getTop()) / 2)) {
                selectedViewIndex = i;
                selectedRate = i + 1;
            }
        }
        // A touch outside every cell leaves selectedRate and the colors unchanged. Returning true
        // in every case consumes the event, so the listener keeps receiving move events and
        // dragging along the bar updates the rating.
        if (selectedViewIndex < 0)
            return true;
        for (int i = 0; i < rateBar.getChildCount(); i++) {
            // Walks the cells from last to first so that the loop counter indexes RATE_COLORS.
            // With cell index 2 selected (rate 3), cells 0, 1 and 2 get RATE_COLORS[9], [8] and
            // [7] with white text, and every later cell turns grey with black text.
            int viewIndex = rateBar.getChildCount() - 1 - i;
            RTextView textView = rateBar.getChildAt(viewIndex).findViewById(R.id.txtRate);
            GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();

            gradientDrawable.setColor(selectedViewIndex != -1 && viewIndex <= selectedViewIndex ? RATE_COLORS[i] : UNSELECTED_RATE_COLOR);
            textView.setTextColor(Color.parseColor((selectedViewIndex != -1 && viewIndex <= selectedViewIndex) ? "#ffffff" : "#000000"));
        }
        Timber.e("Selected rate: %s", String.valueOf(selectedRate));
        return true;
    }

    public final void observeAddComment() {
        // Observes with this activity as the lifecycle owner, so updates arrive only while the
        // screen is alive.
        viewModel.observeAddComment().observe(this,
                new ResourceObserver<Boolean>(getResources()) {

                    @Override
                    public void onSuccess(@Nullable Boolean data) {
                        // Showing and hiding use the same key, Boolean's simple class name, so
                        // this hide closes the dialog opened in onLoading.
                        hideLoadingDialog(Boolean.class.getSimpleName());
                        Toast.makeText(AddCommentForRestaurantActivity.this, "نظر شما با موفقیت ثبت گردید", Toast.LENGTH_LONG).show();
                        IntentHelper.finishActivityResultWithAnimation(AddCommentForRestaurantActivity.this);
                    }

                    @Override
                    public void onLoading(@Nullable Boolean data) {
                        showLoadingDialog(Boolean.class.getSimpleName());
                    }

                    @Override
                    public void onError(@Nullable Boolean data, @Nullable String message) {
                        // Errors leave the screen open, so the chosen rating and the typed comment
                        // stay in place for another try.
                        hideLoadingDialog(Boolean.class.getSimpleName());
                        new ErrorDialog(AddCommentForRestaurantActivity.this, message).show();
                    }
                });
    }

    public final void setSubmitClickListener() {
        // A click anywhere in the container calls onSubmitClicked.
        submitButtonContainer.setOnClickListener(this::onSubmitClicked);
    }

    public final void setupRateBar() {
        // The cells must exist before the touch listener starts hit-testing the container's
        // children.
        addRateViews();
        setRateBarTouchListener();
    }

    public final void setRateBarTouchListener() {
        rateBarContainer.setOnTouchListener(this::onRateBarTouched);
    }
}
