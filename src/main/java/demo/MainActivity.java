/*
 * Hosts the game. onCreate registers the activity with JSBridge, shows the splash, notifies
 * ECUnionSDK, requests custom game data, and builds the GameEngine view as the content view. State
 * is shared through statics: JSBridge.mMainActivity lets script calls reach this activity,
 * mSplashDialog is later dismissed through JSBridge.hideSplashNew, and each lifecycle callback is
 * passed to every non-null JSBridge ad holder and then to ECUnionSDK. Data returns to the script
 * only through callJsFunction. The back key opens the SDK quit flow, and confirming it ends the
 * process.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.ec.union.ad.sdk.platform.IECCustomListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;

import org.json.JSONObject;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

public class MainActivity extends Activity
{

	/**
	 * Holds the custom-data string returned by the SDK. It starts empty, so getGameParam sends an
	 * empty string if called before requestCustomData succeeds.
	 */
	public String gameParam = "";
	private IPlugin mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;
	/**
	 * Becomes true only at the end of initEngine; onResume, onPause and onDestroy check it because
	 * mPlugin is null until then.
	 */
	boolean isLoad = false;
	boolean isExit = false;
	/**
	 * Static so that JSBridge.hideSplashNew can reach it without an instance; each onCreate
	 * replaces it.
	 */
	public static SplashDialog mSplashDialog;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Set before the engine starts, so script calls into JSBridge find this activity.
		JSBridge.mMainActivity = MainActivity.this;
		// The splash stays up until the script calls JSBridge.hideSplashNew.
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.showSplash();
		ECUnionSDK.onMainActivityCreate(this);
        // 获取游戏配置参数
		ECUnionSDK.requestCustomData(MainActivity.this, new IECCustomListener() {
			@Override
			public void onSuccess(String s) {
				gameParam = s;
				callJsFunction("onGameParam",gameParam);
			}

			@Override
			public void onFail(String s) {
			}
		});

		initEngine();

	}

    //游戏参数
	public void getGameParam(){
	    // Sends the stored value again, so a script that missed the push from requestCustomData
	    // can ask for it; logs it at error level first.
	    Log.e("gameParam",gameParam);
	    callJsFunction("onGameParam",gameParam);
    }
    /**
     * The proxy and options are applied before game_plugin_init. The view is read afterwards,
     * given a white background and set as the whole content view.
     */
    public void initEngine() {
		mProxy = new RuntimeProxy(this);
		mPlugin = new GameEngine(this);
		mPlugin.game_plugin_set_runtime_proxy(mProxy);
		mPlugin.game_plugin_set_option("localize", "true");
		mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");

		mPlugin.game_plugin_init(3);
		View gameView = mPlugin.game_plugin_get_view();
        gameView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		setContentView(gameView);
		// Set last, so if any step above throws, the lifecycle hooks leave mPlugin alone.
		isLoad = true;
	}

	/**
	 * Returns true without checking when the config turns network checks off. Otherwise it returns
	 * false when there is no active network, or when that network is unavailable or not connected.
	 */
	public boolean isOpenNetwork(Context p_nContext) {
		if(!config.GetInstance().m_bCheckNetwork)
			return true;
		ConnectivityManager t_nConnectivityManager = (ConnectivityManager) p_nContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				
		if (t_nConnectivityManager.getActiveNetworkInfo() == null || 
			t_nConnectivityManager.getActiveNetworkInfo().isAvailable() == false || 
			t_nConnectivityManager.getActiveNetworkInfo().isConnected() == false) {
			return false;
		} else {
			return true;
		}		
	}

	/**
	 * "Yes" opens the wireless settings screen using p_nType as the request code. "No" cancels the
	 * dialog and finishes the calling activity. Touching outside the dialog does not dismiss it.
	 */
	public void settingNetwork(final Context p_nContext, final int p_nType) {
		AlertDialog.Builder t_nBuilder = new AlertDialog.Builder(p_nContext);
		t_nBuilder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
		t_nBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
							try {								
								Intent t_nIntent;
								// The SDK version string is parsed to a number. Above
								// GINGERBREAD_MR1 (API 10) the public settings action is used; at
								// or below it, the settings component is named explicitly.
								if (Integer.valueOf(android.os.Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
									t_nIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
								} else {
									t_nIntent = new Intent();
									ComponentName t_nComponent = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
									t_nIntent.setComponent(t_nComponent);
									t_nIntent.setAction("android.intent.action.VIEW");
								}
								((Activity) p_nContext).startActivityForResult(t_nIntent, p_nType);								
							} catch (Exception e) {
								// If starting the settings screen fails, the stack trace is
								// printed and nothing else happens.
								e.printStackTrace();							
							}													
					}
				});

		t_nBuilder.setNegativeButton("否", new DialogInterface.OnClickListener() {					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {						
							arg0.cancel();
							((Activity) p_nContext).finish();
					}
				}
		);

		AlertDialog t_nDialog = t_nBuilder.create();
		t_nDialog.setCanceledOnTouchOutside(false);
		t_nDialog.show();
	}

	/**
	 * Request code used when the network dialog opens settings. The result arrives in
	 * onActivityResult, which only forwards it to ECUnionSDK.
	 */
	public static final int AR_CHECK_UPDATE = 1;
	/**
	 * With no network, this shows the settings dialog and the callback is never invoked. With a
	 * network, the callback gets AutoUpdateAPK's status, or 1 directly when update handling is
	 * off.
	 */
	public void checkApkUpdate(final Context p_nContext, final ValueCallback<Integer> callback)	{
		if (!isOpenNetwork(p_nContext)) {
			settingNetwork(p_nContext, AR_CHECK_UPDATE);
		} else {
			// IsHandleUpdateAPK defaults to "0" when absent, which means no update handling; any
			// other value, such as "1", runs AutoUpdateAPK.
			if (!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"))) {
				//如果检查app本身更新
				Log.e("0","==============Java流程 checkApkUpdate");
                ValueCallback<Integer> callBackFun = new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer status) {
                        Log.e("",">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(status);
                    }
                };
				new AutoUpdateAPK(p_nContext, callBackFun);
			} else {
				//如果不检查app本身更新
				Log.e("0","==============Java流程 checkApkUpdate 不许要自己管理update");
				callback.onReceiveValue(1);
			}
		}
	}

	/**
	 * Loads config.ini from the packaged assets into the config singleton first, because
	 * isOpenNetwork and the IsHandleUpdateAPK lookup both read it. A status of 1 starts the
	 * engine; any other status finishes the activity.
	 */
	public void checkApkUpdate(Context p_nContext) {
		InputStream in = getClass().getResourceAsStream("/assets/config.ini");
 		config.GetInstance().init(in);

 		checkApkUpdate(p_nContext, new ValueCallback<Integer>() {
			@Override
			public void onReceiveValue(Integer arg0) {
				if (arg0==1) {
					initEngine();
				} else {
					finish();
				}
			}
		});
	}

	/**
	 * Calls every ad holder JSBridge has created, in a fixed order, and skips the ones never
	 * shown, then notifies ECUnionSDK. The lifecycle methods below follow the same pattern.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		if (null != JSBridge.mBannerActivity){
			JSBridge.mBannerActivity.onStart();
		}
		if (null != JSBridge.mFeedAdActivity){
			JSBridge.mFeedAdActivity.onStart();
		}
		if (null != JSBridge.mFeedAdActivity2){
			JSBridge.mFeedAdActivity2.onStart();
		}
		if (null != JSBridge.mFullVideoActivity){
			JSBridge.mFullVideoActivity.onStart();
		}
		if (null != JSBridge.mInterstitialActivity){
			JSBridge.mInterstitialActivity.onStart();
		}
		if (null != JSBridge.mRewardVideo2Activity){
			JSBridge.mRewardVideo2Activity.onStart();
		}
		if (null != JSBridge.mRewardVideoActivity){
			JSBridge.mRewardVideoActivity.onStart();
		}

		ECUnionSDK.onStart(this);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		if (null != JSBridge.mBannerActivity){
			JSBridge.mBannerActivity.onRestart();
		}
		if (null != JSBridge.mFeedAdActivity){
			JSBridge.mFeedAdActivity.onRestart();
		}
		if (null != JSBridge.mFeedAdActivity2){
			JSBridge.mFeedAdActivity2.onRestart();
		}
		if (null != JSBridge.mFullVideoActivity){
			JSBridge.mFullVideoActivity.onRestart();
		}
		if (null != JSBridge.mInterstitialActivity){
			JSBridge.mInterstitialActivity.onRestart();
		}
		if (null != JSBridge.mRewardVideo2Activity){
			JSBridge.mRewardVideo2Activity.onRestart();
		}
		if (null != JSBridge.mRewardVideoActivity){
			JSBridge.mRewardVideoActivity.onRestart();
		}

		ECUnionSDK.onRestart(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The engine is resumed before the ad holders and the SDK, but only once initEngine has
		// finished.
		if (isLoad)
		{
			mPlugin.game_plugin_onResume();
		}
		if (null != JSBridge.mBannerActivity){
			JSBridge.mBannerActivity.onResume();
		}
		if (null != JSBridge.mFeedAdActivity){
			JSBridge.mFeedAdActivity.onResume();
		}
		if (null != JSBridge.mFeedAdActivity2){
			JSBridge.mFeedAdActivity2.onResume();
		}
		if (null != JSBridge.mFullVideoActivity){
			JSBridge.mFullVideoActivity.onResume();
		}
		if (null != JSBridge.mInterstitialActivity){
			JSBridge.mInterstitialActivity.onResume();
		}
		if (null != JSBridge.mRewardVideo2Activity){
			JSBridge.mRewardVideo2Activity.onResume();
		}
		if (null != JSBridge.mRewardVideoActivity){
			JSBridge.mRewardVideoActivity.onResume();
		}

		ECUnionSDK.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (isLoad)
		{
			// Pauses the engine first, again only if it was fully initialized.
			mPlugin.game_plugin_onPause();
		}
		if (null != JSBridge.mBannerActivity){
			JSBridge.mBannerActivity.onPause();
		}
		if (null != JSBridge.mFeedAdActivity){
			JSBridge.mFeedAdActivity.onPause();
		}
		if (null != JSBridge.mFeedAdActivity2){
			JSBridge.mFeedAdActivity2.onPause();
		}
		if (null != JSBridge.mFullVideoActivity){
			JSBridge.mFullVideoActivity.onPause();
		}
		if (null != JSBridge.mInterstitialActivity){
			JSBridge.mInterstitialActivity.onPause();
		}
		if (null != JSBridge.mRewardVideo2Activity){
			JSBridge.mRewardVideo2Activity.onPause();
		}
		if (null != JSBridge.mRewardVideoActivity){
			JSBridge.mRewardVideoActivity.onPause();
		}

		ECUnionSDK.onPause(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		if (null != JSBridge.mBannerActivity){
			JSBridge.mBannerActivity.onStop();
		}
		if (null != JSBridge.mFeedAdActivity){
			JSBridge.mFeedAdActivity.onStop();
		}
		if (null != JSBridge.mFeedAdActivity2){
			JSBridge.mFeedAdActivity2.onStop();
		}
		if (null != JSBridge.mFullVideoActivity){
			JSBridge.mFullVideoActivity.onStop();
		}
		if (null != JSBridge.mInterstitialActivity){
			JSBridge.mInterstitialActivity.onStop();
		}
		if (null != JSBridge.mRewardVideo2Activity){
			JSBridge.mRewardVideo2Activity.onStop();
		}
		if (null != JSBridge.mRewardVideoActivity){
			JSBridge.mRewardVideoActivity.onStop();
		}

		ECUnionSDK.onStop(this);
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The engine is destroyed first. The JSBridge holder fields and mMainActivity stay set
		// after this method returns.
		if (isLoad)
		{
			mPlugin.game_plugin_onDestory();
		}
		if (null != JSBridge.mBannerActivity){
			JSBridge.mBannerActivity.onDestroy();
		}
		if (null != JSBridge.mFeedAdActivity){
			JSBridge.mFeedAdActivity.onDestroy();
		}
		if (null != JSBridge.mFeedAdActivity2){
			JSBridge.mFeedAdActivity2.onDestroy();
		}
		if (null != JSBridge.mFullVideoActivity){
			JSBridge.mFullVideoActivity.onDestroy();
		}
		if (null != JSBridge.mInterstitialActivity){
			JSBridge.mInterstitialActivity.onDestroy();
		}
		if (null != JSBridge.mRewardVideo2Activity){
			JSBridge.mRewardVideo2Activity.onDestroy();
		}
		if (null != JSBridge.mRewardVideoActivity){
			JSBridge.mRewardVideoActivity.onDestroy();
		}
		ECUnionSDK.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if (null != JSBridge.mBannerActivity){
			JSBridge.mBannerActivity.onNewIntent(intent);
		}
		if (null != JSBridge.mFeedAdActivity){
			JSBridge.mFeedAdActivity.onNewIntent(intent);
		}
		if (null != JSBridge.mFeedAdActivity2){
			JSBridge.mFeedAdActivity2.onNewIntent(intent);
		}
		if (null != JSBridge.mFullVideoActivity){
			JSBridge.mFullVideoActivity.onNewIntent(intent);
		}
		if (null != JSBridge.mInterstitialActivity){
			JSBridge.mInterstitialActivity.onNewIntent(intent);
		}
		if (null != JSBridge.mRewardVideo2Activity){
			JSBridge.mRewardVideo2Activity.onNewIntent(intent);
		}
		if (null != JSBridge.mRewardVideoActivity){
			JSBridge.mRewardVideoActivity.onNewIntent(intent);
		}

		ECUnionSDK.onNewIntent(this, intent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the ad holders receive the bundle; nothing is passed to ECUnionSDK here.
		super.onSaveInstanceState(outState);

		if (null != JSBridge.mBannerActivity){
			JSBridge.mBannerActivity.onSaveInstanceState(outState);
		}
		if (null != JSBridge.mFeedAdActivity){
			JSBridge.mFeedAdActivity.onSaveInstanceState(outState);
		}
		if (null != JSBridge.mFeedAdActivity2){
			JSBridge.mFeedAdActivity2.onSaveInstanceState(outState);
		}
		if (null != JSBridge.mFullVideoActivity){
			JSBridge.mFullVideoActivity.onSaveInstanceState(outState);
		}
		if (null != JSBridge.mInterstitialActivity){
			JSBridge.mInterstitialActivity.onSaveInstanceState(outState);
		}
		if (null != JSBridge.mRewardVideo2Activity){
			JSBridge.mRewardVideo2Activity.onSaveInstanceState(outState);
		}
		if (null != JSBridge.mRewardVideoActivity){
			JSBridge.mRewardVideoActivity.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (null != JSBridge.mBannerActivity){
			JSBridge.mBannerActivity.onConfigurationChanged(newConfig);
		}
		if (null != JSBridge.mFeedAdActivity){
			JSBridge.mFeedAdActivity.onConfigurationChanged(newConfig);
		}
		if (null != JSBridge.mFeedAdActivity2){
			JSBridge.mFeedAdActivity2.onConfigurationChanged(newConfig);
		}
		if (null != JSBridge.mFullVideoActivity){
			JSBridge.mFullVideoActivity.onConfigurationChanged(newConfig);
		}
		if (null != JSBridge.mInterstitialActivity){
			JSBridge.mInterstitialActivity.onConfigurationChanged(newConfig);
		}
		if (null != JSBridge.mRewardVideo2Activity){
			JSBridge.mRewardVideo2Activity.onConfigurationChanged(newConfig);
		}
		if (null != JSBridge.mRewardVideoActivity){
			JSBridge.mRewardVideoActivity.onConfigurationChanged(newConfig);
		}
		ECUnionSDK.onConfigurationChanged(this , newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the SDK gets results, including any that come back with the AR_CHECK_UPDATE request
		// code from the settings screen.
		ECUnionSDK.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		ECUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the back-key down event is consumed; the matching up event and all other keys still
		// go to super.dispatchKeyEvent.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			//监听到返回键后调用退出接口
			Log.i("TAG", "调用退出接口---->");
            ECUnionSDK.quit(this, new IECQuitResultListener() {
                @Override
                public void onQuit() {
                	// When the user confirms quitting, the activity finishes, then the process is
                	// killed and the VM exits. onCancel does nothing, so the game keeps running.
                	finish();
                	android.os.Process.killProcess(android.os.Process.myPid()); 
                	System.exit(0);
                }

                @Override
                public void onCancel() {
                }
            });
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

    /**
     * Builds a call such as window.JsCallBack&&JsCallBack.onGameParam("a\"b") for content a"b. The
     * && guard skips the call when the script has not defined JsCallBack. Only content is quoted
     * and escaped; methodName is inserted raw, so it must be a plain identifier.
     */
    public void callJsFunction(final String methodName,final String content){
	    runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 参数作为转义后的JS字符串字面量传入
                ConchJNI.RunJS("window.JsCallBack&&JsCallBack."+methodName+"("+JSONObject.quote(content)+")");
            }
        });
    }
}
