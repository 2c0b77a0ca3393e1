/*
 * Formats a card number field as the user types, grouping digits in fours with dashes, and shows
 * the issuing bank's logo as the field's start image. Each edit runs afterTextChanged, which
 * rewrites the text with this watcher detached, then looks up the Bank from the digits and updates
 * the image. Subclasses can override onBankIdReady to receive the id of a recognised bank.
 */
package com.cyvirel.sdk.payment.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cyvirel.sdk.R;
import com.cyvirel.sdk.base.utils.strings.StringUtils;
import com.cyvirel.sdk.base.widgets.edittext.ApLabelEditText;
import com.cyvirel.sdk.payment.model.Bank;

/**
 * Watch for changes to a text field and format the value as a card number format.
 */
public class CardTextWatcher implements TextWatcher {

    private final ApLabelEditText cardInput;

    public CardTextWatcher(ApLabelEditText cardInput) {
        super();
        this.cardInput = cardInput;
        // The field starts with the empty-bank image until a bank is recognised.
        this.cardInput.setStartImage(R.drawable.asanpardakht_ic_bank_empty);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //no op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //no op
    }

    @Override
    public void afterTextChanged(Editable s) {
        String valueStr = s.toString();
        EditText inputEdt = (EditText) cardInput.getInnerInput();

        // Text beginning with an asterisk is left as it is, with no reformatting and no logo
        // change.
        if (valueStr.startsWith("*")) {
            //nothing should happen here
            return;
        }

        if (valueStr.length() > 0) {
            String value = formatCardNumber(StringUtils.keepNumbersOnly(valueStr));
            // Detaching before setText keeps the rewrite from firing afterTextChanged again on
            // this same watcher; the watcher is reattached right after.
            inputEdt.removeTextChangedListener(this);
            inputEdt.setText(value);
            // Moves the cursor to the end so that typing continues after the last character.
            inputEdt.setSelection(inputEdt.getText().length());
            inputEdt.addTextChangedListener(this);
        }

        // The length test uses the raw text captured before formatting, dashes included, so
        // "1234-567" (seven digits) already qualifies.
        if (valueStr.length() > 7) {
            Bank bank = Bank.getByCardNo(StringUtils.keepNumbersOnly(valueStr));
            // UNDEFINED skips the callback but still goes on to the logo check below.
            if (bank != null && bank != Bank.UNDEFINED) {
                onBankIdReady(bank.getBankId());
            }

            int logoRes = 0;
            if (bank != null) {
                logoRes = bank.getBankLogoResource();
            }
            if (logoRes > 0) {
                cardInput.setStartImage(logoRes);
            } else {
                // -1 is used when there is no positive logo resource, and also for text of seven
                // characters or fewer.
                cardInput.setStartImage(-1);
            }
        } else {
            cardInput.setStartImage(-1);
        }
    }

    /**
     * Empty hook, called only with a bank that is neither null nor UNDEFINED.
     */
    public void onBankIdReady(long bankId) {
    }

    /**
     * Adds a dash after every fourth digit except the last digit, so no dash trails. For
     * "12345678" the loop covers indices 0 to 6, giving "1234-567", and then index 7 adds "8",
     * giving "1234-5678". "1234" gives "1234", and an empty input returns "".
     */
    private String formatCardNumber(CharSequence card) {
        String formatted = "";
        int i;

        int cnt = 0;
        for (i = 0; i < card.length() - 1; i++) {
            formatted += "" + card.charAt(i);
            cnt++;
            if (cnt == 4) {
                formatted += "-";
                cnt = 0;
            }
        }

        return formatted + ((i <= card.length() - 1) ? String.valueOf(card.charAt(i)) : "");

    }
}
