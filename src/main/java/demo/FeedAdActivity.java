/*
 * Manages one feed ECAd for MainActivity and reports its end back to the page script. showFeedAd
 * creates the ad once, then reveals it if it is ready or requests it by the given id. When loading
 * completes, onAdReady applies mFeedIsShow. A failed load and a dismissal both call the script
 * function onFeedCloseAd, so the page gets the same closing signal either way. Android lifecycle
 * calls are forwarded once the ad exists.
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
 * Android原生语言原生信息流广告
 */
public class FeedAdActivity implements IECAdListener {
    private static final String TAG = "FeedAdActivity";
    /**
     * The feed ad: created once and reused by showFeedAd.
     */
    private ECAd feedAd            = null;       // 广告组件
    private MainActivity _mainActivity;          // 上下文
    /**
     * Set by showFeedAd and cleared by destroyFeedAd; onAdReady reads it, so a hide issued during
     * loading keeps the ad hidden.
     */
    private boolean mFeedIsShow    = false;      // 广告显示状态

    public FeedAdActivity(MainActivity mainActiviry) {
        _mainActivity = mainActiviry;
    }

    public void showFeedAd(String adId) {
        if (feedAd == null) {
            feedAd = new ECAd(_mainActivity, this, ECAdType.FEED);
        }

        mFeedIsShow = true;
        if (feedAd.isReady()) {
            feedAd.setVisibility(mFeedIsShow);
        } else {
            // adId is used only on this path; once the ad is ready, later calls reveal the
            // existing ad and ignore the id passed in.
            feedAd.showAd(adId);
        }
    }

    public void destroyFeedAd() {
        // Needs a prior showFeedAd, since feedAd is used without a null check; the ad is only
        // hidden, not released.
        mFeedIsShow = false;
        feedAd.setVisibility(mFeedIsShow);
    }

    // 广告展示
    @Override
    public void onAdShow() {
        Log.i(TAG, "FeedAd onAdShow");
    }

    // 广告加载失败
    @Override
    public void onAdFailed(ECAdError error) {
        Log.i(TAG, "FeedAd onAdFailed: " + error.toString());
        // Failure uses the same script call as a dismissal, so the page can close its feed slot in
        // either case.
        _mainActivity.callJsFunction("onFeedCloseAd", "");
    }

    // 广告就绪, 调用广告显示
    @Override
    public void onAdReady() { Log.i(TAG, "FeedAd onAdReady");
        feedAd.setVisibility(mFeedIsShow);
    }

    // 广告被点击
    @Override
    public void onAdClick() {
        Log.i(TAG, "FeedAd onAdClick");
    }

    // 广告关闭
    @Override
    public void onAdDismissed() {
        Log.i(TAG, "FeedAd onAdDismissed");

        _mainActivity.callJsFunction("onFeedCloseAd", "");
    }

    // 广告奖励（视频或互动广告）
    @Override
    public void onAdReward() {
        Log.i(TAG, "FeedAd onAdReward");
    }

    // 生命周期回调
    public void onStart() {
        if (feedAd != null) {
            feedAd.onStart();
        }
    }

    public void onRestart() {
        if (feedAd != null) {
            feedAd.onRestart();
        }
    }

    public void onResume() {
        if (feedAd != null) {
            feedAd.onResume();
        }
    }

    public void onPause() {
        if (feedAd != null) {
            feedAd.onPause();
        }
    }

    public void onStop() {
        if (feedAd != null) {
            feedAd.onStop();
        }
    }

    public void onDestroy() {
        if (feedAd != null) {
            feedAd.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (feedAd != null) {
            feedAd.onNewIntent(intent);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (feedAd != null) {
            feedAd.onSaveInstanceState(outState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (feedAd != null) {
            feedAd.onConfigurationChanged(newConfig);
        }
    }
}
