/*
 * Result codes sent back to script: login codes in the 100s and pay codes in the 200s. Both use 0
 * for success, so only the callback that carries a code tells the two apart.
 */
package com.lanrodex.comm;

public class StatusCode {
	public static final int LOGIN_RESULT_SUCCESS = 0;
	public static final int LOGIN_RESULT_TIMEOUT = 101;
	public static final int LOGIN_RESULT_CANCEL = 102;
	public static final int LOGIN_RESULT_FAIL = 103;
	public static final int LOGIN_RESULT_ACTION_EXECUTED = 104;
	public static final int LOGIN_RESULT_EXPIRED = 105;
	public static final int LOGIN_RESULT_LOGOUT = 106;
	
	public static final int PAY_RESULT_SUCCESS = 0;
	public static final int PAY_RESULT_FAIL = 201;
	public static final int PAY_RESULT_CANCEL = 202;
	public static final int PAY_RESULT_NETWORK_ERROR = 203;
	/**
	 * jsSdkPay sends this when the order string fails to parse.
	 */
	public static final int PAY_RESULT_PRODUCTIONINFOR_INCOMPLETE = 204;
	public static final int PAY_RESULT_NOW_PAYING = 205;
	public static final int PAY_RESULT_ORDER_SUCCESS = 206;
	public static final int PAY_RESULT_ORDER_FAIL = 207;
}
