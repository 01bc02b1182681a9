/*
 * Shows a splash ad at launch. onCreate sets the splash layout, then registers a listener whose
 * callbacks only log. It names MainActivity as the entry screen and then requests the splash ad by
 * a fixed id.
 */
package demo;

import android.os.Bundle;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECSplashActivity;
import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.pb.lzwy.R;

public class SplashActivity extends ECSplashActivity {
    private static final String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The listener is registered before showSplash is called, and none of its callbacks change
        // screens or state.
        ECSplashMgr.getInstance().createSplash(new IECAdListener() {

            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError error) {
                // A failure is only logged here; this class does nothing further about it.
                Log.i(TAG, "splash onAdFailed: " + error.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        });
        // 设置splash退出时回调界面的完整类名
        ECSplashMgr.getInstance().setSplashEntryClsNm(MainActivity.class.getName());
        // 显示splash广告
        showSplash();
    }

    /**
     * Only called from onCreate, after the listener and entry class are set.
     */
    private void showSplash() {
        // 显示splash广告
        ECSplashMgr.getInstance().showSplash("1000002023");
    }

}
