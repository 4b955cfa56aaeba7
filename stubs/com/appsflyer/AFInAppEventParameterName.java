package com.appsflyer;

/** Stand-in for AppsFlyer's event parameter names: only the one that the code uses. */
public class AFInAppEventParameterName {
    public static final String PRICE = "af_price";
}
