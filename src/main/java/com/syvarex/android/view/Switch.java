/*
 * Two-option toggle made of a SwitchCompat between two text labels, inflated from
 * custom_view_switch. A Config holds the label texts, the checked state, the track and thumb
 * drawables for each state, and the two text colours. applyConfig pushes the config onto the
 * views, and every checked change repaints the track, thumb and label colours before forwarding to
 * an optional external listener. setEnabled can block touch input, while setChecked, toggle and
 * setCheckedWithoutNotifyingListeners still change the state from code.
 */
package com.syvarex.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.syvarex.android.R;

public class Switch extends ConstraintLayout {

    /**
     * Filled by initViews with the default config when it is unset. applyConfig and the repaint
     * logic read it without a null check.
     */
    public Config config;
    public SwitchCompat switchCompat;
    public LocaleAwareTextView leftOption;
    public LocaleAwareTextView rightOption;

    /**
     * When false, this layout swallows touches before they reach the switch.
     */
    public boolean interactive = true;

    /**
     * Optional listener, called after the visuals have been updated for a change. It is not called
     * by setCheckedWithoutNotifyingListeners.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public Switch(Context context) {
        super(context);
        initViews();
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Visuals are updated first, so the listener sees the switch already repainted for the new
     * state.
     */
    private void notifyCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setCheckedImageResources(isChecked);
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    /**
     * The highlighted label follows the state: when checked, the left label gets the selected
     * colour and the right label the plain colour; when unchecked, they swap. Stored colour values
     * go straight to setTextColor. Drawable fields left at -1 by Config.create are passed on as
     * they are.
     */
    private void setCheckedImageResources(boolean isChecked) {
        if (isChecked) {
            switchCompat.setTrackResource(Config.getSelectedLayoutBackground(config));
            switchCompat.setThumbResource(Config.getSelectedThumbBackground(config));
            rightOption.setTextColor(Config.getTextColor(config));
            leftOption.setTextColor(Config.getSelectedTextColor(config));
        } else {
            switchCompat.setTrackResource(Config.getLayoutBackground(config));
            switchCompat.setThumbResource(Config.getThumbBackground(config));
            rightOption.setTextColor(Config.getSelectedTextColor(config));
            leftOption.setTextColor(Config.getTextColor(config));
        }
    }

    /**
     * setChecked reaches the listener only when one is attached and the value actually changes.
     * The explicit repaint after it therefore guarantees the visuals match the config in every
     * case, including the first call from initViews.
     */
    public final void applyConfig() {
        leftOption.setText(Config.getLeftOptionText(config));
        rightOption.setText(Config.getRightOptionText(config));

        switchCompat.setChecked(Config.isChecked(config));
        setCheckedImageResources(Config.isChecked(config));
    }

    /**
     * Runs from every constructor. Called there, config is still null because it has no
     * initialiser, so the default config is used. The listener is attached only after applyConfig,
     * so the initial state does not trigger notifyCheckedChanged.
     */
    public final void initViews() {
        View rootView = inflate(getContext(), R.layout.custom_view_switch, this);
        leftOption = rootView.findViewById(R.id.txtLeftOption);
        rightOption = rootView.findViewById(R.id.txtRightOption);
        switchCompat = rootView.findViewById(R.id.switchMain);
        ViewGroup lytMain = rootView.findViewById(R.id.lytMain);

        if (config == null) { //if config is null we want to set a default config
            config = Config.defaultConfig(getContext());
        }

        applyConfig();

        attachCheckListener();

    }

    public final void attachCheckListener() {
        // The wrapper reads checkedChangeListener on each change, so setOnCheckedChangeListener
        // can swap the external listener just by replacing the field.
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> notifyCheckedChanged(buttonView, isChecked));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the gesture away from the switch and the labels and routes the
        // events to onTouchEvent below.
        if (!interactive) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes the events so they do not reach parents either. Programmatic state changes are
        // unaffected.
        if (!interactive) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setChecked(boolean isChecked) {
        switchCompat.setChecked(isChecked); //this will call onCheckChanged as well
    }

