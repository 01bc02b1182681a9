/*
 * Stand-in for the ad SDK's loading core of one ad (com.ec), which can't be had here. A load needs
 * READ_PHONE_STATE: when the app doesn't hold it, the core asks the activity for it through
 * ECUnionSDK and keeps a LoadAfterPermission (from d, loadAd's load) or LoadAfterPermissionWithMap
 * (from b, showAd's load) for the answer. A load asked for while that request is pending waits in
 * j_3, and the answer's load takes it instead.
 */
package com.ec.union.ad.sdk.pri.core;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.ec.k.s.ds;
import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ecu.pub.ECUnionSDK;

import java.util.Map;

public class b_2 {
    private final ECAd mAd;
    private final Activity mActivity;
    /** The ad's listener. */
    final IECAdListener k;
    /** The position id of a later load asked for while the permission request is pending. */
    String j_3;
    private boolean mAsking;

    public b_2(ECAd ad, Activity activity, IECAdListener listener) {
        mAd = ad;
        mActivity = activity;
        k = listener;
    }

    /** Whether a later load waits in j_3. */
    boolean k() {
        return j_3 != null;
    }

    /** The position id to load: the later load's, which no longer waits. */
    static String access$7600(b_2 core, String later) {
        core.j_3 = null;
        return later;
    }

    /** loadAd's load. */
    public void d(String posId) {
        if (mayLoad(posId, new LoadAfterPermission(this, posId))) {
            mAd.onLoaded(posId, null);
        }
    }

    /** showAd's load; the map holds what the show needs once loaded. */
    public void b(String posId, Map map) {
        if (mayLoad(posId, new LoadAfterPermissionWithMap(this, posId, map))) {
            mAd.onLoaded(posId, map);
        }
    }

    private boolean mayLoad(String posId, final ds then) {
        if (mActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (mAsking) {
            j_3 = posId;
            return false;
        }
        mAsking = true;
        ECUnionSDK.requestPermission(mActivity, Manifest.permission.READ_PHONE_STATE, new ds() {
            @Override
            public void onPermissionReqSuccess() {
                mAsking = false;
                then.onPermissionReqSuccess();
            }

            @Override
            public void onPermissionReqFail() {
                mAsking = false;
                j_3 = null;
                then.onPermissionReqFail();
            }
        });
        return false;
    }
}
