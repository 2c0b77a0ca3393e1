/*
 * Callbacks for a Volley request: it is waiting, it failed with a VolleyError, or its result was
 * parsed into a T.
 */
package com.syvarex.android.api;

import com.android.volley.VolleyError;

public interface OnRequestStateChange<T> {

    public void onWaiting();

    public void onError(VolleyError error);

    public void onResponse(T t);

}
