/*
 * Stand-in for the game engine (layaair), which can't be had here: it runs no game. It keeps the
 * runtime proxy and the options it is given, builds a plain view in game_plugin_init for the host
 * to show, and logs the calls it takes.
 */
package layaair.game.Market;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private static final String TAG = "GameEngine";
    private final Context mContext;
    private final Map<String, String> mOptions = new LinkedHashMap<>();
    private IPluginRuntimeProxy mProxy;
    private View mView;

    public GameEngine(Context context) {
        mContext = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        mProxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        mOptions.put(key, value);
    }

    @Override
    public void game_plugin_init(int threadMode) {
        mView = new View(mContext);
        Log.i(TAG, "game_plugin_init " + threadMode + " " + mOptions);
    }

    @Override
    public View game_plugin_get_view() {
        return mView;
    }

    @Override
    public void game_plugin_onResume() {
        Log.i(TAG, "game_plugin_onResume");
    }

    @Override
    public void game_plugin_onPause() {
        Log.i(TAG, "game_plugin_onPause");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.i(TAG, "game_plugin_onDestory");
    }
}
