/*
 * Preloads a full-screen video ECAd and shows it on demand for MainActivity. The constructor
 * starts a load without showing. onAdReady then either shows the video at once, if isShowVideo was
 * requested, or sets isHaveVideo so the next showVideo(true) shows the cached video. After a
 * dismissal the next video is loaded straight away. Both dismissal and failure send
 * endInterstitialAd to the page script.
 */
package demo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class FullVideoActivity implements IECAdListener {
    private static final String TAG = "FullVideoActivity";
    private ECAd fullVideoAd = null;
    /**
     * True only between an onAdReady that had no pending show and the next showVideo call, which
     * consumes it.
     */
    private boolean isHaveVideo = false;
    /**
     * Set by showVideo and cleared on failure or dismissal, so a load that completes afterwards is
     * cached rather than shown.
     */
    private boolean isShowVideo = false;
    private String adId = "YOUR_FULL_VIDEO_AD_ID";
    private MainActivity _mainActivity;

    public FullVideoActivity(MainActivity mainActiviry){
        _mainActivity = mainActiviry;
        // Starts loading without showing; for example, a showVideo(true) after onAdReady finds
        // isHaveVideo true and shows at once.
        showVideo(false);
    }
    public void showVideo(boolean isShowFullVideo){
        if(fullVideoAd == null){
            fullVideoAd = new ECAd(_mainActivity, this, ECAdType.FULLVIDEO);
        }
        isShowVideo = isShowFullVideo;
        // isHaveVideo is set in onAdReady and cleared when the cached video is shown, so a call
        // without a cached video loads one.
        if(isHaveVideo){
            isHaveVideo = false;
            // The flag is cleared before showing, so a second call goes to loadAd instead of
            // reusing this video; it becomes true again only after a later load completes with no
            // show pending.
            fullVideoAd.showAd(adId);
        }else {
            fullVideoAd.loadAd(adId);
        }
    }

    @Override
    public void onAdShow() {
        Log.i(TAG, "fullRewardVideo onAdShow");
        _mainActivity.callJsFunction("onShowAd", "");
    }

    @Override
    public void onAdFailed(ECAdError error) {
        Log.i(TAG, "fullRewardVideo onAdFailed: " + error.toString());
        isShowVideo = false;
        _mainActivity.callJsFunction("endInterstitialAd", "");
    }

    @Override
    public void onAdReady() {
        Log.i(TAG, "fullRewardVideo onAdReady");
        if(isShowVideo){
            fullVideoAd.showAd(adId);
        }else{
            isHaveVideo = true;
        }
    }

    @Override
    public void onAdClick() {
        Log.i(TAG, "fullRewardVideo onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.i(TAG, "fullRewardVideo onAdDismissed");
        // Clearing the show request makes the reload below cache the next video instead of showing
        // it immediately.
        isShowVideo = false;
        if(fullVideoAd != null){
            fullVideoAd.loadAd(adId);
        }
        _mainActivity.callJsFunction("onFullVideoCloseAd", "");
        _mainActivity.callJsFunction("endInterstitialAd", "");
    }

    @Override
    public void onAdReward() {
        Log.i(TAG, "fullRewardVideo onAdReward");
    }

    // 生命周期回调
    public void onStart() {
        if (fullVideoAd != null) {
            fullVideoAd.onStart();
        }
    }

    public void onRestart() {
        if (fullVideoAd != null) {
            fullVideoAd.onRestart();
        }
    }

    public void onResume() {
        if (fullVideoAd != null) {
            fullVideoAd.onResume();
        }
    }

    public void onPause() {
        if (fullVideoAd != null) {
            fullVideoAd.onPause();
        }
    }

    public void onStop() {
        if (fullVideoAd != null) {
            fullVideoAd.onStop();
        }
    }

    public void onDestroy() {
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (fullVideoAd != null) {
            fullVideoAd.onNewIntent(intent);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (fullVideoAd != null) {
            fullVideoAd.onSaveInstanceState(outState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (fullVideoAd != null) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }
    }
}
