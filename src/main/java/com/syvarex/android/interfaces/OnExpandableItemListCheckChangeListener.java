/*
 * Callback that receives the list of checked item ids when checks change.
 */
package com.syvarex.android.interfaces;

import java.util.ArrayList;

public interface OnExpandableItemListCheckChangeListener {
    void onCheckChange(ArrayList<Integer> checkedItemIds);
}
