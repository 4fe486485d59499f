/*
 * Holds one purchase order parsed from a JSON string sent by script, with getters read by the pay
 * hooks. Numeric fields accept either JSON numbers or numeric strings, since each value goes
 * through toString and then parseInt. getOrderId makes a new random id on each call.
 */
package com.lanrodex.comm;

import android.util.Log;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GameOrderInfo {
	public static final String TYPE_ZUANSHI = "1";
	public static final String TYPE_YUEKA = "2";
	public static final String NAME_ZUANSHI = "\u94bb\u77f3";
	public static final String NAME_YUEKA = "\u6708\u5361";
	
	private int productType;
	private int productPrice;
	private String productName;
	private String productId;
	private String productDesc;
	
	private String serverId;
	private String uid;
	private String roleId;
	private String roleName;
	private String guidName;
	private int roleLevel;
	private int roleBalance;
	private int roleVip;
	
	/**
	 * A missing key, malformed JSON or a non-numeric value for a numeric field gives null, so no
	 * partly filled order is passed on.
	 */
	public static GameOrderInfo parse(String infoStr){
		Log.e(GameActivity.TAG,"info str " + infoStr);
		GameOrderInfo info = new GameOrderInfo();
		JSONObject jInfo;
		try {
			jInfo = new JSONObject(infoStr);
			// get throws JSONException for a missing key. A value of 6 or "6" parses, but 6.5
			// becomes "6.5" and throws NumberFormatException, so parse returns null.
			info.productType = Integer.parseInt(jInfo.get("productType").toString());
			 info.productPrice =Integer.parseInt( jInfo.get("productPrice").toString());
			info.productName = jInfo.get("productName").toString();
			info.productId = jInfo.get("productId").toString();
			info.productDesc = jInfo.get("productDesc").toString();
			
			info.serverId = jInfo.get("serverId").toString();
			info.uid = jInfo.get("uid").toString();
			info.roleId = jInfo.get("roleId").toString();
			info.roleName = jInfo.get("roleName").toString();
			info.guidName =jInfo.get("guidName").toString();
			info.roleLevel = Integer.parseInt(jInfo.get("roleLevel").toString());
			info.roleBalance = Integer.parseInt(jInfo.get("roleBalance").toString());
			// The VIP level is read from the key vip, not roleVip.
			info.roleVip = Integer.parseInt(jInfo.get("vip").toString());
			
		} catch (JSONException | NumberFormatException e1) {
			e1.printStackTrace();
			return null;
		}
		return info;
	}
	
	/**
	 * Uses the uid argument, not the parsed field; serverId s1, product type 2 and uid u9 give
	 * s1_2_u9.
	 */
	public String getExtInfo(String uid){
		Log.e(GameActivity.TAG,"server name " + serverId);
		String str = serverId + "_" + productType + "_" + uid;
		Log.e(GameActivity.TAG,"ext info" + str);
		return str;
	}
	public String getRoleId(){
		return roleId;
	}
	
	public String getRoleName(){
		return roleName;
	}
	
	public int getRoleLevel(){
		return roleLevel;
	}
	
	/**
	 * Returns 0 whatever was parsed; the parsed type comes from getProductType.
	 */
	public int getType(){
		return 0;
	}
	
	/**
	 * Widens the parsed integer, so 600 becomes 600.0.
	 */
	public float getPrice(){
		return productPrice;
	}
	
	public String getProductType(){
		return "" + productType;
	}
	
	public String getProductName(){
		return productName;
	}
	
	public String getProductDesc(){
		return productDesc;
	}
	
	public String getProductId(){
		return productId;
	}
	
	public int getRoleBalance(){
		return roleBalance;
	}
	
	public String getUid(){
		return uid;
	}
	
	public String getGuideName(){
		return guidName;
	}
	
	public String getServerId(){
		return serverId;
	}
	
	public int getVipLevel(){
		return roleVip;
	}
	
	/**
	 * Picks 32 characters from a 62-symbol alphabet with a new Random. The id is not stored, so
	 * two calls for the same order give different ids.
	 */
	public String getOrderId(){
		String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for(int i = 0;i < 32;i++){
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}
}
