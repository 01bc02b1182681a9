/*
 * Stand-in for the game engine's app updater (layaair), whose update server isn't here. It
 * compares the app's own versionCode with the newest one that config's NewestVersionCode names and
 * answers 1 (go on) when none newer is named, 0 when one is (a real one would fetch it).
 */
package layaair.autoupdateversion;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.webkit.ValueCallback;

import layaair.game.config.config;

public class AutoUpdateAPK {
    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        int own;
        try {
            own = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        int newest = Integer.parseInt(config.GetInstance().getProperty("NewestVersionCode", "0"));
        Log.i("AutoUpdateAPK", "versionCode " + own + ", newest " + newest);
        callback.onReceiveValue(newest > own ? 0 : 1);
    }
}
