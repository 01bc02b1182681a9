/*
 * Stand-in for the ad SDK's login listener (com.ec), which can't be had here.
 */
package com.ec.union.ecu.spg.intface;

import com.ec.union.ecu.spg.model.UserInfo;

public interface IECELoginResultListener {
    void onSuccess(UserInfo userInfo);

    void onFailure(String message);
}
