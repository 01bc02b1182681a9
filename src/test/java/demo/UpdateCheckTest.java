/*
 * Calls MainActivity.checkApkUpdate on an activity that is already launched and counts engine
 * starts in the GameEngine log. launch itself logs one start, so a count of 2 means the check
 * started the engine again. The system properties set here steer the update config and are cleared
 * after each test.
 */
package demo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity.checkApkUpdate on config.ini, the network dialog and the updater. */
public class UpdateCheckTest extends AppTestBase {

    @After
    public void forgetTheRunsConfig() {
        System.clearProperty("config.IsHandleUpdateAPK");
        System.clearProperty("config.NewestVersionCode");
    }

    private static int engineStarts() {
        return (int) logOf("GameEngine").stream().filter(line -> line.startsWith("game_plugin_init")).count();
    }

    @Test
    public void shippedConfigStartsTheEngine() {
        MainActivity main = launch();
        main.checkApkUpdate(main);
        assertEquals(2, engineStarts());
        assertFalse(main.isFinishing());
    }

    @Test
    public void withoutANetworkTheDialogOpensTheSettingsOrFinishes() {
        MainActivity main = launch();
        // A null active network makes the check take the no-network path.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.checkApkUpdate(main);
        tap("是");
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        // Tapping 是 opens wireless settings for a result under AR_CHECK_UPDATE and keeps the
        // activity; tapping 否 finishes it without starting the engine.
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);
        assertFalse(main.isFinishing());
        main.checkApkUpdate(main);
        tap("否");
        assertTrue(main.isFinishing());
        assertEquals(1, engineStarts());
    }

    @Test
    public void updaterFinishesWhenANewerVersionIsOutAndStartsTheEngineOtherwise() {
        // This property is set before launch, unlike NewestVersionCode, which changes between the
        // two checks below.
        System.setProperty("config.IsHandleUpdateAPK", "1");
        MainActivity main = launch();
        // 100 must count as not newer, so the engine starts; 101 must count as newer, so the
        // activity finishes.
        System.setProperty("config.NewestVersionCode", "100");
        main.checkApkUpdate(main);
        assertEquals(2, engineStarts());
        System.setProperty("config.NewestVersionCode", "101");
        main.checkApkUpdate(main);
        assertTrue(main.isFinishing());
        assertEquals(2, engineStarts());
    }
}
