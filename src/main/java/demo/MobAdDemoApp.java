/*
 * Application subclass that passes process-level events (attach, create, configuration change,
 * terminate and low memory) to ECUnionSDK, each after the framework's own handling.
 */
package demo;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.ec.union.ecu.pub.ECUnionSDK;

public class MobAdDemoApp extends Application {
    private String TAG = "MobAdDemoApp";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super, so the base context is already attached when the SDK receives this
        // application, before any activity is created.
        ECUnionSDK.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ECUnionSDK.onApplicationCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ECUnionSDK.onApplicationConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ECUnionSDK.onApplicationTerminate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ECUnionSDK.onApplicationLowMemory(this);
    }
}