    /**
     * Detaching first means notifyCheckedChanged does not run, so the repaint is done by hand and
     * a fresh wrapper is then attached. The fresh wrapper behaves the same as the old one because
     * it only reads checkedChangeListener.
     */
    public void setCheckedWithoutNotifyingListeners(boolean isChecked) {
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(isChecked);
        setCheckedImageResources(isChecked);
        attachCheckListener();
    }

    /**
     * config must not be null, because applyConfig reads its fields. Its checked value is applied
     * while the listener is attached, so if it differs from the current state, the external
     * listener fires too.
     */
    public void setConfig(Config config) {
        this.config = config;
        applyConfig();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // View.setEnabled does not pass the state on to children, so the interactive flag is what
        // stops touches from reaching the switch.
        super.setEnabled(enabled);
        interactive = enabled;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    /**
     * The state always changes here, so the wrapped listener runs the repaint and the external
     * listener just as a tap would.
     */
    public void toggle() {
        switchCompat.toggle();
    }

    /**
     * Builder-style settings for a Switch. Instances come only from create or defaultConfig, and
     * each setter returns the same object for chaining. The static getters take the config as an
     * argument and throw a NullPointerException if it is null.
     */
    public static class Config {
        public String leftOptionText;
        public String rightOptionText;
        public boolean checked;

        @DrawableRes
        public int layoutBackground = -1;

        @DrawableRes
        public int selectedLayoutBackground = -1;

        @DrawableRes
        public int thumbBackground = -1;

        @DrawableRes
        public int selectedThumbBackground = -1;

        @ColorRes
        public int textColor;

        @ColorRes
        public int selectedTextColor;

        private Config() {
        }

        public static Config create() {
            return new Config();
        }

        /**
         * Uses the same drawable for both states, so only the label colours show the selection.
         * Starts unchecked, with the active text on the left label and the deactivated text on the
         * right.
         */
        public static Config defaultConfig(Context context) {
            return create()
                    .setLeftOptionText(context.getString(R.string.active))
                    .setRightOptionText(context.getString(R.string.deactivated))
                    .setLayoutBackground(R.drawable.order_confirmation_payment_type_bg)
                    .setSelectedLayoutBackground(R.drawable.order_confirmation_payment_type_bg)
                    .setThumbBackground(R.drawable.order_confirmation_payment_type_tumb)
                    .setSelectedThumbBackground(R.drawable.order_confirmation_payment_type_tumb)
                    .setSelectedTextColor(ContextCompat.getColor(context, R.color.colorOrange))
                    .setTextColor(Color.parseColor("#000000"))
                    .setChecked(false);

        }

        public Config setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Config setLayoutBackground(@DrawableRes int layoutBackground) {
            this.layoutBackground = layoutBackground;
            return this;
        }

        public static String getLeftOptionText(Config config) {
            return config.leftOptionText;
        }

        public static String getRightOptionText(Config config) {
            return config.rightOptionText;
        }

        public static boolean isChecked(Config config) {
            return config.checked;
        }

        public static int getSelectedLayoutBackground(Config config) {
            return config.selectedLayoutBackground;
        }

        public static int getSelectedThumbBackground(Config config) {
            return config.selectedThumbBackground;
        }

        public Config setLeftOptionText(String leftOptionText) {
            this.leftOptionText = leftOptionText;
            return this;
        }

        public Config setRightOptionText(String rightOptionText) {
            this.rightOptionText = rightOptionText;
            return this;
        }

        public Config setSelectedLayoutBackground(@DrawableRes int selectedLayoutBackground) {
            this.selectedLayoutBackground = selectedLayoutBackground;
            return this;
        }

        public Config setThumbBackground(@DrawableRes int thumbBackground) {
            this.thumbBackground = thumbBackground;
            return this;
        }

        public Config setSelectedThumbBackground(@DrawableRes int selectedThumbBackground) {
            this.selectedThumbBackground = selectedThumbBackground;
            return this;
        }

        public Config setTextColor(@ColorRes int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Config setSelectedTextColor(@ColorRes int selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
            return this;
        }

        public static int getLayoutBackground(Config config) {
            return config.layoutBackground;
        }

        public static int getThumbBackground(Config config) {
            return config.thumbBackground;
        }

        public static int getTextColor(Config config) {
            return config.textColor;
        }

        public static int getSelectedTextColor(Config config) {
            return config.selectedTextColor;
        }
    }
}
