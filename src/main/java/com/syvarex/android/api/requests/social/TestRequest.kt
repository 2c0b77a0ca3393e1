/*
 * Declares an empty class with no properties, constructor parameters or methods.
 */
package com.syvarex.android.api.requests.social

class TestRequest
