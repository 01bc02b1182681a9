/*
 * Stand-in for the ad SDK's ad error (com.ec), which can't be had here: a code and a message.
 */
package com.ec.union.ad.sdk.platform;

public class ECAdError {
    private final int mCode;
    private final String mMessage;

    public ECAdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "ECAdError{code=" + mCode + ", message=" + mMessage + "}";
    }
}
