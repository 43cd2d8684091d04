/*
 * Shows one store as three swipeable pages (home, all goods and contact) held in a ViewPager whose
 * views are inflated once in onCreate and reused for the life of the activity. Loading is lazy:
 * when the pager makes a page primary, HomePagerAdapter.setPrimaryItem records the page in
 * GlobalData.storePage and reports page statistics. It then either binds cached data or starts
 * network tasks, whose callback objects receive this activity. The fields storeInfo,
 * recommendGoodsList, eventInfo and categoryList cache results, and the matching *Requested flags
 * stop a second request for the same data. Taps go through small listener classes keyed by an
 * integer action code, and collecting the store posts AFAV or FAVDEL, sending users without a
 * token to login first.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.adapter.StoreProductAdapter;
import com.mx.talbetia.lord.cache.event.EventCache;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.GlobalData;
import com.mx.talbetia.lord.data.StoreConfig;
import com.mx.talbetia.lord.net.task.favorite.AddFavoriteTask;
import com.mx.talbetia.lord.net.task.favorite.CancelFavoriteTask;
import com.mx.talbetia.lord.net.task.store.GoodsListTask;
import com.mx.talbetia.lord.net.task.store.StoreInfoTask;
import com.mx.talbetia.lord.net.task.store.StoreTypeTask;
import com.mx.talbetia.lord.net.task.store.WeekGoodsTask;
import com.mx.talbetia.lord.ui.view.ClickScaleAnimation;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.sdk.qrcode.activity.BarCodeTestActivity;
import com.mx.talbetia.sdk.stats.PageStatistics;
import com.mx.store8273.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ResourceAsColor")
public class HomeStoreActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout headerBroadcastLay;
	TextView headerAllBabyText, headerNewText, headerDiscountText, headerBroadcastText;
	private RelativeLayout eventPicTitleLay;
	RelativeLayout todaysRecommendLay;
	/**
	 * Three fixed recommendation slots; each slot's layout, image, name and price views are filled
	 * together by one bindRecommendGoods call.
	 */
	RelativeLayout recommendGoodsLay, recommendGoodsLay2, recommendGoodsLay3;
	private ImageView eventPic;
	ImageView recommendGoodsImage, recommendGoodsImage2, recommendGoodsImage3;
	TextView recommendGoodsContent, recommendGoodsContent2, recommendGoodsContent3;
	TextView recommendGoodsPrice, recommendGoodsPrice2, recommendGoodsPrice3;
	TextView recommendedNameText;
	RelativeLayout categoryLay;
	LinearLayout categoryGallery;
	/**
	 * Holds "storehome" or "contactseller", set by setPrimaryItem and by the collect listeners. It
	 * is passed to requestStoreInfo and toggleCollect so the response is tied to the page that
	 * asked, and onRestart reuses it.
	 */
	String currentRequest;
	
	
	
	private ViewPager pager;
	private TextView titleTab1,titleTab2,titleTab3;
	/**
	 * Holds exactly the three page roots in tab order once setupPager runs. The adapter adds and
	 * removes these same instances instead of inflating new ones, so the widget fields bound from
	 * them stay valid.
	 */
	private ArrayList<View> pageViews;
	
	private View homePageView,allGoodsView,contactView;
	/**
	 * headerView becomes the home list's header and loadingView its footer. Both are inflated
	 * without a parent because ListView attaches them itself.
	 */
	private View headerView,loadingView;
	
	
	// home page view
	private RelativeLayout homeBackLay;
	private TextView homeTitleText;
	
	
	TextView noGoodsText;
	LinearLayout loadingLay;
	ListView homeListView;
	NewPullToRefreshView homeRefreshView;
	
	ImageView headerImage, headerLogo;
	TextView headerNameText, headerFansText, collectText;
	private RelativeLayout headerAllBabyLay, headerNewLay, headerDiscountLay;
	
	/**
	 * Names the page being left when setPrimaryItem switches pages, and is the tag given to
	 * PageStatistics.onPageEnd. It stays "" until a real page has been recorded.
	 */
	private String currentPageTag = "";
	private String storeName = "";
	/**
	 * Mirrors the last "collect" value bound by bindStoreInfo, where only "Y" gives true. Both
	 * collect buttons share it, so toggleCollect chooses between delete and add from this one
	 * flag.
	 */
	private boolean collected = false;
	
	/**
	 * Cached server results for the home page. Null means not loaded yet, and that is what
	 * setPrimaryItem checks before it sends a request.
	 */
	LinkedTreeMap<String, Object> storeInfo = null;
	ArrayList<LinkedTreeMap<String, Object>> recommendGoodsList = null;
	LinkedTreeMap<String, Object> eventInfo = null;
	ArrayList<LinkedTreeMap<String, Object>> categoryList = null;
	
	/**
	 * Each flag is set just before its request is sent, so a repeat visit while the data is still
	 * null does not send a second request. loadEventBanner clears eventRequested itself when it
	 * finishes.
	 */
	boolean homeRequested = false;
	boolean eventRequested = false;
	boolean recommendRequested = false;
	boolean categoryRequested = false;
	boolean newGoodsRequested = false;
	boolean firstLoad = true;
	// home page view end
	
	StoreProductAdapter headerGoodsAdapter;

	// all goods view
	private RelativeLayout allGoodsBackLay;
	private TextView allGoodsTitleText;
	ListView allGoodsListView;
	NewPullToRefreshView allGoodsRefreshView;
	StoreProductAdapter allGoodsAdapter;
	private View allGoodsLoadingView;
	LinearLayout allGoodsLoadingLay;
	TextView allGoodsNoGoodsText;
	/**
	 * Same guard as the home flags, applied to the GLIST request of the all-goods page.
	 */
	boolean allGoodsRequested = false;
	boolean allGoodsFirstLoad = true;
	
	// all goods view end
	
	
	// contact view
	private RelativeLayout contactBackLay;
	private TextView contactTitleText;
	
	ImageView contactLogo;
	TextView contactNameText;
	TextView contactCollectText, contactFansText,contactAllBabyText, contactNewText, contactDiscountText, contactBroadcastText;
	private RelativeLayout contactAllBabyLay, contactNewLay, contactDiscountLay, contactBroadcastLay;
	TextView contactIntroText, contactAddressText;
	TextView contactShopkeeperText, contactTelephoneText;
	private ImageView contactShopkeeperLogo, contactTelephoneLogo, contactQrcodeLogo;
	// contact view end
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
  		setContentView(R.layout.home_store);
  		
  		// Clearing these shared lists makes setPrimaryItem treat them as missing. The first visits
  		// to the home and all-goods pages therefore request fresh lists instead of reusing lists
  		// left in GlobalData by an earlier screen.
  		GlobalData.allGoodsList = null;
  		
  		GlobalData.newGoodsList = null;
  		
 
  		// Tabs must be bound before setupPager, which dereferences pager.
  		bindTabViews();
  		
		// The extra replaces the "" default only when it is non-empty. It must be read before
		// initHomePage, which copies storeName into the home title.
		String storeNameExtra = getIntent().getStringExtra("store_name");
		if(storeNameExtra!= null && !storeNameExtra.equals("") && storeNameExtra.length() != 0){
			storeName = storeNameExtra;
		}
		
		initHomePage();
		
		initAllGoodsPage();
		
		initContactPage();
		
		
		// Runs last because it collects the three root views built by the init methods; calling it
		// earlier would put null pages into the pager.
		setupPager();
	}
	
	@Override
    protected void onStart() {
  		super.onStart();
  		// Makes the pager re-query HomePagerAdapter. Because getItemPosition keeps the default,
  		// the three page views are kept in place rather than re-created.
  		pager.getAdapter().notifyDataSetChanged();
	}
	
	@Override
	protected void onRestart() {
 		super.onRestart();
 		
 		
 		// On returning to this activity, for example from the LoginActivity that toggleCollect
 		// starts, store info is fetched again with no loading view. The collect state and counts
 		// then reflect any change made elsewhere.
 		requestStoreInfo(this, null, true, currentRequest);
	}
	
	
	/**
	 * Tab 0 starts highlighted to match the pager's first page, and each title gets a listener
	 * carrying its page index.
	 */
	private void bindTabViews(){
		
		pager = (ViewPager) findViewById(R.id.store_pager);
		titleTab1 = (TextView) findViewById(R.id.store_title);
		titleTab2 = (TextView) findViewById(R.id.store_title2);
		titleTab3 = (TextView) findViewById(R.id.store_title3);
		titleTab1.setTextColor(0xff66d5de);
		titleTab1.setFocusable(true);
		titleTab1.setOnClickListener(new TabClickListener(0));
		titleTab2.setOnClickListener(new TabClickListener(1));
		titleTab3.setOnClickListener(new TabClickListener(2));
	}
	
	/**
	 * All three titles are reset to the normal font color first, so exactly one tab is highlighted
	 * afterwards. An index outside 0 to 2 leaves none highlighted.
	 */
	private void highlightTab(int tabIndex) {
		titleTab1.setTextColor(getResources().getColor(R.color.font_color));
		titleTab2.setTextColor(getResources().getColor(R.color.font_color));
		titleTab3.setTextColor(getResources().getColor(R.color.font_color));
		switch (tabIndex) {
		case 0:
			titleTab1.setTextColor(0xff66d5de);
			break;
		case 1:
			titleTab2.setTextColor(0xff66d5de);
			break;
		case 2:
			titleTab3.setTextColor(0xff66d5de);
			break;
		}
	}
	
	/**
	 * Inflates the home page with its list header and footer and binds every header widget. It
	 * wires HomeActionListener codes 0 to 5 and 7; code 6 belongs to the all-goods back button.
	 */
	private void initHomePage(){
		
		LayoutInflater mInflater = getLayoutInflater();
		homePageView = mInflater.inflate(R.layout.store_home_page, null);
		
		headerView = mInflater.inflate(R.layout.storehome_headlan, null);
		loadingView = mInflater.inflate(R.layout.loading_lay, null);
		
		
		homeBackLay = (RelativeLayout)homePageView.findViewById(R.id.left_return_btn);
		homeBackLay.setVisibility(View.VISIBLE);
		homeTitleText = (TextView)homePageView.findViewById(R.id.title_name);
		homeTitleText.setVisibility(View.VISIBLE);
		homeTitleText.setText(storeName);
		
		
		loadingLay = (LinearLayout)loadingView.findViewById(R.id.loading_lay);
		noGoodsText = (TextView)loadingView.findViewById(R.id.noGoods);
		
		homeListView = (ListView)homePageView.findViewById(R.id.storehome_lay_list);
		homeRefreshView = (NewPullToRefreshView)homePageView.findViewById(R.id.storehome_PullToRefreshView);
		
		
		// The header and footer are added before any adapter is set on the list, as older ListView
		// versions require. The store header sits above the goods rows and the loading row below
		// them.
		homeListView.addHeaderView(headerView);
		
		
		homeListView.addFooterView(loadingView);
		
		homeListView.setOnScrollListener(new StoreHomeScrollListener(this));
		
		
		headerImage = (ImageView)headerView.findViewById(R.id.storehome_header_imag);
		headerLogo = (ImageView)headerView.findViewById(R.id.storehome_header_log);
		headerNameText = (TextView)headerView.findViewById(R.id.storehome_header_name);
		headerFansText = (TextView)headerView.findViewById(R.id.storehome_header_fans);
		collectText = (TextView)headerView.findViewById(R.id.storehome_collection);
		
		headerAllBabyLay = (RelativeLayout)headerView.findViewById(R.id.storehome_header_allbaby_lay);
		headerNewLay = (RelativeLayout)headerView.findViewById(R.id.storehome_header_new_lay);
		headerDiscountLay = (RelativeLayout)headerView.findViewById(R.id.storehome_header_discount_lay);
		headerBroadcastLay = (RelativeLayout)headerView.findViewById(R.id.storehome_header_broadcast_lay);
		
		headerAllBabyText = (TextView)headerView.findViewById(R.id.storehome_header_allbaby);
		headerNewText = (TextView)headerView.findViewById(R.id.storehome_header_new);
		headerDiscountText = (TextView)headerView.findViewById(R.id.storehome_header_discount);
		headerBroadcastText = (TextView)headerView.findViewById(R.id.storehome_header_broadcast);
		
		eventPicTitleLay = (RelativeLayout)headerView.findViewById(R.id.event_pic_title);
		eventPic =  (ImageView)headerView.findViewById(R.id.event_pic);
		
		
		
		todaysRecommendLay = (RelativeLayout)headerView.findViewById(R.id.todays_recommendation_lay);
		
		recommendGoodsLay = (RelativeLayout)headerView.findViewById(R.id.recommend_goods_lay);
		recommendGoodsLay2 = (RelativeLayout)headerView.findViewById(R.id.recommend_goods_lay2);
		recommendGoodsLay3 = (RelativeLayout)headerView.findViewById(R.id.recommend_goods_lay3);
		
		recommendGoodsImage = (ImageView)headerView.findViewById(R.id.recommend_goods_imag);
		recommendGoodsImage2 = (ImageView)headerView.findViewById(R.id.recommend_goods_imag2);
		recommendGoodsImage3 = (ImageView)headerView.findViewById(R.id.recommend_goods_imag3);
		
		recommendGoodsContent = (TextView)headerView.findViewById(R.id.recommend_goods_content);
		recommendGoodsContent2 = (TextView)headerView.findViewById(R.id.recommend_goods_content2);
		recommendGoodsContent3 = (TextView)headerView.findViewById(R.id.recommend_goods_content3);
		
		recommendGoodsPrice = (TextView)headerView.findViewById(R.id.recommend_goods_price);
		recommendGoodsPrice2 = (TextView)headerView.findViewById(R.id.recommend_goods_price2);
		recommendGoodsPrice3 = (TextView)headerView.findViewById(R.id.recommend_goods_price3);
		
		categoryLay = (RelativeLayout)headerView.findViewById(R.id.category_lay);
		categoryGallery = (LinearLayout)headerView.findViewById(R.id.storehome_category_gallery);
		
		recommendedNameText = (TextView)headerView.findViewById(R.id.storehome_recommended_name);

		
		
		homeBackLay.setOnClickListener(new HomeActionListener(0));
		collectText.setOnClickListener(new HomeActionListener(1));
		headerAllBabyLay.setOnClickListener(new HomeActionListener(2));
		headerNewLay.setOnClickListener(new HomeActionListener(3));
		headerDiscountLay.setOnClickListener(new HomeActionListener(4));
		headerBroadcastLay.setOnClickListener(new HomeActionListener(5));
		eventPic.setOnClickListener(new HomeActionListener(7));
	}

	
	/**
	 * Builds a body shaped like {"request":"STOREINFO","param":{"mid":…,"uid":…,"token":…}} and
	 * runs it through StoreInfoTask. The from tag, the task and the context are handed to
	 * StoreInfoCallback. viewGroup may be null, as in the call from onRestart.
	 */
	public void requestStoreInfo(final Context context, final ViewGroup viewGroup, boolean showLoading, final String from){
 		
 		HashMap<String, Object> param = new HashMap<String, Object>();
 		param.put("mid", StoreConfig.mid);
 		param.put("uid", StoreConfig.uid);
 		// Only a non-empty login token is sent. Guests send "", so the token key is present in
 		// every request.
 		if(GlobalData.userInfo != null && GlobalData.userInfo.get("token") != null
 				&& GlobalData.userInfo.get("token").length() != 0){
 			param.put("token", GlobalData.userInfo.get("token"));
 		}
 		else{
 			param.put("token", "");
 		}
 		

 		HashMap<String, Object> postParam = new HashMap<String, Object>();
 		postParam.put("request", "STOREINFO");
 		postParam.put("param", param);
 		
 		
		String postStr = JsonUtil.toJson(postParam);
		StoreInfoTask storeInfoRequest = new StoreInfoTask("", context, viewGroup, postStr, showLoading);
		
		
		storeInfoRequest.execute(new StoreInfoCallback(this, storeInfoRequest, from, context));

 	}
	
	/**
	 * Fills any page's header widgets from one store map. Each text field is written only when its
	 * value is non-null and non-empty, so a missing key leaves the previous text in place. The
	 * "collect" value sets both the button's look and the shared collected flag; only the exact
	 * string "Y" counts, so "N", "y", an empty value or an absent key all give the follow style.
	 */
	public void bindStoreInfo(ImageView logo, TextView storeNameText, TextView storeFansText, TextView storeGoodsText
			, TextView storeNewText, TextView storeDiscountText, TextView storeBroadcastText
			, TextView storeCollectText, LinkedTreeMap<String, Object> storeInfo){
		
		if(storeInfo != null && storeInfo.size() != 0 && !storeInfo.equals("")){
			
			if(storeInfo.get("pic") != null && !storeInfo.get("pic").equals("") 
					&& storeInfo.get("pic").toString().length() != 0){
				loadImage(storeInfo.get("pic").toString(), logo, ImageView.ScaleType.FIT_CENTER);
			}
			
			if(storeInfo.get("app_name") != null && !storeInfo.get("app_name").equals("") 
					&& storeInfo.get("app_name").toString().length() != 0){
				storeNameText.setText(storeInfo.get("app_name").toString());
			}
			
			if(storeInfo.get("fans") != null && !storeInfo.get("fans").equals("") 
					&& storeInfo.get("fans").toString().length() != 0){
				storeFansText.setText(storeInfo.get("fans").toString());
			}
			
			if(storeInfo.get("goods") != null && !storeInfo.get("goods").equals("") 
					&& storeInfo.get("goods").toString().length() != 0){
				storeGoodsText.setText(storeInfo.get("goods").toString());
			}
			
			
			if(storeInfo.get("newIn") != null && !storeInfo.get("newIn").equals("") 
					&& storeInfo.get("newIn").toString().length() != 0){
				storeNewText.setText(storeInfo.get("newIn").toString());
			}
			
			if(storeInfo.get("discount") != null && !storeInfo.get("discount").equals("") 
					&& storeInfo.get("discount").toString().length() != 0){
				storeDiscountText.setText(storeInfo.get("discount").toString());
			}
			
			if(storeInfo.get("news") != null && !storeInfo.get("news").equals("") 
					&& storeInfo.get("news").toString().length() != 0){
				storeBroadcastText.setText(storeInfo.get("news").toString());
			}
			
			if(storeInfo.get("collect") != null && !storeInfo.get("collect").equals("") 
					&& storeInfo.get("collect").toString().length() != 0 && storeInfo.get("collect").toString().equals("Y")){
				collected = true;
				// Bounds are set explicitly because setCompoundDrawables, unlike
				// setCompoundDrawablesWithIntrinsicBounds, draws nothing for a drawable without
				// bounds. The drawable's minimum size is used as its size.
				Drawable cancelCollect = getResources().getDrawable(R.drawable.haveyes);
				cancelCollect.setBounds(0, 0,
						cancelCollect.getMinimumWidth(),
						cancelCollect.getMinimumHeight());
				storeCollectText.setCompoundDrawables(cancelCollect, null, null,
						null);
				storeCollectText.setText(getResources().getString(
						R.string.already_collected));
				storeCollectText.setTextColor(0xff838281);
				storeCollectText.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.shape_corner4));
			}
			else{
				collected = false;
				Drawable collect = getResources().getDrawable(
						R.drawable.focuson);
				collect.setBounds(0, 0, collect.getMinimumWidth(),
						collect.getMinimumHeight());
				storeCollectText.setCompoundDrawables(collect, null, null, null);
				storeCollectText.setText(getResources()
						.getString(R.string.focus_on));
				storeCollectText.setTextColor(Color.WHITE);
				storeCollectText.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.ellipse_red_background_bg2));
			}
		}
		
	}
	
	/**
	 * Reads the event JSON from EventCache rather than from the network. The banner is hidden
	 * unless the JSON carries code 1000 and a result map with a non-empty "picture". The raw JSON,
	 * possibly null, is returned.
	 */
	public String loadEventBanner(){
		String eventJson = EventCache.getEventJson();
		if(eventJson == null || eventJson.equals("")){
			eventPicTitleLay.setVisibility(View.GONE);
		}
		else{
			
			HashMap<String, Object> eventResult = JsonUtil.fromJson(eventJson, new StoreEventTypeToken(this));
			if(eventResult == null || eventResult.get("code") == null || eventResult.get("code").equals("")
					 || Double.valueOf(eventResult.get("code").toString()).intValue() != 1000 ){
				eventPicTitleLay.setVisibility(View.GONE);
			}
			else{
				// The cast expects "result" to be a JSON object, which Gson builds as a
				// LinkedTreeMap inside a map result.
				LinkedTreeMap<String, Object> eventInformation = (LinkedTreeMap<String, Object>)eventResult.get("result");
				
				if(eventInfo == null){
					eventInfo = eventInformation;
				}
				else{
					
					eventInfo.remove(eventInfo);
					eventInfo = eventInformation;
					
				}
				if(eventInfo == null || eventInfo.size() == 0 || eventInfo.equals("") ||
						eventInfo.get("picture") == null || eventInfo.get("picture").equals("")){
					eventPicTitleLay.setVisibility(View.GONE);
				}
				else{
					eventPicTitleLay.setVisibility(View.VISIBLE);
					
					// FIT_XY stretches the event picture to fill the banner bounds.
					loadImage(eventInfo.get("picture").toString(), eventPic, ImageView.ScaleType.FIT_XY);
				}
			}
		}
		// Cleared at the end of every branch, so a later visit that still finds eventInfo null
		// reads the cache again.
		eventRequested = false;
		return eventJson;
	}
	
	/**
	 * Sends a WEEK request carrying only uid. WeekGoodsCallback receives the activity, the task
	 * and the context.
	 */
	public void requestWeekGoods(final Context context, final ViewGroup viewGroup, boolean showLoading){

	 	HashMap<String, Object> param = new HashMap<String, Object>();
	 	param.put("uid", StoreConfig.uid);
	 	
	 	HashMap<String, Object> postParam = new HashMap<String, Object>();
	 	postParam.put("request", "WEEK");
	 	postParam.put("param", param);
	 	
		String postStr = JsonUtil.toJson(postParam);
		
		WeekGoodsTask weekRecommendRequest = new WeekGoodsTask("", context, viewGroup, postStr, showLoading);
		weekRecommendRequest.execute(new WeekGoodsCallback(this, weekRecommendRequest, context));

	}
	
	/**
	 * Binds one recommendation slot from the entry at position. Callers must pass a position below
	 * the list size, since get(position) is not range-checked. The slot is made visible even when
	 * the list is null or empty; in that case its views keep their layout defaults and no click
	 * listener is set.
	 */
	public void bindRecommendGoods(final Context context, final int position, ImageView img, TextView title
			, TextView goodsPriceText, RelativeLayout recommendGoodsLay
			, final ArrayList<LinkedTreeMap<String, Object>> recommendGoodsList){
		
		recommendGoodsLay.setVisibility(View.VISIBLE);

		if(recommendGoodsList != null && recommendGoodsList.size() != 0 
				&& !recommendGoodsList.equals("")){

			if(recommendGoodsList.get(position).get("picture") != null 
					&& !recommendGoodsList.get(position).get("picture").equals("")
					&& recommendGoodsList.get(position).get("picture").toString().length() != 0){
				loadImage(recommendGoodsList.get(position).get("picture").toString(), img, ImageView.ScaleType.FIT_CENTER);
			}
			if(recommendGoodsList.get(position).get("name") != null 
					&& !recommendGoodsList.get(position).get("name").equals("")
					&& recommendGoodsList.get(position).get("name").toString().length() != 0){
				title.setText(recommendGoodsList.get(position).get("name").toString());
			}
			// The price shown is dprice when it parses to a non-zero number, otherwise price.
			// Example: dprice "0" with price "59" shows the currency symbol followed by "59",
			// while dprice "45.5" shows "45.5" whatever price holds. A dprice that is not a number
			// throws NumberFormatException in parseFloat.
			if(recommendGoodsList.get(position).get("dprice") != null 
					&& !recommendGoodsList.get(position).get("dprice").equals("")
					&& recommendGoodsList.get(position).get("dprice").toString().length() != 0 
					&& Float.parseFloat(recommendGoodsList.get(position).get("dprice").toString()) != 0){
				goodsPriceText.setText(context.getResources().getString(R.string.currency_symbol) + recommendGoodsList.get(position).get("dprice").toString());
			}
			else if(recommendGoodsList.get(position).get("price") != null && 
					recommendGoodsList.get(position).get("price").toString().length() != 0
					&& !recommendGoodsList.get(position).get("price").toString().equals("")){
				goodsPriceText.setText(context.getResources().getString(R.string.currency_symbol) + recommendGoodsList.get(position).get("price").toString());
			}
			
			
			// The listener keeps the list and the position, so it reads the entry when the slot is
			// clicked.
			recommendGoodsLay.setOnClickListener(new RecommendGoodsClickListener(this, recommendGoodsList, position, recommendGoodsLay, context));
			
		}
		
		
	}
	
	/**
	 * Sends a STORETYPE request carrying only uid. StoreTypeCallback receives the activity, the
	 * task and the context.
	 */
	public void requestStoreTypes(final Context context, final ViewGroup viewGroup, boolean showLoading){
 		
 		HashMap<String, Object> param = new HashMap<String, Object>();
 		param.put("uid", StoreConfig.uid);
 		
 		
 		HashMap<String, Object> postParam = new HashMap<String, Object>();
 		postParam.put("request", "STORETYPE");
 		postParam.put("param", param);
 		
		String postStr = JsonUtil.toJson(postParam);
		
		StoreTypeTask storeTypesRequest = new StoreTypeTask("", context, viewGroup, postStr, showLoading);
		storeTypesRequest.execute(new StoreTypeCallback(this, storeTypesRequest, context));

 	}
	
	/**
	 * Rebuilds the category strip from scratch: old items are removed first, so repeated binds do
	 * not stack duplicates. Each item is inflated against categoryGallery with attachToRoot false,
	 * which gives it LinearLayout params, and is added only after its listener is set.
	 * categoryList must be non-null, because size() is read before the per-item null checks.
	 */
	public void bindCategoryGallery(final Context context, final ArrayList<LinkedTreeMap<String, Object>> categoryList
			, LinearLayout categoryGallery){

		categoryGallery.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(context);

		for(int i = 0; i < categoryList.size(); i++){
			final View convertView = inflater.inflate(R.layout.storehome_category_lay_scroll_item, categoryGallery, false);
			
			RelativeLayout categoryItemLay = (RelativeLayout)convertView.findViewById(R.id.storehome_category_scroll_item_lay);
			
			ImageView categoryImage = (ImageView)convertView.findViewById(R.id.storehome_category_gallery_image);
			TextView categoryText = (TextView)convertView.findViewById(R.id.storehome_category_gallery_text);
			
			if(categoryList != null && categoryList.size() != 0
					&& categoryList.get(i).get("picture") != null && !categoryList.get(i).get("picture").equals("")
					&& categoryList.get(i).get("picture").toString().length() != 0){
				loadImage(categoryList.get(i).get("picture").toString(), categoryImage, ImageView.ScaleType.FIT_CENTER);
			}
			if(categoryList != null && categoryList.size() != 0
					&& categoryList.get(i).get("name") != null && !categoryList.get(i).get("name").equals("")
					&& categoryList.get(i).get("name").toString().length() != 0){
				categoryText.setText(categoryList.get(i).get("name").toString());
			}
			
			// Each listener gets its own copy of index i plus the item view, so each item opens
			// its own category.
			categoryItemLay.setOnClickListener(new CategoryItemClickListener(this, categoryList, i, convertView, context));
			categoryGallery.addView(convertView);
		}
	}
	
	/**
	 * Type 1 moves the pager to the all-goods page and highlights its tab. Types 2 and 3 open
	 * ProductListActivity, and the two lists differ only by their FROM_LAY extra. Type 4 opens
	 * MessageBoxActivity. Any other value does nothing.
	 */
	public void openSection(int type){
		switch (type) {
			case 1:
				pager.setCurrentItem(1);
				highlightTab(1);
				break;
			case 2:
				Intent newProductIntent = new Intent();
				newProductIntent.setClass(this, ProductListActivity.class);
				newProductIntent.putExtra("FROM_LAY", "store_new_product");
				startActivity(newProductIntent);
				break;
			case 3:
				Intent discountIntent = new Intent();
				discountIntent.setClass(this, ProductListActivity.class);
				discountIntent.putExtra("FROM_LAY", "store_discount_product");
				startActivity(discountIntent);
				break;
			case 4:
				Intent messageIntent = new Intent();
				messageIntent.setClass(this, MessageBoxActivity.class);
				messageIntent.putExtra("FROM_LAY", "store_message");
				startActivity(messageIntent);
				break;
				
				default:
					break;
		}
	}
	
	/**
	 * When the store is not collected, users without a token are sent to LoginActivity with "from"
	 * set to HomeStoreActivity, and nothing is posted. Otherwise AFAV is posted. Both request
	 * bodies carry mid, oid taken from StoreConfig.uid, type "2" and the token, and the callback
	 * receives the page tag.
	 */
	public void toggleCollect(boolean collectStatus, String tag){
		
		// collectStatus true means the store is currently collected, so this removes it with
		// FAVDEL, from the store home or the contact page.
		if(collectStatus){
			// A tag other than the two page tags posts nothing.
			if(tag.equals("storehome") || tag.equals("contactseller")){
	 			// del
				HashMap<String, Object> param = new HashMap<String, Object>();
				param.put("mid", StoreConfig.mid);
				param.put("oid", StoreConfig.uid);		
				param.put("type", "2");
				param.put("token",  GlobalData.userInfo.get("token"));
				
				
				HashMap<String, Object> postParam = new HashMap<String, Object>();
				postParam.put("request", "FAVDEL");
				postParam.put("param", param);
				
				
				String postStr = JsonUtil.toJson(postParam);
				final CancelFavoriteTask cancelCollectRequest = new CancelFavoriteTask("", HomeStoreActivity.this, null, postStr);
				
		 		cancelCollectRequest.execute(new CancelCollectCallback(this, tag));
			}
			
		}
		else{
			// A missing or empty token counts as not logged in, so the method returns before
			// building a request. When the user comes back, onRestart fetches store info again.
			if(GlobalData.userInfo == null || GlobalData.userInfo.get("token") == null
	 				|| GlobalData.userInfo.get("token").length() == 0){
				
		 		Intent intent = new Intent(HomeStoreActivity.this, LoginActivity.class);
		 		intent.putExtra("from", "HomeStoreActivity");
		 		startActivity(intent);
		 		
		 		return;
	 		}
			
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("mid", StoreConfig.mid);
			param.put("oid", StoreConfig.uid);		
			param.put("type", "2");
			param.put("token", GlobalData.userInfo.get("token"));
			
			HashMap<String, Object> postParam = new HashMap<String, Object>();
			postParam.put("request", "AFAV");
			postParam.put("param", param);
			
			
			String postStr = JsonUtil.toJson(postParam);
			final AddFavoriteTask collectRequest = new AddFavoriteTask("", HomeStoreActivity.this, null, postStr);
	 		collectRequest.execute(new AddCollectCallback(this, tag));

	 	}
	}


	/**
	 * Builds the all-goods page: the back button uses HomeActionListener code 6, and a loading row
	 * is the only footer. Unlike the home page, the list gets no header.
	 */
	private void initAllGoodsPage(){

		LayoutInflater mInflater = getLayoutInflater();
		allGoodsView = mInflater.inflate(R.layout.store_all_goods, null);
		
		allGoodsBackLay = (RelativeLayout)allGoodsView.findViewById(R.id.left_return_btn);
		allGoodsBackLay.setVisibility(View.VISIBLE);
		allGoodsTitleText = (TextView)allGoodsView.findViewById(R.id.title_name);
		allGoodsTitleText.setVisibility(View.VISIBLE);
		allGoodsTitleText.setText(getResources().getString(R.string.all_goods));
		
		allGoodsBackLay.setOnClickListener(new HomeActionListener(6));
		
		allGoodsLoadingView = mInflater.inflate(R.layout.loading_lay, null);
		allGoodsLoadingLay = (LinearLayout)allGoodsLoadingView.findViewById(R.id.loading_lay);
		allGoodsNoGoodsText = (TextView)allGoodsLoadingView.findViewById(R.id.noGoods);

		allGoodsRefreshView = (NewPullToRefreshView)allGoodsView.findViewById(R.id.allgoods_PullToRefreshView);
		allGoodsListView = (ListView)allGoodsView.findViewById(R.id.store_allgoods_listview);

		allGoodsListView.addFooterView(allGoodsLoadingView);

		allGoodsListView.setOnScrollListener(new AllGoodsScrollListener(this));
	}
	
	/**
	 * Generic goods-list request. from is both the "request" name (NEWGOOD for the home page's new
	 * goods and GLIST for all goods, as setPrimaryItem calls it) and the key handed to
	 * GoodsListTask and GoodsListCallback. id and action go into param unchanged; the home page
	 * passes id "0" and the all-goods page passes "".
	 */
	public void requestGoodList(final Context context, String id, String action, final String from, final ViewGroup viewGroup, boolean needloading){

	 	HashMap<String, Object> param = new HashMap<String, Object>();
	 	param.put("uid", StoreConfig.uid);
	 	param.put("mid", StoreConfig.mid);

	 	param.put("id", id);
	 	param.put("action", action);
	 	
	 	HashMap<String, Object> postParam = new HashMap<String, Object>();
	 	postParam.put("request", from);
	 	postParam.put("param", param);
		String postStr = JsonUtil.toJson(postParam);

		
		GoodsListTask goodsRequest = new GoodsListTask("", context, viewGroup, from, postStr, needloading);
		
		goodsRequest.execute(new GoodsListCallback(this, from, context, goodsRequest, needloading));

	}

	/**
	 * Builds the contact page and wires ContactActionListener codes 0 to 8 to the collect button,
	 * the four section rows, the shopkeeper, phone and QR icons, and the back button.
	 */
	private void initContactPage(){
		LayoutInflater mInflater = getLayoutInflater();
		contactView = mInflater.inflate(R.layout.store_contactseller, null);
		
		contactBackLay = (RelativeLayout)contactView.findViewById(R.id.left_return_btn);
		contactBackLay.setVisibility(View.VISIBLE);
		contactTitleText = (TextView)contactView.findViewById(R.id.title_name);
		contactTitleText.setVisibility(View.VISIBLE);
		contactTitleText.setText(getResources().getString(R.string.shop_introduction));
		
		contactLogo = (ImageView)contactView.findViewById(R.id.store_contactseller_header_log);
		contactNameText = (TextView)contactView.findViewById(R.id.store_contactseller_header_name);
		contactCollectText = (TextView)contactView.findViewById(R.id.store_collection);
		
		contactFansText = (TextView)contactView.findViewById(R.id.store_header_fans_num);
		
		contactAllBabyText = (TextView)contactView.findViewById(R.id.store_contactseller_allbaby);
		contactNewText = (TextView)contactView.findViewById(R.id.store_contactseller_new);
		contactDiscountText = (TextView)contactView.findViewById(R.id.store_contactseller_discount);
		contactBroadcastText = (TextView)contactView.findViewById(R.id.store_contactseller_broadcast);
		
		contactAllBabyLay = (RelativeLayout)contactView.findViewById(R.id.store_contactseller_allbaby_lay);
		contactNewLay = (RelativeLayout)contactView.findViewById(R.id.store_contactseller_new_lay);
		contactDiscountLay = (RelativeLayout)contactView.findViewById(R.id.store_contactseller_discount_lay);
		contactBroadcastLay = (RelativeLayout)contactView.findViewById(R.id.store_contactseller_broadcast_lay);
		
		contactIntroText = (TextView)contactView.findViewById(R.id.store_introduce_content);
		
		contactAddressText = (TextView)contactView.findViewById(R.id.store_introduce_address_content);
		contactShopkeeperText = (TextView)contactView.findViewById(R.id.store_shopkeeper);
		contactShopkeeperLogo = (ImageView)contactView.findViewById(R.id.store_shopkeeper_log);
		contactTelephoneText = (TextView)contactView.findViewById(R.id.store_service_telephone);
		contactTelephoneLogo = (ImageView)contactView.findViewById(R.id.store_service_telephone_log);
		contactQrcodeLogo = (ImageView)contactView.findViewById(R.id.store_qrcode_log);
		
		
		contactCollectText.setOnClickListener(new ContactActionListener(0));
		contactAllBabyLay.setOnClickListener(new ContactActionListener(1));
		contactNewLay.setOnClickListener(new ContactActionListener(2));
		contactDiscountLay.setOnClickListener(new ContactActionListener(3));
		contactBroadcastLay.setOnClickListener(new ContactActionListener(4));
		contactShopkeeperLogo.setOnClickListener(new ContactActionListener(5));
		contactTelephoneLogo.setOnClickListener(new ContactActionListener(6));
		contactQrcodeLogo.setOnClickListener(new ContactActionListener(7));
		contactBackLay.setOnClickListener(new ContactActionListener(8));
	}
	
	/**
	 * The order of the adds fixes page indices 0, 1 and 2, which TabClickListener, selectPage,
	 * setPrimaryItem and openSection(1) all rely on.
	 */
	private void setupPager(){
		
		pageViews = new ArrayList<View>();
		
		pageViews.add(homePageView);
		pageViews.add(allGoodsView);
		pageViews.add(contactView);
		
		pager.setAdapter(new HomePagerAdapter());
		// Selecting page 0 here loads nothing by itself; data loading happens in setPrimaryItem.
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new PageChangeListener());
	}
	
	
	private class TabClickListener implements View.OnClickListener {
		private int tabIndex = 0;

		public TabClickListener(int index) {
			tabIndex = index;
		}

		public void onClick(View view) {
			pager.setCurrentItem(tabIndex);
			highlightTab(tabIndex);
		}
	}
	
	
	/**
	 * Serves the fixed pageViews list and runs per-page loading when a page becomes primary.
	 * pageIndex starts at 100, which matches no page, so the first setPrimaryItem call for
	 * position 0 always counts as a change and starts the home loads.
	 */
	class HomePagerAdapter extends PagerAdapter
	{
		String currentTag = "storehome";
		private int pageIndex = 100;
		
		@Override
		
		public int getCount() {
			return pageViews.size();
		}
		
		public int getPageIndex() {
			return pageIndex;
		}
		
		/**
		 * Maps the index to the tag in GlobalData.storePage, which onPageStart later reads, then
		 * stores the index. An index outside 0 to 2 leaves storePage unchanged.
		 */
		public void selectPage(int pageIndex) {
			switch (pageIndex) {
			case 0:
				GlobalData.storePage = "storehome";
				break;
			case 1:
				GlobalData.storePage = "allgoods";
				break;
			case 2:
				GlobalData.storePage = "contactseller";
				break;
			default:
				break;
			}
			this.pageIndex = pageIndex;
		}
		 
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// An identity comparison is enough, because instantiateItem returns the page view
			// itself as the key.
			return view == object;
		}
		
		 @Override
		 public int getItemPosition(Object object) {
		  // The default returns POSITION_UNCHANGED, so the notifyDataSetChanged call in onStart
		  // keeps the existing pages.
		  return super.getItemPosition(object);
		 }
		 
		 @Override
		 public void destroyItem(View container, int position, Object object) {
		  ((ViewPager) container).removeView(pageViews.get(position));
		 }
		 
		 
		 /**
		  * Adds the prebuilt view for this position and returns that view as its key. destroyItem
		  * removes the same instance, so a page can be attached and detached repeatedly without
		  * losing its widget state.
		  */
		 @Override
		 public Object instantiateItem(View container, int position) {
		  ((ViewPager) container).addView(pageViews.get(position));
		  return pageViews.get(position);
		 }
		 
		 // 当前点击的page
		 @Override
		 public void setPrimaryItem(View container, int position, Object object) {
			// ViewPager calls setPrimaryItem on each populate pass, often repeatedly for the same
			// page. The body therefore runs only when position differs from the stored pageIndex.
			super.setPrimaryItem(container, position, object);
			Log.i("setPrimaryItem", "position==" + position);
			// The tag switch reads pageIndex before selectPage overwrites it, so currentPageTag
			// names the previous page. Example: moving from 0 to 2 ends statistics for "storehome"
			// and then starts "contactseller". On the first call pageIndex is 100, no case
			// matches, and onPageEnd receives "".
			if(getPageIndex() != position){
				// remember the tag of the page being left
				switch (pageIndex) {
				case 0:
					currentPageTag = "storehome";
					break;
				case 1:
					currentPageTag = "allgoods";
					break;
				case 2:
					currentPageTag = "contactseller";
					break;
				}
				// Must run before the switch below and before onPageStart at the end, both of
				// which depend on the values it sets.
				selectPage(position); // save new page index
				
				switch (position) {
					case 0:
						PageStatistics.getInstance().onPageEnd(currentPageTag,
		                      HomeStoreActivity.this);
						
						// Both footer indicators are hidden on every entry, so a loading row or
						// empty message left from an earlier visit does not remain.
						loadingLay.setVisibility(View.GONE);
						noGoodsText.setVisibility(View.GONE);
						// The first visit requests store info into the home page. Later visits
						// bind the cached map to the header widgets and stretch a non-empty
						// "brand" picture over the top image; an empty map binds nothing.
						if(storeInfo == null && !homeRequested){
							homeRequested = true;
							currentRequest = "storehome";
				         	requestStoreInfo(HomeStoreActivity.this, (ViewGroup)homePageView, false, currentRequest);
				        }
						else{
							currentRequest = "storehome";
							if(storeInfo != null && storeInfo.size() != 0){
								bindStoreInfo(headerLogo, headerNameText, headerFansText, headerAllBabyText,
										headerNewText, headerDiscountText, headerBroadcastText, collectText, storeInfo);
								if(storeInfo != null && storeInfo.size() != 0 
										&& storeInfo.get("brand") != null 
										&& !storeInfo.get("brand").equals("")){
									loadImage(storeInfo.get("brand").toString(), 
											headerImage, ImageView.ScaleType.FIT_XY);
								}
							}
							
						}
						// Each remaining home section is requested at most once while its cache is
						// null and its flag is clear. The event banner is read synchronously, from
						// the cache.
						if(eventInfo == null && !eventRequested){
							eventRequested = true;
							loadEventBanner();
						}
						if (recommendGoodsList == null && !recommendRequested) {
							recommendRequested = true;
							requestWeekGoods(HomeStoreActivity.this, (ViewGroup)homePageView, false);
						}
						if (categoryList == null && !categoryRequested) {
							categoryRequested = true;
							requestStoreTypes(HomeStoreActivity.this, (ViewGroup)homePageView, false);
						}
						// Uses GlobalData.newGoodsList, which onCreate cleared, so the first home
						// visit always asks for NEWGOOD.
						if (GlobalData.newGoodsList == null && !newGoodsRequested) {
							newGoodsRequested = true;
							requestGoodList(HomeStoreActivity.this,  "0", "",
									"NEWGOOD",
									(ViewGroup)homePageView, false);
						}
						
						
						// The pull-to-refresh listener is attached again on every entry to the
						// page.
						homeRefreshView.setOnHeaderRefreshListener(new StoreHomeRefreshListener(HomeStoreActivity.this));
						
					
						break;
					case 1:
						PageStatistics.getInstance().onPageEnd(currentPageTag,
				                      HomeStoreActivity.this);
						allGoodsLoadingLay.setVisibility(View.GONE);
						allGoodsNoGoodsText.setVisibility(View.GONE);
						// Same guard as above for GLIST, using the list that onCreate cleared.
						if (GlobalData.allGoodsList == null && !allGoodsRequested) {
							allGoodsRequested = true;
							requestGoodList(HomeStoreActivity.this, "", "",
									"GLIST",
									(ViewGroup)allGoodsView, false);
						}
						allGoodsRefreshView.setOnHeaderRefreshListener(new AllGoodsRefreshListener(HomeStoreActivity.this));
						break;
					case 2:
						PageStatistics.getInstance().onPageEnd(currentPageTag,
				                      HomeStoreActivity.this);
						// The contact page shares storeInfo and homeRequested with the home page,
						// so whichever page is visited first makes the fetch. When data is present
						// it fills the header plus intro, address, phone and a shopkeeper line
						// taken from "app_name".
						if(storeInfo == null && !homeRequested){
							homeRequested = true;
							currentRequest = "contactseller";
							requestStoreInfo(HomeStoreActivity.this, (ViewGroup)contactView, false, currentRequest);
				        }
						else{
							currentRequest = "contactseller";
							if(storeInfo != null && storeInfo.size() != 0){
								bindStoreInfo(contactLogo, contactNameText, contactFansText, contactAllBabyText,
										contactNewText, contactDiscountText, contactBroadcastText, contactCollectText, storeInfo);
								if(storeInfo != null && storeInfo.size() != 0 
										&& storeInfo.get("info") != null 
										&& !storeInfo.get("info").equals("")){
									contactIntroText.setText(storeInfo.get("info").toString());
								}
								if(storeInfo != null && storeInfo.size() != 0 
										&& storeInfo.get("address") != null 
										&& !storeInfo.get("address").equals("")){
									contactAddressText.setText(storeInfo.get("address").toString());
								}
								if(storeInfo != null && storeInfo.size() != 0 
										&& storeInfo.get("phone") != null 
										&& !storeInfo.get("phone").equals("")){
									contactTelephoneText.setText(storeInfo.get("phone").toString());
								}
								if(storeInfo != null && storeInfo.size() != 0 
										&& storeInfo.get("app_name") != null 
										&& !storeInfo.get("app_name").equals("")){
									contactShopkeeperText.setText(storeInfo.get("app_name").toString());
								}
							}
							else{
								// A non-null but empty map triggers a fresh request here, whereas
								// the home page binds nothing in the same case.
								homeRequested = true;
								requestStoreInfo(HomeStoreActivity.this, (ViewGroup)contactView, false, currentRequest);
							}
							
						}
					
						break;
						
					default:
						break;
				}
				// Runs after each real page change, with the tag that selectPage stored.
				PageStatistics.getInstance().onPageStart(GlobalData.storePage,
	                        HomeStoreActivity.this);
			}
			
		 }
	}
	
	public class PageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageSelected(int position) {
			
			// Only the tab highlight follows swipes here; data loading is left to setPrimaryItem.
			highlightTab(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
	
	
	/**
	 * Action codes: 0 and 6 close the activity, 1 toggles collect, 2 to 5 open sections 1 to 4,
	 * and 7 opens the event.
	 */
	private class HomeActionListener implements View.OnClickListener{
	 	 
		private int actionCode = 100;
		
		public HomeActionListener(int actionCode) {
			this.actionCode = actionCode;
		}
		
		@Override
		public void onClick(View v) {
			switch (actionCode) {
			case 0:
				ClickScaleAnimation.start(homeBackLay, 0.75f);
				finish();
				break;
			case 1:
				ClickScaleAnimation.start(collectText, 0.9f);
				// Setting homeRequested keeps setPrimaryItem's first branch from sending another
				// store-info request. currentRequest carries this page's tag into toggleCollect.
				homeRequested = true;
				currentRequest = "storehome";
        	 	toggleCollect(collected, currentRequest);
				break;
			case 2:
				ClickScaleAnimation.start(headerAllBabyLay, 0.9f);
				openSection(1);
				break;
			case 3:
				ClickScaleAnimation.start(headerNewLay, 0.9f);
				openSection(2);
				break;
			case 4:
				ClickScaleAnimation.start(headerDiscountLay, 0.9f);
				openSection(3);
				break;
			case 5:
				ClickScaleAnimation.start(headerBroadcastLay, 0.9f);
				openSection(4);
				break;
			case 6:
				ClickScaleAnimation.start(allGoodsBackLay, 0.75f);
				finish();
					break;
			case 7:
				ClickScaleAnimation.start(eventPic, 0.98f);
				// MallEventActivity opens only when the banner data has a non-empty "id";
				// otherwise the tap just plays the animation.
				if(eventInfo == null || eventInfo.size() == 0 || eventInfo.equals("") || 
						eventInfo.get("id") == null || eventInfo.get("id").equals("")){
					return;
				}
				else{
					    Intent intent = new Intent();
				    	intent.setClass(HomeStoreActivity.this, MallEventActivity.class);
				    	intent.putExtra("id", eventInfo.get("id").toString());
				    	intent.putExtra("from", "homeStore");
				    	startActivity(intent);
				}
				break;
			}
		}
		
	}
	
	 /**
	  * Action codes: 0 toggles collect, 1 to 4 open sections 1 to 4, 6 dials, 7 shows the QR
	  * screen, and 8 closes the activity.
	  */
	 private class ContactActionListener implements View.OnClickListener{
			 
			private int actionCode = 100;
			
			public ContactActionListener(int actionCode) {
				this.actionCode = actionCode;
			}
			
			@Override
			public void onClick(View v) {
				switch (actionCode) {
				case 0:
					ClickScaleAnimation.start(contactCollectText, 0.9f);
					homeRequested = true;
					
					currentRequest = "contactseller";
	        	 	toggleCollect(collected, currentRequest);
					break;
				case 1:
					ClickScaleAnimation.start(contactAllBabyLay, 0.9f);
					openSection(1);
					break;
				case 2:
					ClickScaleAnimation.start(contactNewLay, 0.9f);
					openSection(2);
					break;
				case 3:
					ClickScaleAnimation.start(contactDiscountLay, 0.9f);
					openSection(3);
					break;
				case 4:
					ClickScaleAnimation.start(contactBroadcastLay, 0.9f);
					openSection(4);
					break;
					
				case 5:
					break;
				case 6:
					ClickScaleAnimation.start(contactTelephoneLogo, 0.9f);
					// The number is read from the displayed text, which setPrimaryItem fills from
					// "phone". ACTION_DIAL only opens the dialer with the number filled in and
					// places no call; empty text does nothing.
					String telephone = contactTelephoneText.getText().toString();
					if(telephone != null && !telephone.equals("") && telephone.length() != 0){
						Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + telephone));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
					
					break;
				case 7:
					ClickScaleAnimation.start(contactQrcodeLogo, 0.8f);
					// The QR screen receives the store uid and app_name, with "" when the name is
					// missing, so the extra is set in every case.
					Intent qrcodeIntent = new Intent(HomeStoreActivity.this, BarCodeTestActivity.class);
					qrcodeIntent.putExtra("from", "HomeStoreActivity");
					qrcodeIntent.putExtra("uid", StoreConfig.uid);
					if(storeInfo != null && storeInfo.get("app_name") != null && storeInfo.get("app_name").toString().length() != 0){
						qrcodeIntent.putExtra("app_name", storeInfo.get("app_name").toString());
					}
					else{
						qrcodeIntent.putExtra("app_name", "");
					}
	         		HomeStoreActivity.this.startActivity(qrcodeIntent);
					break;
				case 8:
					ClickScaleAnimation.start(contactBackLay, 0.75f);
					finish();
					break;
				}
			}
			
		}

	/**
	 * No view in this class registers the activity itself as a listener; every click goes through
	 * the inner listener classes.
	 */
	@Override
	public void onClick(View v) {
		
	}
	
	
	/**
	 * Every image goes through the application's shared image loader with its shared display
	 * options. The scale type is handed to StoreImageLoadingListener rather than set on the view
	 * here.
	 */
	void loadImage(String imgUrl, final ImageView imageView, final ImageView.ScaleType scaleType){

		 MyApplication.getInstance().imageLoader.displayImage(imgUrl, imageView
                 , MyApplication.getInstance().displayOptions
                 , new StoreImageLoadingListener(this, scaleType));
		
		}
}
