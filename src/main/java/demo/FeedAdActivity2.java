/*
 * Holds a second feed ECAd with its own show flag, separate from FeedAdActivity's. Unlike
 * FeedAdActivity, it sends nothing to the page script: failure and dismissal are only logged.
 * showFeedAd creates the ad once, then reveals it if ready or requests it by id. When the load
 * completes, onAdReady applies mFeedIsShow.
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
public class FeedAdActivity2 implements IECAdListener {
    private static final String TAG = "FeedAdActivity2";
    private ECAd feedAd = null;       // 广告组件
    private MainActivity _mainActivity;       // 上下文
    /**
     * Read by onAdReady; false until showFeedAd runs and again after destroyFeedAd, so an ad that
     * becomes ready later stays hidden.
     */
    private boolean mFeedIsShow = false;

    public FeedAdActivity2(MainActivity mainActiviry) {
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
            // Not ready yet, so the ad is requested with adId, and onAdReady sets visibility from
            // mFeedIsShow when it arrives.
            feedAd.showAd(adId);
        }
    }

    public void destroyFeedAd() {
        // Assumes showFeedAd already created feedAd; the ad is hidden and kept for reuse.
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
        // Only logged; the page is not told, so no end signal reaches whatever asked for the ad.
        Log.i(TAG, "FeedAd onAdFailed: " + error.toString());
    }

    // 广告就绪
    @Override
    public void onAdReady() {
        Log.i(TAG, "FeedAd onAdReady");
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
            // Each lifecycle forward is skipped until showFeedAd has created the ad.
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
