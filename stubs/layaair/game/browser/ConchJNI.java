/*
 * Stand-in for the game engine's bridge into its JS engine (layaair), which can't be had here:
 * there is no JS engine, so each script it is given is logged, and that is where a run sees what
 * the app sends to the game script.
 */
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static final String TAG = "ConchJNI";

    public static void RunJS(String script) {
        Log.i(TAG, script);
    }
}
