/*
 * Shows an interstitial ad for MainActivity on request and signals the page script when it ends.
 * Each request destroys any previous ad object and starts a new one, so this class keeps at most
 * one live interstitial. On failure or dismissal the object is dropped and the page is told
 * endInterstitialAd. When that request's repeat flag was "1", startGameInterstitialAd is sent
 * first.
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

/**
 * Android原生语言插屏广告
 */
public class InterstitialActivity implements IECAdListener {
    private static final String  TAG        = "InterstitialActivity";
    private ECAd                 interstitialAd    = null;       // 广告组件
    private MainActivity _mainActivity;              // 上下文
    /**
     * Flag from the latest showInterstitialAd call; only the exact value "1" triggers
     * startGameInterstitialAd, and anything else, such as "0", does not.
     */
    private String               repeat     = "0";            //开始插屏广告弹窗

    public InterstitialActivity(MainActivity mainActiviry) {
        _mainActivity = mainActiviry;
    }


    /**
     * A new ad object is created on every call, after the previous one is destroyed so that its
     * callbacks no longer come; isRepeat is kept for the end callbacks.
     */
    public void showInterstitialAd(String adId, String isRepeat) {

        // Stored before the new ad starts, so this request's end callbacks read this value; a
        // newer request overwrites it.
        repeat= isRepeat;
        if(interstitialAd != null) {
            // The old ad is destroyed before the field is replaced, because once the field is
            // overwritten it can no longer be released.
            interstitialAd.onDestroy();
        }
        interstitialAd = new ECAd(_mainActivity, this, ECAdType.INTERSTITIAL);
        interstitialAd.showAd(adId);
    }

    // 广告展示
    @Override
    public void onAdShow() {
        Log.i(TAG, "interstitial onAdShow");
    }

    // 广告加载失败
    @Override
    public void onAdFailed(ECAdError error) {
        Log.i(TAG, "interstitial onAdFailed: " + error.toString() + "  "+repeat);
        if(interstitialAd != null)
        {
            // On failure the reference is only dropped, not destroyed as on the dismissal path.
            interstitialAd = null;
        }

          // The page always receives startGameInterstitialAd, when sent, before endInterstitialAd.
          if(repeat.equals("1")) {
              _mainActivity.callJsFunction("startGameInterstitialAd", "");
          }
          _mainActivity.callJsFunction("endInterstitialAd", "");


    }

    // 广告就绪
    @Override
    public void onAdReady() {
        Log.i(TAG, "interstitial onAdReady");
    }

    // 广告被点击
    @Override
    public void onAdClick() {
        Log.i(TAG, "interstitial onAdClick");
    }

    // 广告关闭
    @Override
    public void onAdDismissed() {
        Log.i(TAG, "interstitial onAdDismissed " + repeat);

        if(interstitialAd != null)
        {
            // Released and nulled so lifecycle forwards stop reaching a finished ad until the next
            // request.
            interstitialAd.onDestroy();
            interstitialAd = null;
        }

        if(repeat.equals("1")) {
            _mainActivity.callJsFunction("startGameInterstitialAd", "");
        }
        _mainActivity.callJsFunction("endInterstitialAd", "");

    }

    // 广告奖励（视频或互动广告）
    @Override
    public void onAdReward() {
        Log.i(TAG, "interstitial onAdReward");
    }

    // 生命周期回调
    public void onStart() {
        // Lifecycle forwards are skipped before the first request and after each end callback,
        // when no ad is live.
        if (interstitialAd != null) {
            interstitialAd.onStart();
        }
    }

    public void onRestart() {
        if (interstitialAd != null) {
            interstitialAd.onRestart();
        }
    }

    public void onResume() {
        if (interstitialAd != null) {
            interstitialAd.onResume();
        }
    }

    public void onPause() {
        if (interstitialAd != null) {
            interstitialAd.onPause();
        }
    }

    public void onStop() {
        if (interstitialAd != null) {
            interstitialAd.onStop();
        }
    }

    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (interstitialAd != null) {
            interstitialAd.onNewIntent(intent);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (interstitialAd != null) {
            interstitialAd.onSaveInstanceState(outState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (interstitialAd != null) {
            interstitialAd.onConfigurationChanged(newConfig);
        }
    }


}
