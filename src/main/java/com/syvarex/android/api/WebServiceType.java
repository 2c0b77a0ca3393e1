package com.syvarex.android.api;

import java.lang.reflect.Type;

/**
 * Result types of WebService that are not parsed from JSON: STRING hands back the body text.
 */
public class WebServiceType {
    public static final Type STRING = String.class;
}
