/*
 * Stand-in for the RudderStack SDK's call options (see RudderClient).
 */
package com.rudderstack.android.sdk.core;

public class RudderOption {
}
