/*
 * Contract for an object that owns a loading dialog. Implementers expose the dialog, a way to null
 * it and a list of ids. Showing and hiding are delegated to LoadingDialogDispatcher with this
 * container.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.dialog.LoadingDialog;

import java.util.ArrayList;

public interface LoadingContainer {

    default void showLoadingDialog(String loadingDialogTag) { unnamed.LoadingDialogDispatcher.showLoading(this, loadingDialogTag); }

    default void hideLoadingDialog(String message) { unnamed.LoadingDialogDispatcher.hideLoading(this, message); }

    void setLoadingDialogToNull();

    LoadingDialog getLoadingDialog();

    ArrayList<Integer> getLoadingIdsArray();
}
