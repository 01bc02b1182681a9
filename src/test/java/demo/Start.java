/*
 * Runs the app step by step instead of checking it. It copies matching system properties into the
 * settings, lets SplashActivity time out, and then starts MainActivity from the intent that the
 * splash produced. The -Dscript steps then run one at a time, each followed by idle so that its
 * posted callbacks land before the next step. The output is whatever the app logs, and nothing is
 * asserted.
 */
package demo;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ecu.pub.ECUnionSDK;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start. Robolectric is the app's Android host here: it creates MobAdDemoApp from the manifest;
 * this launches SplashActivity, lets the splash run its course and starts the activity that the
 * splash asked for (MainActivity) from its intent. Then it takes the steps of -Dscript, separated
 * by ';': a JSBridge call as the game script makes it (else a MainActivity method), such as
 * showInterstitial(1000002021,1); or what a person does: back (the back key), tap(Word) (a button
 * of the newest dialog), grant or deny (the pending permission request). System properties
 * ec_union.KEY set the SDK stand-in's settings. Not part of the test run: README.
 */
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        for (Map.Entry<Object, Object> property : System.getProperties().entrySet()) {
            String key = (String) property.getKey();
            if (key.startsWith(ECUnionSDK.SETTINGS + ".")) {
                // Drops the prefix and its dot: SETTINGS + ".user_id" sets user_id.
                setting(key.substring(ECUnionSDK.SETTINGS.length() + 1), (String) property.getValue());
            }
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ECSplashMgr.SHOW_MILLIS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (String step : System.getProperty("script", "").split(";")) {
            if (!step.isEmpty()) {
                System.out.println("> " + step);
                // Splits on parentheses and commas, and String.split drops trailing empty strings:
                // showInterstitial(1000002021,1) gives the name and two args, while showVideo()
                // gives only the name.
                take(main, step.split("[(),]"));
                idle();
            }
        }
    }

    private static void take(MainActivity main, String[] step) throws Exception {
        String name = step[0];
        List<String> args = Arrays.asList(step).subList(1, step.length);
        if (name.equals("back")) {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Sends key-down and then key-up, the order in which a real press delivers them.
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (name.equals("tap")) {
            tap(args.get(0));
        } else if (name.equals("grant") || name.equals("deny")) {
            answerPermission(main, name.equals("grant"));
        } else {
            call(main, name, args);
        }
    }

    private static void call(MainActivity main, String name, List<String> args) throws Exception {
        // JSBridge is searched first with a null target, so a JSBridge method beats a MainActivity
        // method with the same name and argument count; MainActivity's public inherited methods
        // can be called as well.
        for (Object target : new Object[] {null, main}) {
            Class<?> type = target == null ? JSBridge.class : MainActivity.class;
            for (Method method : type.getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                // Methods match by name and argument count only; among overloads with the same
                // count, the first that getMethods returns is taken, and that order is not fixed.
                if (method.getName().equals(name) && params.length == args.size()) {
                    List<Object> values = new ArrayList<>();
                    for (int i = 0; i < params.length; i++) {
                        // int parameters are parsed, with NumberFormatException on a non-number;
                        // String parameters are passed as written; any other type receives main,
                        // as checkApkUpdate(x) would.
                        values.add(params[i] == int.class ? Integer.valueOf(args.get(i))
                                : params[i] == String.class ? args.get(i) : main);
                    }
                    method.invoke(target, values.toArray());
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no such call: " + name);
    }
}
