/*
 * Stand-in for the ad SDK's entry point (com.ec), which can't be had here; its server and services
 * are not rebuilt. The application and activity hooks have no work here and log their call. What
 * stands on the SDK's server, the custom data and the signed-in user, is read from the app's
 * SharedPreferences named SETTINGS (README). onEvent logs the event; quit asks with a plain dialog.
 */
package com.ec.union.ecu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import com.ec.k.s.ds;
import com.ec.union.ad.sdk.platform.IECCustomListener;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class ECUnionSDK {
    public static final String TAG = "ECUnionSDK";
    public static final String SETTINGS = "ec_union";
    private static final Map<Integer, ds> sPermissionAnswers = new HashMap<>();
    private static int sNextRequestCode = 1000;

    private static void log(String call) {
        Log.i(TAG, call);
    }

    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
    }

    public static void attachBaseContext(Context context) {
        log("attachBaseContext");
    }

    public static void onApplicationCreate(Application application) {
        log("onApplicationCreate");
    }

    public static void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
        log("onApplicationConfigurationChanged");
    }

    public static void onApplicationTerminate(Application application) {
        log("onApplicationTerminate");
    }

    public static void onApplicationLowMemory(Application application) {
        log("onApplicationLowMemory");
    }

    public static void onMainActivityCreate(Activity activity) {
        log("onMainActivityCreate");
    }

    public static void onStart(Activity activity) {
        log("onStart");
    }

    public static void onRestart(Activity activity) {
        log("onRestart");
    }

    public static void onResume(Activity activity) {
        log("onResume");
    }

    public static void onPause(Activity activity) {
        log("onPause");
    }

    public static void onStop(Activity activity) {
        log("onStop");
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent");
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode);
    }

    /** The ad core's permission request: the answer goes to the given callback. */
    public static void requestPermission(Activity activity, String permission, ds answer) {
        int requestCode = sNextRequestCode++;
        sPermissionAnswers.put(requestCode, answer);
        activity.requestPermissions(new String[] {permission}, requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode);
        ds answer = sPermissionAnswers.remove(requestCode);
        if (answer == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            answer.onPermissionReqSuccess();
        } else {
            answer.onPermissionReqFail();
        }
    }

    /** The custom data: the setting custom_data. */
    public static void requestCustomData(Activity activity, IECCustomListener listener) {
        String data = settings(activity).getString("custom_data", null);
        if (data == null) {
            listener.onFail("no custom data");
        } else {
            listener.onSuccess(data);
        }
    }

    /** The signed-in user: the settings user_id and user_name. */
    public static void login(Activity activity, IECELoginResultListener listener) {
        SharedPreferences settings = settings(activity);
        String userId = settings.getString("user_id", null);
        if (userId == null) {
            listener.onFailure("no user signed in");
        } else {
            listener.onSuccess(new UserInfo(userId, settings.getString("user_name", "")));
        }
    }

    public static void onEvent(Activity activity, String eventId) {
        log("onEvent " + eventId);
    }

    public static void quit(Activity activity, final IECQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }
}
