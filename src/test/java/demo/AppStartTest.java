/*
 * Starts the app's pieces one at a time under Robolectric and checks what each one passes on. The
 * application forwards its callbacks to the SDK log, the splash activity sends its intent to
 * MainActivity, and MainActivity shows its cover, starts the engine and sends game params to the
 * script. The splash timing is driven by advancing the main looper's clock instead of waiting in
 * real time.
 */
package demo;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ecu.pub.ECUnionSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The application, the splash ad, the game screen, its cover and the game params. */
public class AppStartTest extends AppTestBase {

    @Test
    public void applicationHandsItsCallbacksToTheSdk() {
        Application app = RuntimeEnvironment.getApplication();
        // The app was created before the test runs, so its attachBaseContext and
        // onApplicationCreate entries are already logged ahead of these three.
        app.onConfigurationChanged(new Configuration());
        app.onLowMemory();
        app.onTerminate();
        assertEquals(Arrays.asList("attachBaseContext", "onApplicationCreate", "onApplicationConfigurationChanged",
                "onApplicationLowMemory", "onApplicationTerminate"), logOf(ECUnionSDK.TAG));
    }

    @Test
    public void splashOpensMainActivityWhenItEndsAndWhenTheAdFails() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // This advances the clock by the splash's full showing time; before that, no activity has
        // been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ECSplashMgr.SHOW_MILLIS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashActivity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // An empty position id makes the splash ad fail, and the splash must then open
        // MainActivity at once, without waiting out the time.
        ECSplashMgr.getInstance().showSplash("");
        assertEquals(MainActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logOf("SplashActivity").contains("splash onAdFailed: ECAdError{code=101, message=empty position id}"));
    }

    @Test
    public void gameScreenShowsTheCoverStartsTheEngineAndSendsTheCustomData() {
        // The setting must be written before launch, because the params reach the script during
        // start-up.
        setting("custom_data", "{\"level\":3}");
        MainActivity main = launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SplashDialog);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertSame(main, JSBridge.mMainActivity);
        ViewGroup content = main.findViewById(android.R.id.content);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertEquals("game_plugin_init 3 {localize=true, gameUrl=http://stand.alone.version/index.js}",
                logOf("GameEngine").get(0));
        // The stored JSON {"level":3} reaches the script quoted, with its inner quotes escaped:
        // onGameParam("{\"level\":3}").
        assertEquals(Collections.singletonList("onGameParam(\"{\\\"level\\\":3}\")"), script());
    }

    @Test
    public void gameScreenSendsNothingWithoutCustomData() {
        launch();
        assertEquals(Collections.emptyList(), script());
    }

    @Test
    public void hideSplashNewDismissesTheCover() {
        launch();
        JSBridge.hideSplashNew();
        idle();
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void getGameParamSendsTheHeldParamsAsAQuotedString() {
        MainActivity main = launch();
        // The field is set directly so that only the quoting is tested: a"b must reach the script
        // as "a\"b".
        main.gameParam = "a\"b";
        JSBridge.getGameParam();
        idle();
        assertEquals(Collections.singletonList("onGameParam(\"a\\\"b\")"), script());
    }
}
