/*
 * Stand-in for the ad SDK's ad (com.ec), which can't be had here; no network, no real ads. It
 * loads through the SDK's loading core (b_2): a non-empty position id makes the ad ready, an empty
 * one fails. BANNER and FEED show as a plain view over the activity's content, shown and hidden by
 * setVisibility; INTERSTITIAL, REWARDVIDEO and FULLVIDEO as a full-screen dialog with a close
 * button, shown once until it is closed. showAd loads an ad that isn't loaded, except a video,
 * which fails: it shows only once loaded. A destroyed ad no longer loads. The listener's callbacks
 * are posted on the main thread.
 */
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.pri.core.b_2;

import java.util.HashMap;
import java.util.Map;

public class ECAd {
    static final int ERROR_NO_POSITION = 101;
    static final int ERROR_NOT_LOADED = 102;
    /** The key of showAd's load map: whether the ad shows itself once loaded. */
    private static final String SHOW_WHEN_LOADED = "showWhenLoaded";
    private static final String TAG = "ECAd";
    /** A colour for each ECAdType, in its order. */
    private static final int[] COLOURS = {0xFF1565C0, 0xFF2E7D32, 0xFF6A1B9A, 0xFFE65100, 0xFFC62828};
    private final Activity mActivity;
    private final IECAdListener mListener;
    private final ECAdType mType;
    private final b_2 mCore;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mReady;
    private boolean mDestroyed;
    private View mView;
    private Dialog mDialog;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        mActivity = activity;
        mListener = listener;
        mType = type;
        mCore = new b_2(this, activity, listener);
    }

    /** A placeholder ad: the word on a solid colour. */
    static TextView placeholder(Context context, String word, int colour) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        return view;
    }

    public void loadAd(String posId) {
        mCore.d(posId);
    }

    public void showAd(String posId) {
        if (mReady) {
            show();
            return;
        }
        if (mType == ECAdType.REWARDVIDEO || mType == ECAdType.FULLVIDEO) {
            mHandler.post(() -> mListener.onAdFailed(new ECAdError(ERROR_NOT_LOADED, "not loaded")));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(SHOW_WHEN_LOADED, mType == ECAdType.INTERSTITIAL);
        mCore.b(posId, map);
    }

    public boolean isReady() {
        return mReady;
    }

    /** The core's load, once the core may load: one hop of the main thread stands for the network. */
    public void onLoaded(final String posId, final Map map) {
        mHandler.post(() -> {
            if (mDestroyed) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                mListener.onAdFailed(new ECAdError(ERROR_NO_POSITION, "empty position id"));
                return;
            }
            mReady = true;
            mListener.onAdReady();
            if (map != null && Boolean.TRUE.equals(map.get(SHOW_WHEN_LOADED))) {
                show();
            }
        });
    }

    private void show() {
        if (mType == ECAdType.BANNER || mType == ECAdType.FEED) {
            setVisibility(true);
            return;
        }
        if (mDialog != null) {
            return;
        }
        LinearLayout box = new LinearLayout(mActivity);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView ad = placeholder(mActivity, mType.name(), COLOURS[mType.ordinal()]);
        ad.setOnClickListener(v -> mHandler.post(mListener::onAdClick));
        box.addView(ad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button close = new Button(mActivity);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        box.addView(close);
        mDialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.setContentView(box);
        mDialog.setCancelable(false);
        mDialog.show();
        mHandler.post(mListener::onAdShow);
    }

    private void close() {
        mDialog.dismiss();
        mDialog = null;
        mReady = false;
        if (mType == ECAdType.REWARDVIDEO) {
            mHandler.post(mListener::onAdReward);
        }
        mHandler.post(mListener::onAdDismissed);
    }

    /** Shows or hides a loaded BANNER or FEED; onAdShow each time it appears. */
    public void setVisibility(boolean visible) {
        if (!mReady) {
            return;
        }
        if (mView == null) {
            mView = placeholder(mActivity, mType.name(), COLOURS[mType.ordinal()]);
            mView.setOnClickListener(v -> mHandler.post(mListener::onAdClick));
            mView.setVisibility(View.GONE);
            mActivity.addContentView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mType == ECAdType.BANNER ? 150 : 450, mType == ECAdType.BANNER ? Gravity.BOTTOM : Gravity.CENTER));
        }
        boolean appears = visible && mView.getVisibility() != View.VISIBLE;
        mView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (appears) {
            mHandler.post(mListener::onAdShow);
        }
    }

    /** Releases the ad: its view or dialog goes, and it is no longer ready. */
    public void onDestroy() {
        log("onDestroy");
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
            mView = null;
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mReady = false;
        mDestroyed = true;
    }

    private void log(String call) {
        Log.i(TAG, mType + " " + call);
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent");
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
    }
}
