package com.mx.talbetia.lord.data;

/**
 * The merchant and the mall server the app talks to.
 */
public class AppConfig {

	public static String merchantId = "8273";
	// 商城服务器地址, 可用 -Dmall.server=... 指定//
	public static String serverUrl = System.getProperty("mall.server", "http://127.0.0.1:8273/");
}
