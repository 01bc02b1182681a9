/*
 * Stand-in for the ad SDK's signed-in user (com.ec), which can't be had here: an id and a name.
 */
package com.ec.union.ecu.spg.model;

public class UserInfo {
    private final String mUserId;
    private final String mUserName;

    public UserInfo(String userId, String userName) {
        mUserId = userId;
        mUserName = userName;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    @Override
    public String toString() {
        return "UserInfo{userId=" + mUserId + ", userName=" + mUserName + "}";
    }
}
