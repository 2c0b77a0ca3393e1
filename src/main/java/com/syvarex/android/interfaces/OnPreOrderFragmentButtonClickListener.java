/*
 * Declares callbacks for a pre-order date picker, covering tab changes, accepting a date group and
 * item, deleting, and dismissal.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.PreOrderDateGroup;
import com.syvarex.android.model.PreOrderDateItem;

public interface OnPreOrderFragmentButtonClickListener {
    void onChangePreOrderTab(PreOrderDateGroup selectedDateGroup);
    void onPreOrderFragmentAcceptButtonClicked(PreOrderDateGroup dateGroup, PreOrderDateItem dateItem);
    /**
     * Unlike the other callbacks here, it returns a boolean to the caller.
     */
    boolean onPreOrderFragmentDeleteButtonClicked();
    void onPreOrderFragmentDismissed();
}
