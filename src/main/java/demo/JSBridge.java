/*
 * Static entry points that the game's script layer calls for login, analytics events, the splash
 * screen and the various ad formats. Nearly every call posts its work to the UI thread through
 * mMainActivity, so MainActivity.onCreate must have set that field before any call arrives, or the
 * call throws a NullPointerException. Each ad format lives in one static holder field: the
 * matching start method creates it from mMainActivity on first use and reuses it after that, while
 * MainActivity forwards its lifecycle callbacks to every holder that is non-null.
 */
package demo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.model.UserInfo;

import org.json.JSONArray;

public class JSBridge {

    /**
     * Bound to the main looper, so hideSplashNew can post to the UI thread without needing an
     * activity reference.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Set in MainActivity.onCreate; every method here that uses it assumes it is non-null.
     */
    public static MainActivity mMainActivity = null;
    /**
     * Ad holders stay null until their first start call. The interstitial, reward-video and
     * full-video destroy methods reset their field to null, so the next show builds a fresh
     * instance; the banner and feed destroy methods keep theirs.
     */
    public static InterstitialActivity mInterstitialActivity = null;
    public static RewardVideoActivity mRewardVideoActivity = null;
    /**
     * A second, separate instance of the same class, so each reward-video entry point keeps its
     * own state.
     */
    public static RewardVideoActivity mRewardVideo2Activity = null;
    public static BannerActivity mBannerActivity = null;
    public static FullVideoActivity mFullVideoActivity = null;
    public static FeedAdActivity mFeedAdActivity = null;
    public static FeedAdActivity2 mFeedAdActivity2 = null;

