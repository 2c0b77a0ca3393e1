package com.syvarex.android.utils;

import android.widget.EditText;

import com.syvarex.android.helper.ValidatorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the text of one input: an optional "required" check and a list of rules. A rule is only
 * applied to a non-empty text, so an optional field may stay empty. validateList stops at the first
 * input that fails and reports its alert.
 */
public class Validation {

    private final EditText view;
    private final boolean required;
    private final String requiredAlert;
    private final List<Rule> rules = new ArrayList<>();

    private Validation(EditText view, boolean required, String requiredAlert) {
        this.view = view;
        this.required = required;
        this.requiredAlert = requiredAlert;
    }

    public static Validation of(EditText view, boolean required, String alert) {
        return new Validation(view, required, alert);
    }

    public static Validation of(EditText view) {
        return new Validation(view, false, null);
    }

    public Validation addRule(Rule rule) {
        rules.add(rule);
        return this;
    }

    /** Gives the alert of the first failed check of this input, or null when it passes. */
    String check() {
        String text = view.getText() == null ? "" : view.getText().toString();
        if (text.trim().isEmpty()) {
            return required ? requiredAlert : null;
        }
        for (Rule rule : rules) {
            if (!rule.passes(text)) return rule.alert;
        }
        return null;
    }

    public static Result validateList(List<Validation> validations) {
        for (Validation validation : validations) {
            String alert = validation.check();
            if (alert != null) return new Result(false, alert);
        }
        return new Result(true, null);
    }

    public static class Rule {
        private static final int EMAIL = 1;
        private final int kind;
        final String alert;

        private Rule(int kind, String alert) {
            this.kind = kind;
            this.alert = alert;
        }

        public static Rule email(String alert) {
            return new Rule(EMAIL, alert);
        }

        boolean passes(String text) {
            return kind != EMAIL || ValidatorHelper.isValidEmail(text);
        }
    }

    public static class Result {
        public final boolean success;
        public final String alert;

        Result(boolean success, String alert) {
            this.success = success;
            this.alert = alert;
        }
    }
}
