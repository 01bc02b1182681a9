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
    private ECAd rewardVideoAd = null;
    private boolean isHaveVideo = false;
    private boolean isShowVideo = false;
    private String adId = "YOUR_FULL_VIDEO_AD_ID";
    private MainActivity _mainActivity;

    public FullVideoActivity(MainActivity mainActiviry){
        _mainActivity = mainActiviry;
        // Preloads at construction with isShowVideo false, so the video is cached but not played.
        showVideo(false);
    }
    /**
     * true plays now or as soon as loading finishes; false only preloads. A cached video is shown
     * whatever the flag says.
     */
    public void showVideo(boolean isShowFullVideo){
        if(rewardVideoAd == null){
            rewardVideoAd = new ECAd(_mainActivity, this, ECAdType.FULLVIDEO);
        }
        isShowVideo = isShowFullVideo;
        // isHaveVideo is set in onAdReady and cleared when the cached video is shown, so a call
        // without a cached video loads one.
        if(isHaveVideo){
            isHaveVideo = false;
            rewardVideoAd.showAd(adId);
        }else {
            rewardVideoAd.loadAd(adId);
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
        // Clears the pending play request so a later ready callback only caches the video.
        isShowVideo = false;
        _mainActivity.callJsFunction("endInterstitialAd", "");
    }

    @Override
    public void onAdReady() {
        Log.i(TAG, "fullRewardVideo onAdReady");
        // Plays right away if a show was asked for during loading; otherwise marks a video as
        // cached.
        if(isShowVideo){
            rewardVideoAd.showAd(adId);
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
        // Reloads at once so the next showVideo has a fresh ad; a close sends both JS events, a
        // failure only endInterstitialAd.
        isShowVideo = false;
        if(rewardVideoAd != null){
            rewardVideoAd.loadAd(adId);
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
        if (rewardVideoAd != null) {
            rewardVideoAd.onStart();
        }
    }

    public void onRestart() {
        if (rewardVideoAd != null) {
            rewardVideoAd.onRestart();
        }
    }

    public void onResume() {
        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
        }
    }

    public void onPause() {
        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
        }
    }

    public void onStop() {
        if (rewardVideoAd != null) {
            rewardVideoAd.onStop();
        }
    }

    public void onDestroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (rewardVideoAd != null) {
            rewardVideoAd.onNewIntent(intent);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (rewardVideoAd != null) {
            rewardVideoAd.onSaveInstanceState(outState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (rewardVideoAd != null) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
    }
}
