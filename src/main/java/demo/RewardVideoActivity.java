/*
 * Wraps one reward-video ad for MainActivity and reports its events to page JavaScript through
 * callJsFunction. showVideo creates the ad on first use, then either shows a preloaded video or
 * starts a load. Two flags drive the flow: isShowVideo makes onAdReady play at once, while
 * isHaveVideo marks a loaded video waiting for the next showVideo. After each dismissal the same
 * id is reloaded with isShowVideo cleared, so that load only preloads. The lifecycle methods
 * forward host activity events to the ad and do nothing before the first showVideo.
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

public class RewardVideoActivity implements IECAdListener {
    private static final String TAG = "RewardVideoActivity";
    /**
     * Stays null until the first showVideo call and is reused afterwards, which is why every
     * forwarding method checks it for null.
     */
    private ECAd rewardVideoAd = null;
    /**
     * Set by onAdReady when no show was requested, and cleared when showVideo plays the waiting
     * video.
     */
    private boolean isHaveVideo = false;
    /**
     * Cleared on failure and dismissal, so a later onAdReady stores the video instead of playing
     * it unasked.
     */
    private boolean isShowVideo = false;
    /**
     * Holds the id from the latest showVideo call; the reload in onAdDismissed and the id checks
     * in the callbacks use it.
     */
    private String adId = "1000002025";
    private MainActivity _mainActivity;
    public RewardVideoActivity(MainActivity mainActivity){
        _mainActivity = mainActivity;
    }
    public void showVideo(String adId, boolean isShowVideo) {

        // The ad is bound to MainActivity with this object as its listener, so every callback
        // below belongs to this one ad.
        if(rewardVideoAd == null) {
            rewardVideoAd = new ECAd(_mainActivity, this, ECAdType.REWARDVIDEO);
        }
        this.adId = adId;
        this.isShowVideo = isShowVideo;
        // A preloaded video is shown at once and is then no longer preloaded. Otherwise a load
        // starts and onAdReady shows it, because isShowVideo was just set.
        if(isHaveVideo) {
            this.isHaveVideo = false;
            rewardVideoAd.showAd(adId);
        } else {
            rewardVideoAd.loadAd(adId);
        }
    }

    @Override
    public void onAdShow() {
        Log.i(TAG, "rewardVideo onAdShow");
        _mainActivity.callJsFunction("onShowAd", "");
    }

    @Override
    public void onAdFailed(ECAdError ecAdError) {
        Log.i(TAG, "rewardVideo onAdFailed: " + ecAdError.toString());
        this.isShowVideo = false;
        _mainActivity.callJsFunction("onVideoPlayError", "");
        // For the fixed id 1000002020 the page is also sent endInterstitialAd, the same as after a
        // dismissal.
        if(this.adId.equals("1000002020")) {
            _mainActivity.callJsFunction("endInterstitialAd", "");
        }
    }

    @Override
    public void onAdReady() {
        Log.i(TAG, "rewardVideo onAdReady");
        // For example, showVideo(id, true) with nothing preloaded loads and plays here, while a
        // ready callback from a reload stores the video for the next showVideo.
        if(this.isShowVideo) {
            rewardVideoAd.showAd(this.adId);
        } else {
            this.isHaveVideo = true;
        }
    }

    @Override
    public void onAdClick() {
        Log.i(TAG, "rewardVideo onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.i(TAG, "rewardVideo onAdDismissed");
        // Clearing the flag before the reload below makes that load end in isHaveVideo being set
        // rather than in another playback.
        this.isShowVideo = false;
        if(this.rewardVideoAd != null) {
            this.rewardVideoAd.loadAd(this.adId);
        }
        _mainActivity.callJsFunction("onCloseAd", "");
        if(this.adId.equals("1000002020")) {
            _mainActivity.callJsFunction("endInterstitialAd", "");
        }
    }

    @Override
    public void onAdReward() {
        Log.i(TAG, "rewardVideo onAdReward");
        _mainActivity.callJsFunction("onReward", "");
    }

    /**
     * Each lifecycle method passes the host activity event straight to the ad object once it
     * exists.
     */
    public void onStart() {
        if(this.rewardVideoAd != null) {
            this.rewardVideoAd.onStart();
        }
    }
    public void onRestart () {
        if(this.rewardVideoAd != null) {
            this.rewardVideoAd.onRestart();
        }
    }
    public void onResume () {
        if(this.rewardVideoAd != null) {
            this.rewardVideoAd.onResume();
        }
    }
    public void onPause () {
        if(this.rewardVideoAd != null) {
            this.rewardVideoAd.onPause();
        }
    }
    public void onStop () {
        if(this.rewardVideoAd != null) {
            this.rewardVideoAd.onStop();
        }
    }
    public void onDestroy () {
        if(this.rewardVideoAd != null) {
            this.rewardVideoAd.onDestroy();
        }
    }
    public void onNewIntent(Intent intent) {
        if(this.rewardVideoAd != null) {
            this.rewardVideoAd.onNewIntent(intent);
        }
    }
    public void onSaveInstanceState(Bundle outState){
        if(this.rewardVideoAd != null) {
            this.rewardVideoAd.onSaveInstanceState(outState);
        }
    }
    public void onConfigurationChanged(Configuration newConfig) {
        if(this.rewardVideoAd != null) {
            this.rewardVideoAd.onConfigurationChanged(newConfig);
        }
    }

}
