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
     * Holds the feed ad despite its name; it is created once and reused by showFeedAd.
     */
    private ECAd rewardVideoAd     = null;       // 广告组件
    private MainActivity _mainActivity;          // 上下文
    /**
     * Starts false so a ready callback with no show request leaves the ad hidden.
     */
    private boolean mFeedIsShow    = false;      // 广告显示状态

    public FeedAdActivity(MainActivity mainActiviry) {
        _mainActivity = mainActiviry;
    }

    public void showFeedAd(String adId) {
        if (rewardVideoAd == null) {
            rewardVideoAd = new ECAd(_mainActivity, this, ECAdType.FEED);
        }

        mFeedIsShow = true;
        // A ready ad is only revealed; otherwise showAd loads it with adId and onAdReady applies
        // mFeedIsShow.
        if (rewardVideoAd.isReady()) {
            rewardVideoAd.setVisibility(mFeedIsShow);
        } else {
            rewardVideoAd.showAd(adId);
        }
    }

    /**
     * Hides the ad and records that, so a later onAdReady keeps it hidden; showFeedAd must have
     * run first.
     */
    public void destroyFeedAd() {
        mFeedIsShow = false;
        rewardVideoAd.setVisibility(mFeedIsShow);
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
        // A load failure is reported to JS the same way as a close, so the page treats both as the
        // ad being gone.
        _mainActivity.callJsFunction("onFeedCloseAd", "");
    }

    // 广告就绪, 调用广告显示
    @Override
    public void onAdReady() { Log.i(TAG, "FeedAd onAdReady");
        // Uses the stored state, so a hide request made while the ad was loading still takes
        // effect.
        rewardVideoAd.setVisibility(mFeedIsShow);
    }

    // 广告被点击
    @Override
    public void onAdClick() {
        Log.i(TAG, "FeedAd onAdClick");
    }

    // 广告关闭
    @Override
    public void onAdDismissed() {
        // Closing also sends onFeedCloseAd to JS.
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
        // Lifecycle calls are ignored until the first showFeedAd creates the ad.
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
