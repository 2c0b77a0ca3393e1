/*
 * Stand-in for the RudderStack SDK's user traits (see RudderClient).
 */
package com.rudderstack.android.sdk.core;

public class RudderTraits {
}
