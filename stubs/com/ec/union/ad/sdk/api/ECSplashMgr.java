/*
 * Stand-in for the ad SDK's splash ad manager (com.ec), which can't be had here; no real ads. It
 * shows a plain placeholder ad over the splash screen, reports onAdReady and onAdShow, and after
 * SHOW_MILLIS onAdDismissed; then it starts the entry class by its name and finishes the splash.
 * An empty position id reports onAdFailed and goes on to the entry class at once.
 */
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECSplashMgr {
    public static final long SHOW_MILLIS = 3000;
    private static final ECSplashMgr sInstance = new ECSplashMgr();
    Activity mActivity;
    private IECAdListener mListener;
    private String mEntryClsNm;

    public static ECSplashMgr getInstance() {
        return sInstance;
    }

    public void createSplash(IECAdListener listener) {
        mListener = listener;
    }

    public void setSplashEntryClsNm(String entryClsNm) {
        mEntryClsNm = entryClsNm;
    }

    public void showSplash(String posId) {
        final Activity splash = mActivity;
        if (TextUtils.isEmpty(posId)) {
            mListener.onAdFailed(new ECAdError(ECAd.ERROR_NO_POSITION, "empty position id"));
            enter(splash);
            return;
        }
        View ad = ECAd.placeholder(splash, "SPLASH", Color.rgb(0x00, 0x69, 0x5C));
        ad.setOnClickListener(v -> mListener.onAdClick());
        splash.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mListener.onAdReady();
        mListener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mListener.onAdDismissed();
            enter(splash);
        }, SHOW_MILLIS);
    }

    private void enter(Activity splash) {
        splash.startActivity(new Intent().setClassName(splash, mEntryClsNm));
        splash.finish();
    }
}
