/*
 * Has no fields or methods, so it carries no data from its reply.
 */
package com.syvarex.android.api.response;

public class ResendToken {
}
