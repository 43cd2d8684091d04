package com.mx.talbetia.lord.data;

/**
 * The store screen's merchant and the store now open.
 */
public class StoreConfig {

	public static String mid = AppConfig.merchantId;
	public static String uid = "";
}
