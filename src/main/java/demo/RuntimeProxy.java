/*
 * Keeps the activity given at construction in a final field, for the engine's plugin runtime.
 */
package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The engine's way back to its host activity; MainActivity.initEngine hands it to the engine.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    private final Activity mActivity;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }
}
