/*
 * Integer codes for a resource's state: success 1, error 2, loading 3.
 */
package com.syvarex.android.model;

public class Status {
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;
    public static final int LOADING = 3;
}
