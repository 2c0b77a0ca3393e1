/*
 * Declares callbacks for selecting or deleting a user review by its position.
 */
package com.syvarex.android.interfaces;

public interface OnUserReviewsClickListener {
     void onItemSelect(int position);

    void onDeleteSelect(int position);
}
