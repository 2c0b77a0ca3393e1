/*
 * Holds a title and a highlight string, and offers a static helper that shows text marked with
 * <red> and </red> tags, colouring each tagged run.
 */
package com.syvarex.android.model;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.syvarex.android.helper.ValidatorHelper;

public class SearchResultParent {
    private String highlight;
    private String title;

    public SearchResultParent() {
    }

    /**
     * Returns without touching textView when isValidString rejects the input. Otherwise it shows
     * the text with all tags removed, then strips one tag pair per loop pass from a working copy
     * so that offsets in the copy match the shown text. For "a<red>bc</red>d": spanStart is 1,
     * removing <red> leaves "abc</red>d", spanEnd is 3, and the span covers "bc".
     */
    public static void setSpans(AppCompatTextView textView, String stringWithHtmlTags, int color) {
        if (!ValidatorHelper.isValidString(stringWithHtmlTags))
            return;

        textView.setText(stringWithHtmlTags.replaceAll("<red>", "").replaceAll("</red>", ""), TextView.BufferType.SPANNABLE);
        // The cast holds because setText with BufferType.SPANNABLE stores a Spannable.
        Spannable spannable = (Spannable) textView.getText();
        String tempStringWithHtmlTags;
        tempStringWithHtmlTags = stringWithHtmlTags;
        while (tempStringWithHtmlTags.contains("<red>")) {
            int spanStart = tempStringWithHtmlTags.indexOf("<red>");
            tempStringWithHtmlTags = tempStringWithHtmlTags.replaceFirst("<red>", "");
            int spanEnd = tempStringWithHtmlTags.indexOf("</red>");
            tempStringWithHtmlTags = tempStringWithHtmlTags.replaceFirst("</red>", "");
            spannable.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public String getHighlight() {
        return highlight;
    }

    public String getTitle() {
        return title;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
