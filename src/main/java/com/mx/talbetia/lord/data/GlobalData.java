package com.mx.talbetia.lord.data;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * What the store screen has loaded. The user is AppData's, so one login serves both screens.
 */
public class GlobalData extends AppData {

	public static ArrayList<LinkedTreeMap<String, Object>> allGoodsList;
	public static ArrayList<LinkedTreeMap<String, Object>> newGoodsList;
	public static String storePage;
}
