package demo;

import android.content.Context;
import android.os.Looper;

import com.ec.union.ecu.pub.ECUnionSDK;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import layaair.game.browser.ConchJNI;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the README's start does and reads what the app tells the script and the
 * SDK stand-in through the log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static void setting(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(ECUnionSDK.SETTINGS, Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logOf(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What reached the script, as the calls' names and content. */
    static List<String> script() {
        List<String> calls = new ArrayList<>();
        for (String js : logOf(ConchJNI.TAG)) {
            calls.add(js.replace("window.JsCallBack&&JsCallBack.", ""));
        }
        return calls;
    }

    @After
    public void forgetHelpers() {
        JSBridge.mBannerActivity = null;
        JSBridge.mInterstitialActivity = null;
        JSBridge.mRewardVideoActivity = null;
        JSBridge.mRewardVideo2Activity = null;
        JSBridge.mFullVideoActivity = null;
        JSBridge.mFeedAdActivity = null;
        JSBridge.mFeedAdActivity2 = null;
    }
}
