package com.syvarex.android.interfaces;

import com.syvarex.android.dialog.LoadingDialog;

import java.util.ArrayList;

public interface LoadingContainer {

    void showLoadingDialog(String loadingDialogTag);

    void hideLoadingDialog(String message);

    void setLoadingDialogToNull();

    LoadingDialog getLoadingDialog();

    /**
     * This is a mutable ArrayList, so callers can change it in place.
     */
    ArrayList<Integer> getLoadingIdsArray();
}
