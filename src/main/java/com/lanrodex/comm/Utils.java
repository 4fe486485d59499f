/*
 * Converts between JSONObject and String. string2Json returns an empty object for any input whose
 * construction throws; json2String throws on null.
 */
package com.lanrodex.comm;

import android.util.Log;

import org.json.JSONObject;

public class Utils {
	
	public static String json2String(JSONObject jsonObj){
		return jsonObj.toString();
	}
	
	public static JSONObject string2Json(String str){
		JSONObject o = null;
		try{
			o = new JSONObject(str);
		}catch (Exception e ){
			Log.d("error json string" , "=======================");
			o = new JSONObject();
		}
		return o;
	}
	
}
