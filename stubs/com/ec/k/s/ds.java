/*
 * Stand-in for the ad SDK's permission callback (com.ec), which can't be had here: the answer to
 * a permission request that the ad core made.
 */
package com.ec.k.s;

public interface ds {
    void onPermissionReqSuccess();

    void onPermissionReqFail();
}
