/*
 * Forwards game events to analytics through MobclickAgent and UMGameAgent, using the context saved
 * by setContext, which must run first; GameActivity.onCreate does this. Level and BuyMoney pick
 * their action by comparing event_id with the id constants and ignore ids they don't match. Most
 * events carry a one-entry attribute map, and the value-style calls also pass a number.
 */
package com.lanrodex.comm;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Map;

public class GameUmeng {
	public static Context context = null;
	
	/**
	 * These are public and non-final, so reassigning one changes how Level and BuyMoney route.
	 */
	public static String UM_EVENT_ID_GAME_LEVEL = "level";
	public static String UM_EVENT_ID_BUY_ITEM = "item";
	public static String UM_EVENT_ID_BUY_MONEY = "money";

	public static String UM_EVENT_ID_STAGE_WIN = "stageWin";	
	public static String UM_EVENT_ID_STAGE_FAIL = "stageFail";
	public static String UM_EVENT_ID_CLICK_BUY = "clickBuy";
	public static String UM_EVENT_ID_FIRST_BUY = "firstBuy";
        public static String UM_EVENT_ID_LOSS_NUM = "loss_num";
         public static String UM_EVENT_ID_WIN_NUM = "win_num";
	public static void setContext(Context ct) {
		context = ct;
		// Debug mode is switched on before init.
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(context);
                
                // Fetches the online parameters that getConfigParams later reads.
                MobclickAgent.updateOnlineConfig(context);
	}

	public static void onResume() {
		UMGameAgent.onResume(context);
	}

	public static void onPause() {
		UMGameAgent.onPause(context);
	}

	public static String getConfigParams( String key ){
		return MobclickAgent.getConfigParams(context, key);
	}
	
	/**
	 * ""+type turns a null type into the text null instead of storing a null value.
	 */
	public static void  sendMassageTimes( String event_id , String type) {

		Log.d("sendMassageTimes", "=======");
		Map<String, String> map_value = new HashMap<String, String>();
		map_value.put("type", "" + type);
		MobclickAgent.onEvent(context, event_id , map_value);
	}
        
	/**
	 * Like sendMassageTimes, but num is sent as the event value.
	 */
	public static void  sendMassageNums( String event_id ,String type, int num ) {

		Log.d("sendMassageNums", "=======");
		Map<String, String> map_value = new HashMap<String, String>();
                 map_value.put("type", "" +type);
		MobclickAgent.onEventValue(context, event_id , map_value , num);
	}
	/**
	 * Level id starts the level, stageWin finishes it and stageFail fails it; the fail case also
	 * sends a loss_num event with num. win_num sends only WinNum. num is used only in those last
	 * two cases. The level is sent as text, so 3 becomes "3".
	 */
	public static void Level(String event_id, int level ,int num ) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("\u5173\u5361", "" + level);
		if(event_id.equals(UM_EVENT_ID_GAME_LEVEL)){
			MobclickAgent.onEvent(context, event_id, map); 
			UMGameAgent.startLevel(level+"");
		}else if (event_id.equals(UM_EVENT_ID_STAGE_WIN)){
			UMGameAgent.finishLevel(level+"");
			MobclickAgent.onEvent(context, event_id, map);
		}else if (event_id.equals(UM_EVENT_ID_STAGE_FAIL)){
			UMGameAgent.failLevel(level+"");
			MobclickAgent.onEvent(context, event_id, map);
                          LoseNum(UM_EVENT_ID_LOSS_NUM, level, num);
		}else if (event_id.equals(UM_EVENT_ID_WIN_NUM)){
                          WinNum(event_id, level, num);
                }
	}
        
	/**
	 * money records type/num, for example gold and 30 give gold/30, and logs a payment. clickBuy
	 * sends a bare event; firstBuy records level/type, for example 4/bomb.
	 */
	public static void  BuyMoney(String event_id, int  level , String type ,int num ) {
		if(event_id.equals(UM_EVENT_ID_BUY_MONEY)){
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("\u9053\u5177\u4e0e\u4ef7\u683c", type+"/"+num);
			MobclickAgent.onEvent(context, event_id, map); 
			// The last argument, 5, is the payment source.
			UMGameAgent.pay(num, type, 1, 1.0, 5);
		}
		else if(event_id.equals(UM_EVENT_ID_CLICK_BUY)){
			MobclickAgent.onEvent(context, event_id); 
		}
		else if(event_id.equals(UM_EVENT_ID_FIRST_BUY)){
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("\u5173\u5361\u4e0e\u9053\u5177", level+"/"+type);
			MobclickAgent.onEvent(context, event_id, map);
		}
	}

	/**
	 * Sends any event id with the item as its attribute and num as its value.
	 */
	public static void  BuyItem(String event_id, String type , int num) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("\u9053\u5177", type);
		MobclickAgent.onEventValue(context, event_id, map, num);
	}

        public static void LoseNum(String event_id, int level , int num) {
            // The event value is always 1, so num only goes into the attribute text: level, a
            // fixed label, num and a percent sign. For example, level 7 and num 40 end in 40%.
            int duration = 1;
                  Map<String, String> map_value = new HashMap<String, String>();
                  map_value.put("\u5269\u4f59\u76ee\u6807", level + "\u5269\u4f59\uff1a" + num + "%");
                  MobclickAgent.onEventValue(context, event_id, map_value, duration);
        }

        public static void WinNum(String event_id, int level , int num) {
             // Same as LoseNum, but with a different label and no percent sign.
             int duration = 1;
                 Map<String, String> map_value = new HashMap<String, String>();
                  map_value.put("\u5269\u4f59\u6b65\u6570", level + "\u6b65\u6570\uff1a"  + num);
                  MobclickAgent.onEventValue(context, event_id, map_value, duration);
        }
}
