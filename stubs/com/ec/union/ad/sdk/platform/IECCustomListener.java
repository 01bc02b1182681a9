/*
 * Stand-in for the ad SDK's custom data listener (com.ec), which can't be had here.
 */
package com.ec.union.ad.sdk.platform;

public interface IECCustomListener {
    void onSuccess(String data);

    void onFail(String message);
}
