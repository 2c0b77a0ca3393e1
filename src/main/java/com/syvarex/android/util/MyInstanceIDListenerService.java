package com.syvarex.android.util;

/**
 * Declares no members and extends nothing, so it has no behaviour.
 */
public class MyInstanceIDListenerService {
}