    /**
     * These hooks from the script layer accept their arguments and do nothing. hideSplash is empty
     * as well; hideSplashNew is the method that closes the splash.
     */
    public static void setTips(JSONArray mTips){
    }
    public static void showTextInfo(boolean isShowText){
    }
    public static void setFontColor(String color){
    }
    public static void bgColor(final String color){

    }
    public static void loading(final double value){
    }
    public static void hideSplash(){
    }
    /**
     * Depends on MainActivity.mSplashDialog, which onCreate creates; posting through m_Handler
     * moves the dismissal onto the main thread whatever thread the caller is on.
     */
    public static void hideSplashNew(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }
    /**
     * Moves to the UI thread first; loginGame itself does no thread switch, so calling it directly
     * from another thread skips this hop.
     */
    public static void login(){
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginGame();
            }
        });
    }

    /**
     * Pushes the current game parameters to the script before starting the SDK login. The login
     * outcome is only written to the log; neither callback passes anything back to the script
     * layer.
     */
    public static void loginGame(){
        //游戏参数
        mMainActivity.getGameParam();
        ECUnionSDK.login(mMainActivity, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i("JSBridge", "login onSuccess ");
                if (userInfo != null) {
                    String id = null;
                    String userName = null;

                    Log.i("JSBridge", userInfo.toString());

                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        id = userInfo.getUserId();
                    }
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userName = userInfo.getUserName();
                    }
                }
            }
            @Override
            public void onFailure(String msg) {
                //登录失败回调
                Log.i("JSBridge", "login onFailure errMsg=" + msg);
            }
        });
    }

    /**
     * Both strings reach InterstitialActivity.showInterstitialAd unchanged.
     */
    public static void showInterstitial(final String id, final String showloading){
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startInterstitialActivity(id,showloading);
            }
        });
    }

    public static void showVideo(){
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startRewardVideoActivity();
            }
        });
    }
    public static void showVideo2(){
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startRewardVideo2Activity();
            }
        });
    }
    public static void showFullVideo(){
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startFullVideoActivity();
            }
        });
    }
    public static void showFeedAd(final String param){
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startFeedAdActivity(param);
            }
        });
    }
    public static void destroyFeedAd(){
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                destroyFeedAdActivity();
            }
        });
    }
    public static void showFeed2Ad(final String param){
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startFeed2AdActivity(param);
            }
        });
    }
    public static void destroyFeed2Ad(){
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                destroyFeed2AdActivity();
            }
        });
    }

    public static void showBanner(){
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startBannerActivity();
            }
        });
    }
    /**
     * Unlike the other show and destroy wrappers, this runs destroyBannerActivity on the caller's
     * thread instead of posting it to the UI thread.
     */
    public static void destroyBanner(){
        destroyBannerActivity();
    }
    public static void getGameParam(){
          mMainActivity.getGameParam();
    }

    /**
     * Delegates to sendEvengLog, which reports the event id through ECUnionSDK.onEvent using
     * mMainActivity as the context.
     */
    public static void sendEvent(String key, int value) {
        sendEvengLog(key,value);
    }
    public static void sendEvengLog(String eventId,int value){
        ECUnionSDK.onEvent(mMainActivity,eventId);
    }

    /**
     * Repeated showBanner calls reuse the same BannerActivity and call showBannerAd on it again.
     */
    public static void startBannerActivity(){
        if (mBannerActivity == null){
            mBannerActivity = new BannerActivity(mMainActivity);
        }
        mBannerActivity.showBannerAd();
    }

    /**
     * Destroys the ad but keeps the field set, so a later showBanner reuses this object and
     * MainActivity keeps forwarding lifecycle calls to it.
     */
    public static void destroyBannerActivity(){
        if (mBannerActivity != null){
            mBannerActivity.destroyBanner();
        }
    }

    public static void startInterstitialActivity(String id,String showloading){
       if (mInterstitialActivity == null){
           mInterstitialActivity = new InterstitialActivity(mMainActivity);
       }
       mInterstitialActivity.showInterstitialAd(id,showloading);
    }

    /**
     * Clearing the field ends lifecycle forwarding to this instance and makes the next
     * showInterstitial create a new one.
     */
    public static void destroyInterstital(){
        if (mInterstitialActivity != null){
            mInterstitialActivity.onDestroy();
            mInterstitialActivity = null;
        }
    }

    /**
     * Passes its own fixed first argument; startRewardVideo2Activity passes a different one
     * through a separate instance.
     */
    public static void startRewardVideoActivity(){
        if (mRewardVideoActivity == null){
            mRewardVideoActivity = new RewardVideoActivity(mMainActivity);
        }
        mRewardVideoActivity.showVideo("1000002025",true);
    }

    public static void destoryRewardVideoActivity(){
        if (mRewardVideoActivity != null){
            mRewardVideoActivity.onDestroy();
            mRewardVideoActivity = null;
        }
    }
    public static void startRewardVideo2Activity(){
        if (mRewardVideo2Activity == null){
            mRewardVideo2Activity = new RewardVideoActivity(mMainActivity);
        }
        mRewardVideo2Activity.showVideo("1000002020",true);
    }

    public static void destoryRewardVideo2Activity(){
        if (mRewardVideo2Activity != null){
            mRewardVideo2Activity.onDestroy();
            mRewardVideo2Activity = null;
        }
    }
    /**
     * Same lazy create-then-show pattern, with showVideo always given true.
     */
    public static void startFullVideoActivity(){
        if (mFullVideoActivity == null){
            mFullVideoActivity = new FullVideoActivity(mMainActivity);
        }
        mFullVideoActivity.showVideo(true);
    }

    public static void destoryFullVideo2Activity(){
        if (mFullVideoActivity != null){
            mFullVideoActivity.onDestroy();
            mFullVideoActivity = null;
        }
    }
    /**
     * The script's parameter string is handed to showFeedAd unchanged on every call.
     */
    public static void startFeedAdActivity(String param){
        if (mFeedAdActivity == null){
            mFeedAdActivity = new FeedAdActivity(mMainActivity);
        }
        mFeedAdActivity.showFeedAd(param);
    }

    /**
     * Like the banner, the holder stays set after destroying, so the next showFeedAd reuses it.
     */
    public static void destroyFeedAdActivity(){
        if (mFeedAdActivity != null){
            mFeedAdActivity.destroyFeedAd();
        }
    }

    /**
     * Uses the separate FeedAdActivity2 holder, so the two feed slots are shown and destroyed
     * independently.
     */
    public static void startFeed2AdActivity(String param){
        if (mFeedAdActivity2 == null){
            mFeedAdActivity2 = new FeedAdActivity2(mMainActivity);
        }
        mFeedAdActivity2.showFeedAd(param);
    }

    public static void destroyFeed2AdActivity(){
        if (mFeedAdActivity2 != null){
            mFeedAdActivity2.destroyFeedAd();
        }
    }
}
