/*
 * Hosts the Cocos2d-x view and bridges script and Java. Most of the static js* entry points reach
 * the single activity through me and call the gameSdk* hooks. Results come back through the
 * jsCallback* methods, which build a script call and post it to mHandler. mHandler evaluates that
 * script on the GL thread once the view no longer renders only on demand. onCreate must run before
 * any static method here, since they all dereference me. Static helpers also read package info,
 * network state and manifest meta-data.
 */
package com.lanrodex.comm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GameActivity extends Cocos2dxActivity{
	public static final String TAG = "GameSdk";
	/**
	 * Null until onCreate assigns it, so a static call made before then throws a
	 * NullPointerException.
	 */
	private static GameActivity me = null;
	public static final int MSG_ID_LOGIN = 1000;
        public static final int MSG_ID_GOLOGIN = 1001;
        public static final int MSG_ID_PAY = 1002;
	public static final int CONNECT_NONE = 2001;
	public static final int CONNECT_MOBILE = 2002;
	public static final int CONNECT_WIFI = 2003;
	public static final int CONNECT_OTHER = 2004;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		me = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// keep the screen on
		boolean isRecordLog = false;
		if(isRecordLog){
			recordLog();
		}
		// Both classes keep this context in static fields that their static methods read, so this
		// must happen before script calls them.
		GameUmeng.setContext(this);
		GameNative.setContext(this);
	}
	
	/**
	 * Queues the script to be evaluated on the GL thread; each runnable evaluates its own script.
	 */
	private void excuteJs(final String js){
		me.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(js);
			}
		});
	}

	/**
	 * Holds only the most recent retried copy and is overwritten on every retry.
	 */
	private static Message mMsg;
	
	/**
	 * Built during construction on the main thread, so it uses the main looper and handleMessage
	 * runs there, not on the GL thread.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg){
			// while the GL view only renders on demand, retry the message later
			if(Cocos2dxGLSurfaceView.getInstance().getRenderMode()==Cocos2dxGLSurfaceView.RENDERMODE_WHEN_DIRTY ){
				Log.e(TAG, msg.what + "wait");
				
				// The looper recycles msg once handleMessage returns, so a fresh copy with the
				// same what and obj is queued instead of resending msg.
				mMsg = new Message();
				mMsg.what=msg.what;
				mMsg.obj=msg.obj;
				// Retries every 300 ms for as long as the mode stays on-demand, with no limit. For
				// example, a 1 s wait gives about three retries.
				mHandler.sendMessageDelayed(mMsg, 300);
			}else{
				// Only the three callback ids are evaluated; any other id is dropped.
				switch(msg.what){
				case MSG_ID_LOGIN:
				case MSG_ID_GOLOGIN:
				case MSG_ID_PAY:
					excuteJs((String) msg.obj);
					break;
				default:
					break;
				}
			}
		}
	};
	

	/**
	 * Called by the static js* methods. These hooks have no body here, so the calls have no effect
	 * unless a subclass overrides them.
	 */
	public void gameSdkInit() {
	}
	
	public void gameSdkLogin() {
	}
	
	public void gameSdkPay(GameOrderInfo info) {
	}
        
	public void gameSdkSubmitRoleData(String roleData) {
	}
	
	public void gameSdkLogout() {
	}
	
	public void gameSdkExit() {
	}
	
	public void gameSdkShowToolbar() {
	}
	
	public void gameSdkHideToolbar() {
	}
	
	/**
	 * Called by dispatchKeyEvent on the first back-key press, but not on auto-repeats.
	 */
	public void onKeybackClicked() {
	}
	
	public static void jsSdkinit(){
		me.gameSdkInit();
	}
	
	public static void jsSdkLogin(){
		me.gameSdkLogin();
	}
	
	public static void jsSdkLogout(){
		me.gameSdkLogout();
	}
	
	/**
	 * A null parse result is reported to script as code 204 and the pay hook is not called.
	 */
	public static void jsSdkPay(String str){
		GameOrderInfo info = GameOrderInfo.parse(str);
		if(info == null){
			me.jsCallbackPay(StatusCode.PAY_RESULT_PRODUCTIONINFOR_INCOMPLETE);
			return;
		}
		me.gameSdkPay(info);
	}
	
	public static String jsSdkGetOrderId(){
		return "";
	}
	
	public static void jsResetPayState(){
	}
	
	public static void jsExit(){
		me.gameSdkExit();
	}
	
	public static void jsSubmitRoleData(String roleData){
		me.gameSdkSubmitRoleData(roleData);
	}
	
	public void jsCallbackLogin(int code, String[] args) {
		// Builds a script array literal with the game channel first, then each argument quoted.
		// Backslashes are doubled before quotes are escaped, so the backslash added before a quote
		// is not doubled again: a"b becomes "a\"b". A null element becomes "null". The trailing
		// comma is accepted by a JavaScript array literal.
		String loginStr = "[\"" + getGameChannel() + "\", ";
		for(int i = 0; i < args.length; i++){
			loginStr +=  "\"" + String.valueOf(args[i]).replace("\\", "\\\\").replace("\"", "\\\"") + "\",";
		}
		loginStr += "]";
		
		Message msg = new Message();
		msg.what = MSG_ID_LOGIN;
		msg.obj = "GameSdk.callbackLogin(" + code + "," + loginStr +");";
                // The SOGOU channel gets a 500 ms delay before the handler sees the message; every
                // other channel queues it at once.
                if(getUmengChannel().equals(ChannelConfig.CHANNEL_SOGOU)){
                    mHandler.sendMessageDelayed(msg, 500);
                }else{
                    mHandler.sendMessage(msg);
                }
	}
	
	public void jsCallbackLogout(){
	}
	
	public void jsCallbackPay(int code){
		Message msg = new Message();
		msg.what = MSG_ID_PAY;
		// This call text carries only the code, for example GameSdk.callbackPay(204).
		msg.obj = "GameSdk.callbackPay(" + code + ")";
                if(getUmengChannel().equals(ChannelConfig.CHANNEL_SOGOU)){
                    mHandler.sendMessageDelayed(msg, 500);
                }else{
                    mHandler.sendMessage(msg);
                }
	}

	
	/**
	 * Builds the same array as jsCallbackLogin but targets GameSdk.goLogin with its own message
	 * id.
	 */
	public void jsCallbackGoLogin(int code, String[] args) {
		String loginStr = "[\"" + getGameChannel() + "\", ";
		for(int i = 0; i < args.length; i++){
			loginStr +=  "\"" + String.valueOf(args[i]).replace("\\", "\\\\").replace("\"", "\\\"") + "\",";
		}
		loginStr += "]";
		
		Message msg = new Message();
		msg.what = MSG_ID_GOLOGIN;
		msg.obj = "GameSdk.goLogin(" + code + "," + loginStr +");";
                if(getUmengChannel().equals(ChannelConfig.CHANNEL_SOGOU)){
                    mHandler.sendMessageDelayed(msg, 500);
                }else{
                    mHandler.sendMessage(msg);
                }
	}

	/**
	 * Deletes any earlier log file and then starts logcat writing to that path in a separate
	 * process. The process is not waited on.
	 */
	public void recordLog(){
		String sdPath = Environment.getExternalStorageDirectory().getPath();
		String logPath = sdPath + "/Logcat.txt";
		File f = new File(logPath);
		if(f.exists())
			f.delete();
		try {
		    Runtime.getRuntime().exec("logcat -f"+logPath);
		} catch(IOException e) {
		    Log.e("create logfile fail","===============");
	    }
	}
	
	/**
	 * Returns -1 when the package lookup fails.
	 */
	public static int getVersionCode(){
		int versionCode = -1;
		try {
			PackageInfo pInfo = me.getPackageManager().
			    	getPackageInfo(me.getPackageName(), 0);
			versionCode = pInfo.versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	    	Log.e("get version code error", "can not get version code");
	    }
		return versionCode;
	}
	
	/**
	 * Returns an empty string when the package lookup fails.
	 */
	public static String getVersionName(){
		String versionName = "";
		try {
			PackageInfo pInfo = me.getPackageManager().
			    	getPackageInfo(me.getPackageName(), 0);
			versionName = pInfo.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	    	Log.e("get version name error", "can not get version name");
	    }
		return versionName;
	}
	
	/**
	 * A connected Wi-Fi network gives 2003 and a connected mobile network 2002; any other
	 * connected type gives 2004. No active network, or one that is not connected, gives 2001.
	 */
	public static int getConnectionType(){
		ConnectivityManager conMan = (ConnectivityManager)me.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMan.getActiveNetworkInfo();
		if(netInfo!=null && netInfo.isConnected())
		{
			if(netInfo.getType()==ConnectivityManager.TYPE_WIFI ){
				return CONNECT_WIFI;
			}
			if(netInfo.getType()==ConnectivityManager.TYPE_MOBILE ){
				return CONNECT_MOBILE;
			}
			return CONNECT_OTHER;
		}
		return CONNECT_NONE;
	}
	
	public static void goSetConnection(){
		// Opens the system wireless settings screen on top of the game.
		me.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
	
	/**
	 * Returns the manifest meta-data value, which is null when the key is absent. The empty
	 * default is kept only when the package lookup fails.
	 */
	public static String getGameChannel(){
		String gameChannel = "";
		try {
			ApplicationInfo info = me.getPackageManager().
			    	getApplicationInfo(me.getPackageName(), PackageManager.GET_META_DATA);
			gameChannel = info.metaData.getString("GAME_CHANNEL");

	    } catch (PackageManager.NameNotFoundException e) {
	    	Log.e("GameSDK", "GAME_CHANNEL not found");
	    }
		return gameChannel;
	}
	/**
	 * Read on every callback to choose between immediate and delayed delivery.
	 */
	public static String getUmengChannel(){
		String UmengChannel = "";
		try {
			ApplicationInfo info = me.getPackageManager().
			    	getApplicationInfo(me.getPackageName(), PackageManager.GET_META_DATA);
			UmengChannel = info.metaData.getString("UMENG_CHANNEL");

	    } catch (PackageManager.NameNotFoundException e) {
	    	Log.e("GameSDK", "UMENG_CHANNEL not found");
	    }
		return UmengChannel;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Forwards the lifecycle to analytics so that session time is tracked.
		GameUmeng.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
		GameUmeng.onPause();
	}
	@Override
	public Cocos2dxGLSurfaceView onCreateView(){
	    Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	    // Arguments are red, green, blue, alpha, depth and stencil bits: RGB565 with no alpha, a
	    // 16-bit depth buffer and an 8-bit stencil buffer.
	    glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
	    return glSurfaceView;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The back key is always reported as handled, and neither its down nor its up event
		// reaches super, so the default back behavior never runs.
		boolean ret = true;
		 if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

	            switch (event.getAction()) {
	            case KeyEvent.ACTION_DOWN:
	                if (event.getRepeatCount() == 0) {
	                	onKeybackClicked();
	                }
	                break;
	            case KeyEvent.ACTION_UP:
	                break;
	            default:
	                break;
	            }
	        } else {	     
	        	ret = super.dispatchKeyEvent(event);	            
	        }
	        
	        return ret;
	}
	
	/**
	 * Returns the application label.
	 */
	public String getGameName(){  
		int labelRes = getApplicationInfo().labelRes;  
		return getResources().getString(labelRes);  
	}
}
