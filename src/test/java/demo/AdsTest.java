/*
 * Drives a launched MainActivity through the static JSBridge calls that the game script makes,
 * then checks three outputs: the ad views and dialogs on screen, the JsCallBack calls logged for
 * the script, and the ad log lines. Each test starts with the phone-state permission granted. A
 * test that denies the permission must answer the pending request with answerPermission, or the
 * load does not go on. Most steps need idle() because ad callbacks are posted to the main looper,
 * so the script log stays empty until they run.
 */
package demo;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ads that the script shows through JSBridge, and what it hears back. */
public class AdsTest extends AppTestBase {
    private MainActivity main;

    @Before
    public void startWithThePermission() {
        // The permission is granted before launch so that loads go straight on instead of asking
        // for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        main = launch();
    }

    private void withoutThePermission() {
        // Only later requests see the denial; an ad that is already loaded still shows, and
        // videosLoadAgain relies on that.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private boolean showing(String kind) {
        // find ignores visibility, so a hidden ad's view is still found; the VISIBLE check is what
        // tells a shown ad from a hidden one, and null means the ad never made a view.
        View ad = find(main.getWindow().getDecorView(), kind);
        return ad != null && ad.getVisibility() == View.VISIBLE;
    }

    private boolean dialogShows(String kind) {
        return ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), kind) != null;
    }

    private static List<String> said(String... calls) {
        List<String> expected = new ArrayList<>();
        for (String call : calls) {
            // Each expected call carries an empty string argument: said("onShowAd") gives
            // onShowAd("").
            expected.add(call + "(\"\")");
        }
        return expected;
    }

    @Test
    public void bannerShowsHidesAndShowsAgainFromTheSameAd() {
        JSBridge.showBanner();
        idle();
        assertTrue(showing("BANNER"));
        // The view is kept to prove that the second showBanner reuses this same view rather than
        // adding a new one.
        View banner = find(main.getWindow().getDecorView(), "BANNER");
        JSBridge.destroyBanner();
        assertFalse(showing("BANNER"));
        JSBridge.showBanner();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // onAdReady appears once but onAdShow twice: the ad was loaded once and appeared twice.
        assertEquals(Arrays.asList("banner onAdReady", "banner onAdShow", "banner onAdShow"), logOf("BannerActivity"));
    }

    @Test
    public void bannerHiddenWhileItLoadsStaysHidden() {
        JSBridge.showBanner();
        JSBridge.destroyBanner();
        idle();
        assertFalse(showing("BANNER"));
    }

    @Test
    public void interstitialClosedTellsTheScriptToStartTheGameThenEnds() {
        JSBridge.showInterstitial("1000002021", "1");
        idle();
        assertTrue(dialogShows("INTERSTITIAL"));
        tap("Close");
        // With repeat flag "1", closing the ad first asks the script to start the game and then
        // ends the interstitial.
        assertEquals(said("startGameInterstitialAd", "endInterstitialAd"), script());
        JSBridge.destroyInterstital();
        assertNull(JSBridge.mInterstitialActivity);
    }

    @Test
    public void interstitialStartsTheGameOnlyForRepeatOneOnCloseAndOnFailure() {
        JSBridge.showInterstitial("1000002021", "0");
        idle();
        tap("Close");
        JSBridge.showInterstitial("", "1");
        idle();
        JSBridge.showInterstitial("", "0");
        idle();
        // Traced in order: the close with "0" gives only endInterstitialAd; the empty id with "1"
        // fails and still gives startGameInterstitialAd and then endInterstitialAd; the empty id
        // with "0" gives only endInterstitialAd.
        assertEquals(said("endInterstitialAd", "startGameInterstitialAd", "endInterstitialAd", "endInterstitialAd"),
                script());
    }

    @Test
    public void rewardVideoShowsRewardsClosesAndPreloadsTheNext() {
        JSBridge.showVideo();
        idle();
        assertTrue(dialogShows("REWARDVIDEO"));
        tap("Close");
        assertEquals(said("onShowAd", "onReward", "onCloseAd"), script());
        JSBridge.showVideo();
        // There is no idle before this check, so the dialog must show at once: the close above set
        // off the next load, which finished during tap's idle.
        assertTrue(dialogShows("REWARDVIDEO"));
        JSBridge.destoryRewardVideoActivity();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(JSBridge.mRewardVideoActivity);
    }

    @Test
    public void rewardVideo2AlsoEndsTheInterstitial() {
        JSBridge.showVideo2();
        idle();
        tap("Close");
        assertEquals(said("onShowAd", "onReward", "onCloseAd", "endInterstitialAd"), script());
        JSBridge.destoryRewardVideo2Activity();
        assertNull(JSBridge.mRewardVideo2Activity);
    }

    @Test
    public void fullVideoShowsAndCloses() {
        JSBridge.showFullVideo();
        idle();
        assertTrue(dialogShows("FULLVIDEO"));
        tap("Close");
        assertEquals(said("onShowAd", "onFullVideoCloseAd", "endInterstitialAd"), script());
        JSBridge.destoryFullVideo2Activity();
        assertNull(JSBridge.mFullVideoActivity);
    }

    @Test
    public void videosLoadAgainWhenTheReloadAfterAPreloadedShowFails() {
        List<Runnable> shows = Arrays.asList(JSBridge::showVideo, JSBridge::showFullVideo);
        String[] kinds = {"REWARDVIDEO", "FULLVIDEO"};
        for (int i = 0; i < kinds.length; i++) {
            shows.get(i).run();
            idle();
            tap("Close");
            withoutThePermission();
            // The video is still preloaded, so it shows even with the permission denied; closing
            // it starts a reload that now asks for the permission.
            shows.get(i).run();
            tap("Close");
            // Denying makes that reload fail; the show below, after the permission is granted
            // again, must load anew and show within one idle.
            answerPermission(main, false);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            shows.get(i).run();
            idle();
            assertTrue(dialogShows(kinds[i]));
            tap("Close");
        }
    }

    @Test
    public void feedAdShowsAndHides() {
        JSBridge.showFeedAd("1000002030");
        idle();
        assertTrue(showing("FEED"));
        JSBridge.destroyFeedAd();
        assertFalse(showing("FEED"));
    }

    @Test
    public void feedAd2ShowsAndHides() {
        JSBridge.showFeed2Ad("1000002031");
        idle();
        assertTrue(showing("FEED"));
        JSBridge.destroyFeed2Ad();
        assertFalse(showing("FEED"));
    }

    @Test
    public void failedLoadsTellTheScript() {
        // The position id is empty, so the load fails, and the feed reports that as onFeedCloseAd.
        JSBridge.showFeedAd("");
        idle();
        withoutThePermission();
        JSBridge.showVideo();
        answerPermission(main, false);
        JSBridge.showVideo2();
        answerPermission(main, false);
        JSBridge.showFullVideo();
        answerPermission(main, false);
        // Traced in order: the feed gives onFeedCloseAd, each rewarded video gives
        // onVideoPlayError, showVideo2 adds endInterstitialAd, and the full video gives the second
        // endInterstitialAd.
        assertEquals(said("onFeedCloseAd", "onVideoPlayError", "onVideoPlayError", "endInterstitialAd",
                "endInterstitialAd"), script());
        assertTrue(logOf("RewardVideoActivity").get(0).contains("code=103"));
    }

    @Test
    public void grantedPermissionCarriesTheLoadOn() {
        withoutThePermission();
        JSBridge.showVideo();
        idle();
        assertEquals(Collections.emptyList(), script());
        answerPermission(main, true);
        // Granting resumes the held load, and the video then shows.
        assertEquals(said("onShowAd"), script());
        tap("Close");
        withoutThePermission();
        JSBridge.showInterstitial("1000002021", "0");
        // With repeat "0", the interstitial shows itself once the granted load completes.
        answerPermission(main, true);
        assertTrue(dialogShows("INTERSTITIAL"));
    }

    @Test
    public void grantedPermissionLoadsTheLaterIdAskedForMeanwhile() {
        withoutThePermission();
        JSBridge.showFeedAd("1000002030");
        // A second request made while the first is waiting replaces the position id: the later,
        // empty id is the one that loads, so the feed fails and one permission answer is enough.
        JSBridge.showFeedAd("");
        answerPermission(main, true);
        assertFalse(showing("FEED"));
        assertEquals(said("onFeedCloseAd"), script());
    }

    @Test
    public void lifecycleReachesEveryAdTheEngineAndTheSdk() {
        JSBridge.showBanner();
        JSBridge.showInterstitial("1000002021", "0");
        JSBridge.showVideo();
        JSBridge.showVideo2();
        JSBridge.showFullVideo();
        JSBridge.showFeedAd("1000002030");
        JSBridge.showFeed2Ad("1000002031");
        // There is no idle above, so none of the ads has loaded yet, and each must still receive
        // onPause.
        main.onPause();
        // The expected order is fixed, with two FEED and two REWARDVIDEO entries for the paired
        // ads.
        assertEquals(Arrays.asList("BANNER onPause", "FEED onPause", "FEED onPause", "FULLVIDEO onPause",
                "INTERSTITIAL onPause", "REWARDVIDEO onPause", "REWARDVIDEO onPause"), logOf("ECAd"));
        assertTrue(logOf("GameEngine").contains("game_plugin_onPause"));
        assertTrue(logOf("ECUnionSDK").contains("onPause"));
        shadowOf(main).callOnActivityResult(7, 0, null);
        assertTrue(logOf("ECUnionSDK").contains("onActivityResult 7"));
    }

    @Test
    public void everyLifecycleCallReachesFeed2() {
        // A second activity is driven step by step through its controller, so that every callback
        // can be checked, not only onPause.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        JSBridge.showFeed2Ad("1000002031");
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.pause().stop().restart().resume().saveInstanceState(new Bundle())
                .newIntent(new Intent()).configurationChange(turned).pause().stop().destroy();
        // restart produces both onRestart and onStart, so the list has eleven entries for the
        // controller's ten calls.
        assertEquals(Arrays.asList("FEED onPause", "FEED onStop", "FEED onRestart", "FEED onStart", "FEED onResume",
                "FEED onSaveInstanceState", "FEED onNewIntent", "FEED onConfigurationChanged", "FEED onPause",
                "FEED onStop", "FEED onDestroy"), logOf("ECAd"));
    }
}
