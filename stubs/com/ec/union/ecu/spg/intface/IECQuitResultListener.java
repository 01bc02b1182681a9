/*
 * Stand-in for the ad SDK's quit dialog listener (com.ec), which can't be had here.
 */
package com.ec.union.ecu.spg.intface;

public interface IECQuitResultListener {
    void onQuit();

    void onCancel();
}
