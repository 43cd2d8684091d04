package com.mx.talbetia.lord.data;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the main screen has loaded, and the signed-in user.
 */
public class AppData {

	/** "token" and "phone", set by login; null for a guest. */
	public static HashMap<String, String> userInfo;
	/** "phone" and "address" of the customer service. */
	public static HashMap<String, String> mallService;
	public static String currentPage;

	public static ArrayList<LinkedTreeMap<String, Object>> goodsList;
	public static ArrayList<LinkedTreeMap<String, Object>> shopList;
	public static LinkedTreeMap<String, Object> buyEarly;

	// 购物车: 全部商品, 按id的商品和选中的商品//
	public static ArrayList<LinkedTreeMap<String, Object>> cartData;
	public static HashMap<String, LinkedTreeMap<String, Object>> cartGoodsMap;
	public static HashMap<String, LinkedTreeMap<String, Object>> cartSelectedMap;
}
