/*
 * Stand-in for the ad SDK's utility class (com.ec), which can't be had here. The code hides the
 * text it gives deCode from a reader; it is not decoded here, but handed back as it is.
 */
package com.ec.union.ad.sdk;

public class Ut {
    public static String deCode(String text) {
        return text;
    }
}
