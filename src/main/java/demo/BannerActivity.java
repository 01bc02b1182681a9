/*
 * Wraps a single banner ECAd for MainActivity. showBannerAd creates the ad on first use, then
 * either reveals an already ready ad or requests it from the SDK. When loading finishes, onAdReady
 * applies the stored visibility. _visible is the flag both paths read, so a hide requested while
 * the ad is still loading keeps it hidden. The lifecycle methods forward the host's Android
 * callbacks to the ad, skipping them until it exists.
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
 * Android原生语言横幅广告
 */
public class BannerActivity implements IECAdListener {
    private static final String TAG = "BannerActivity";

    private ECAd       bannerAd = null;      // 广告组件
    private MainActivity _mainActivity;       // 上下文
    /**
     * Starts true, and onAdReady reads it, so the ad appears only if destroyBanner was not called
     * while it was loading.
     */
    private boolean    _visible = true;       // 广告显示状态

    public BannerActivity(MainActivity mainActiviry) {
        _mainActivity = mainActiviry;
    }

    public void showBannerAd() {
        if (bannerAd == null) {
            bannerAd = new ECAd(_mainActivity, this, ECAdType.BANNER);
        }

        // 显示广告
        _visible = true;
        if (bannerAd.isReady()) {
            bannerAd.setVisibility(_visible);
        } else {
            // If the ad is not ready it is requested here, and onAdReady later applies _visible
            // once it arrives.
            bannerAd.showAd("YOUR_BANNER_AD_ID");
        }
    }

    public void destroyBanner() {
        // Hides the banner rather than releasing it; the next showBannerAd can reveal it at once
        // if isReady. showBannerAd must have run first, because bannerAd is used here without a
        // null check.
        _visible = false;
        bannerAd.setVisibility(_visible);
    }

    // 广告展示
    @Override
    public void onAdShow() {
        Log.i(TAG, "banner onAdShow");
    }

    // 广告加载失败
    @Override
    public void onAdFailed(ECAdError error) {
        Log.i(TAG, "banner onAdFailed: " + error.toString());
    }

    // 广告就绪
    @Override
    public void onAdReady() {
        Log.i(TAG, "banner onAdReady");
        // 显示广告
        bannerAd.setVisibility(_visible);
    }

    // 广告被点击
    @Override
    public void onAdClick() {
        Log.i(TAG, "banner onAdClick");
    }

    // 广告关闭
    @Override
    public void onAdDismissed() {
        Log.i(TAG, "banner onAdDismissed");
    }

    // 广告奖励（视频或互动广告）
    @Override
    public void onAdReward() {
        Log.i(TAG, "banner onAdReward");
    }

    // 生命周期回调
    public void onStart() {
        // This and the other lifecycle forwards do nothing until showBannerAd has created the ad.
        if (bannerAd != null) {
            bannerAd.onStart();
        }
    }

    public void onRestart() {
        if (bannerAd != null) {
            bannerAd.onRestart();
        }
    }

    public void onResume() {
        if (bannerAd != null) {
            bannerAd.onResume();
        }
    }

    public void onPause() {
        if (bannerAd != null) {
            bannerAd.onPause();
        }
    }

    public void onStop() {
        if (bannerAd != null) {
            bannerAd.onStop();
        }
    }

    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (bannerAd != null) {
            bannerAd.onNewIntent(intent);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (bannerAd != null) {
            bannerAd.onSaveInstanceState(outState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (bannerAd != null) {
            bannerAd.onConfigurationChanged(newConfig);
        }
    }
}
