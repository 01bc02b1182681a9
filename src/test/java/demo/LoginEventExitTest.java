/*
 * Checks login, event reporting and the back key on a launched MainActivity, reading the outcomes
 * from the JSBridge and SDK logs and from the newest dialog.
 */
package demo;

import android.view.KeyEvent;

import com.ec.union.ecu.pub.ECUnionSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Login, events and the exit through the ad SDK. */
public class LoginEventExitTest extends AppTestBase {

    @Test
    public void loginSendsTheGameParamsThenSignsTheUserIn() {
        setting("user_id", "7");
        setting("user_name", "Ann");
        launch();
        JSBridge.login();
        idle();
        // With no custom data the params are empty, so login first sends onGameParam with an empty
        // string.
        assertEquals(Collections.singletonList("onGameParam(\"\")"), script());
        assertEquals(Arrays.asList("login onSuccess ", "UserInfo{userId=7, userName=Ann}"), logOf("JSBridge"));
    }

    @Test
    public void loginWithoutAUserLogsTheFailure() {
        launch();
        JSBridge.login();
        // There is no idle here: the failure is logged synchronously within login.
        assertEquals(Collections.singletonList("login onFailure errMsg=no user signed in"), logOf("JSBridge"));
    }

    @Test
    public void sendEventReportsItsIdToTheSdk() {
        launch();
        JSBridge.sendEvent("level_up", 1);
        // Only the event id appears in the SDK log; the value 1 is not part of the expected line.
        assertTrue(logOf(ECUnionSDK.TAG).contains("onEvent level_up"));
    }

    @Test
    public void backKeyDownAsksTheQuitDialogAndCancelStays() {
        MainActivity main = launch();
        // Only a key-down of the back key is handled; the key-up and other keys return false and
        // open nothing, so the cover stays the newest dialog.
        assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SplashDialog);
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap("Cancel");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
    }
}
