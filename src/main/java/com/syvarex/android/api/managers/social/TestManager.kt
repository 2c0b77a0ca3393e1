/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.syvarex.android.api.managers.social

class TestManager
