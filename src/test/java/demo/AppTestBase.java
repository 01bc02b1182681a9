/*
 * Shared helpers for the Robolectric tests: they write SDK settings, launch MainActivity and run
 * its queued work, act on views by their text, answer permission requests, and read back what was
 * logged under a given tag. The script's calls and the SDK's actions are seen only through
 * ShadowLog, so each check compares an ordered list of logged messages. After each test the static
 * ad fields of JSBridge are cleared, because static state outlives a single test's activity.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ec.union.ecu.pub.ECUnionSDK;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import layaair.game.browser.ConchJNI;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the README's start does, does what a person does, and reads what the app
 * tells the script and the SDK stand-in through the log.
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
        // Runs everything already due on the main looper without moving the clock; delayed tasks
        // such as the splash timer stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logOf(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The view that shows the word, under the given one. */
    static View find(View view, String word) {
        // Searches depth-first in child order and returns the first match; visibility is not
        // checked, and null means no match was found.
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the button of that word in the newest dialog. */
    static void tap(String word) {
        // Throws NullPointerException when the newest dialog has no such button; idle then runs
        // the callbacks that the click posts.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word).performClick();
        idle();
    }

    /** Answers the pending permission request as a person would, through the system's result. */
    static void answerPermission(MainActivity main, boolean grant) {
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // The array is left as zeros, which is PERMISSION_GRANTED; denying fills every slot with
        // PERMISSION_DENIED (-1).
        int[] results = new int[names.length];
        if (grant) {
            // The permission is also granted in the shadow application, so a later permission
            // check agrees with the result.
            shadowOf(main.getApplication()).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
    }

    /** What reached the script, as the calls' names and content. */
    static List<String> script() {
        List<String> calls = new ArrayList<>();
        for (String js : logOf(ConchJNI.TAG)) {
            // Strips the shared call prefix: window.JsCallBack&&JsCallBack.onShowAd("") becomes
            // onShowAd("").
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
