/*
 * Runs the shop's main screen as a ViewPager with five pages in fixed order: home, category,
 * brand, cart and my center. onCreate clears the shared AppData lists, shows a splash advert
 * cached in preferences, and inflates each page with its views and click listeners. setupPager
 * binds the pages last, because it needs every page view. Each time a page becomes primary,
 * TabPagerAdapter.setPrimaryItem records it in AppData.currentPage, ends and starts PageStats
 * pages, and sends that page's network tasks; boolean Requested flags keep most of those tasks to
 * one send. onStart refreshes everything that depends on login: the cart tab icon, the cart
 * contents, the my center header and the order counts.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;

import com.mx.talbetia.lord.adapter.BrandShopAdapter;
import com.mx.talbetia.lord.adapter.CategoryAdapter;
import com.mx.talbetia.lord.adapter.CategoryDetailAdapter;
import com.mx.talbetia.lord.adapter.HomeGoodsAdapter;
import com.mx.talbetia.lord.adapter.ShoppingCartAdapter;
import com.mx.talbetia.lord.cache.local.CacheReader;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.ImageCacheUtil;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.PreferenceUtil;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.data.AppData;
import com.mx.talbetia.lord.task.net.GoodsTask;
import com.mx.talbetia.lord.task.net.MallServiceTask;
import com.mx.talbetia.lord.task.net.cart.ShoppingCarTask;
import com.mx.talbetia.lord.task.net.mall.BuyEarlyTask;
import com.mx.talbetia.lord.task.net.mall.MallTypeTask;
import com.mx.talbetia.lord.task.net.mall.OrderStatusTask;
import com.mx.talbetia.lord.task.net.mall.ShopListTask;
import com.mx.talbetia.lord.task.net.mall.TypeTwoTask;
import com.mx.talbetia.lord.ui.popup.SettingsPopupWindow;
import com.mx.talbetia.lord.ui.view.DampView;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PageLauncher;
import com.mx.talbetia.lord.ui.view.PullDoorView;
import com.mx.talbetia.lord.ui.view.RoundImageView;
import com.mx.talbetia.lord.ui.view.ViewEffects;
import com.mx.talbetia.sdk.qrcode.activity.BarCodeTestActivity;
import com.mx.talbetia.sdk.stat.PageStats;
import com.mx.store8273.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Taps are handled by four inner listener classes, each built with an int type and switching on
 * it. Types that match no case do nothing, including the default of 100. The activity's own
 * onClick has an empty switch.
 */
@SuppressLint("ResourceAsColor")
public class HomeShopActivity extends BaseActivity  implements View.OnClickListener {

	/**
	 * Outer pager whose page indices 0 to 4 are shared by the tab listeners, selectTab,
	 * setCurrentPosition and setPrimaryItem. Changing the page order in setupPager means changing
	 * all of them.
	 */
	private ViewPager pager;
	/**
	 * Built once in setupPager. TabPagerAdapter adds and removes these same View instances rather
	 * than creating new ones.
	 */
	private ArrayList<View> pageViews;

	private TextView tvHintText, tvHintButton;
	/**
	 * Each tab shows its icon as a top compound drawable, swapped by setTabStyle between a plain
	 * and a highlighted version.
	 */
	private TextView homeTabText, categoryTabText, brandTabText, cartTabText, myCenterTabText;
	private View homePageView, categoryPageView, brandPageView, cartPageView;
	View myCenterPageView;
	/**
	 * Splash advert view. initSplashAd shows it only when a cached advert bitmap could be loaded.
	 */
	private PullDoorView upDoorView;

	// 商城首页上的广告头view//
	private View homeLoadingView, homeHeaderView;
	ListView homeGoodsList;
	NewPullToRefreshView homeRefreshView;
	HomeGoodsAdapter homeGoodsAdapter;

	private RelativeLayout voiceSearchLay;
	private RelativeLayout brandTitleLay2, brandTitleLay3;
	RelativeLayout earlyListeningLay;
	private RelativeLayout categoryBackLay;
	private RelativeLayout categorySearchLay;
	private RelativeLayout hotMarketLay1, hotMarketLay2, hotMarketLay3, hotMarketLay4, hotMarketLay5;
	private RelativeLayout brandRecommendedLay1, brandRecommendedLay2, brandRecommendedLay3, brandRecommendedLay4, brandRecommendedLay5, brandRecommendedLay6;
	private TextView searchEditText;
	private TextView quickEventText, quickFoodText, quickMessageText, quickQrcodeText, quickOrderText, quickMovieText, quickCollectionText, quickKefuText;
	private TextView brandTitle2Text;
	TextView brandName2Text, brandName3Text;
	TextView earlyDayText, earlyHourText, earlyMinuteText, earlySecondText, earlyDescribeText;
	TextView earlyOriginalPriceText, earlyDiscountPriceText;
	private TextView hotMarketTitleText;
	TextView hotMarketName1, hotMarketName2, hotMarketName3, hotMarketName4, hotMarketName5;
	TextView hotMarketDescribe1, hotMarketDescribe2, hotMarketDescribe3, hotMarketDescribe4, hotMarketDescribe5;
	private TextView categoryTitleText,categoryTheTitleText;
	ImageView earlyLogImage, hotMarketLogImage1, hotMarketLogImage2, hotMarketLogImage3, hotMarketLogImage4, hotMarketLogImage5;
	ImageView brandLog1, brandLog2, brandLog3, brandLog4, brandLog5, brandLog6, brandLog7;
	private ImageView recommendedGoodsImage;

	/**
	 * Created in initHomePage as a BuyEarlyHandler bound to this activity.
	 */
	Handler countdownHandler;
	private ImageView brandRecommendedImage;
	ImageView brandRecommendedImage1, brandRecommendedImage2, brandRecommendedImage3, brandRecommendedImage4, brandRecommendedImage5, brandRecommendedImage6;
	ListView categoryListView, categoryDetailListView;
	CategoryAdapter categoryAdapter;
	CategoryDetailAdapter categoryDetailAdapter;

	/** the header view of category**/
	private View categoryHeaderView;
	ImageView billboardImage;

	LinearLayout loadingLay;
	TextView noGoodsText;

	// 品牌页视图//
	private View brandHeaderView, brandLoadingView;
	private RelativeLayout brandBackLay;
	private TextView brandTheTitleText, brandTitleText;
	TextView brandRecommendedName1, brandRecommendedName2, brandRecommendedName3, brandRecommendedName4, brandRecommendedName5, brandRecommendedName6;
	NewPullToRefreshView brandRefreshView;
	BrandShopAdapter brandShopAdapter;
	TextView brandNoGoodsText;
	LinearLayout brandLoadingLay;
	ListView brandListView;

	// 购物车视图//
	private RelativeLayout cartBackLay;
	RelativeLayout cartEditorLay, cartEmptyLay;
	private TextView cartTheTitleText, cartTitleText;
	TextView cartEditorText;
	private TextView cartGoShoppingText;
	ListView cartListView;
	CheckBox cartSelectAllBox;
	RelativeLayout cartBottomLay, cartBuyLay, cartPriceTitleLay, cartIntegralTitleLay;
	TextView cartBuyNumText, cartSumPriceTitleText, cartSumPriceText, cartSumPriceTitle2Text, cartSumIntegralText;
	ShoppingCartAdapter cartAdapter;
	Handler cartHandler;
	/**
	 * The cart totals below are sent as the extras "sum", "sum_balance" and "sum_integral" when
	 * the buy button opens MyCheckOrderActivity.
	 */
	float cartSumPrice;
	int cartBuyCount;
	int cartSumBalance;
	int cartSumIntegral;
	ArrayList<String> selectedIds = new ArrayList<>();

	// 我的视图//
	private SettingsPopupWindow myCenterMenu;
	private Handler myCenterHandler;
	TextView setUpText, accountNumText;
	private RelativeLayout myCenterHeadLay;
	RoundImageView headImage;
	private RelativeLayout statePayLay, stateDeliveryLay, stateGoodsLay, stateEvaluationLay, stateRefundLay;
	TextView statePayNumText, stateDeliveryNumText, stateGoodsNumText, stateEvaluationNumText, stateRefundNumText;
	private TextView myAddressText, myOrderText, myStoreText, myProductText, myMessageText, myHotNewsText, myMovieText, myAfterServiceText, myAboutText;
	/**
	 * Order counts keyed "unpay", "wait" and "road". MyCenterClickListener cases 1 to 3 read these
	 * keys and show a toast while this map is null or empty.
	 */
	LinkedTreeMap<String, Object> orderStatus = null;
	/**
	 * Limits the my center page's own request to one send. onStart requests the order status on
	 * every start, whatever this flag holds.
	 */
	boolean orderStatusRequested = false;

	// 轮转条广告//
	ViewPager bannerPager;
	private LinearLayout bannerContainer;
	BannerPagerAdapter bannerAdapter;
	private List<View> bannerViews;
	/**
	 * One dot per banner view, built by buildPointViews. Its length is the wrap-around bound in
	 * advanceBannerIndex.
	 */
	private ImageView[] pointImages;
	private ImageView pointImage;
	/**
	 * Tag of the page being left, worked out in setPrimaryItem before the new position is stored.
	 * It is passed to PageStats.onPageEnd there and again in onKeyDown on exit.
	 */
	private String currentPageTag = "";
	/**
	 * Index of the banner being shown. advanceBannerIndex increments and wraps it, and
	 * BannerPageChangeListener overwrites it on a manual swipe.
	 */
	AtomicInteger bannerIndex = new AtomicInteger(0);

	// 一次性加载请求//
	boolean initialized = false;
	private boolean bannerRequested = false;
	boolean brandStreetRequested = false;
	boolean earlyBuyRequested = false;

	// 商圈返回数据集//
	ArrayList<LinkedTreeMap<String, Object>> eventBannerList = null;
	ArrayList<LinkedTreeMap<String, Object>> brandStreetList = null;

	boolean goodsRequested = false;

	boolean firstLoad = true;
	boolean homeTypeRequested = false;

	/**
	 * 0 means no banner load is pending. setPrimaryItem sets it to 1 when it starts the rotation,
	 * and buildBannerViews sets it to 1 when there is no banner data. loadBannerData sets it back
	 * to 0, which together with bannerRequested allows the rotation to be started again.
	 */
	private int bannerState = 0;
	long lastTime = 0;
	/**
	 * Starts true and is set false only in onDestroy.
	 */
	boolean running = true;
	Thread bannerThread = null;

	ArrayList<LinkedTreeMap<String, Object>> mallTypeList = null;
	boolean mallTypeRequested = false;
	/**
	 * Either "MallType" or "HomePage". setPrimaryItem sets it just before calling requestMallType,
	 * and it travels to MallTypeCallback as the requestKind argument.
	 */
	String requestType = "MallType";
	ArrayList<LinkedTreeMap<String, Object>> categoryDetailList = null;
	/**
	 * Holds the isFromType value of the most recent selectCategory call.
	 */
	boolean detailSelected = false;
	boolean brandRequested = false;
	private LinkedTreeMap<String, Object> brandInfo = null;
	/**
	 * Becomes true only when requestBrandInfo has parsed a cached response with code 1000 and a
	 * non-empty result.
	 */
	private boolean brandInfoLoaded = false;
	boolean brandFirstLoad = true;

	// #########################轮播广告条#################################//
	@SuppressLint("HandlerLeak")
	final Handler bannerHandler = new BannerHandler(this);

	// 手动调用动画//
	private synchronized void startBannerRotation() {

		// The banner pager is built in code inside the home header container. It is as wide as the
		// screen and a quarter of its height: a 1080 x 1920 display gives a 1080 x 480 pager.
		bannerContainer = (LinearLayout) homeHeaderView.findViewById(R.id.view_pager_content);
		bannerPager = new ViewPager(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		bannerPager.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, dm.heightPixels * 1 / 4));
		bannerContainer.addView(bannerPager);
		// After the pager is attached, one BannerLoadThread and one thread running
		// BannerRotateRunnable are started, both holding this activity. The method is
		// synchronized, so two calls cannot interleave these steps.
		new BannerLoadThread(this).start();

		new Thread(new BannerRotateRunnable(this)).start();
	}

	/**
	 * Steps the banner index and wraps it past the last dot. With 3 dots, 2 becomes 3 and then 3 -
	 * 3 = 0. pointImages must already exist, so buildPointViews has to run first. The thread then
	 * sleeps 2000 ms and swallows any interrupt, so a caller looping on this advances once every
	 * two seconds. Because it blocks, it cannot run on the main thread.
	 */
	final void advanceBannerIndex() {
		bannerIndex.incrementAndGet();
		if (bannerIndex.get() > pointImages.length - 1) {
			bannerIndex.getAndAdd(-pointImages.length);
		}
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
	}

	/** 按钮事件**/
	private class HomeClickListener implements View.OnClickListener {
		private int type = 100;

		public HomeClickListener(int type) {
			this.type = type;
		}
		@SuppressWarnings("static-access")
		@Override
		public void onClick(View v) {
			switch (this.type) {
			// Each case first plays ViewEffects.clickScale on its own view with a shrink factor,
			// then starts the target screen.
			case 0:
				//活动//
				ViewEffects.clickScale(quickEventText, 0.85f);
				Intent eventListIntent = new Intent(HomeShopActivity.this,
						MallEventListActivity.class);
				startActivity(eventListIntent);
				break;
			case 1:
				//美食//
				ViewEffects.clickScale(quickFoodText, 0.85f);
				Intent intent = new Intent(HomeShopActivity.this,
						HtmlActivity.class);
				// The web page address is handed to HtmlActivity under the extra "addressUrl".
				intent.putExtra("addressUrl", "http://xw.qq.com");
				startActivity(intent);
				break;
			case 2:
				//消息//
				ViewEffects.clickScale(quickMessageText, 0.85f);
				Intent messageIntent = new Intent();
				messageIntent.setClass(HomeShopActivity.this,
						MessageBoxActivity.class);
				messageIntent.putExtra("FROM_LAY", "shop_message");
				startActivity(messageIntent);
				break;
			case 3:
				//扫一扫//
				ViewEffects.clickScale(quickQrcodeText, 0.85f);
				Intent intentQrcode= new Intent(HomeShopActivity.this, BarCodeTestActivity.class);
				intentQrcode.putExtra("from", "HomeShopActivity");
				startActivity(intentQrcode);
				break;
			case 4:
				//我的订单//
				ViewEffects.clickScale(quickOrderText, 0.85f);
				// A user counts as logged in only when AppData.userInfo holds a non-null,
				// non-empty "token". Otherwise LoginActivity opens with "from" set to "home".
				if (AppData.userInfo != null && AppData.userInfo.get("token") != null
						&& AppData.userInfo.get("token").length() != 0) {
					Intent intentOrder = new Intent();
					intentOrder.setClass(HomeShopActivity.this, MyOrderActivity.class);
					intentOrder.putExtra("from", "home_alllist");
					startActivity(intentOrder);
				} else {
					Intent intentLogin = new Intent();
					intentLogin.putExtra("from", "home");
					intentLogin.setClass(HomeShopActivity.this,LoginActivity.class);
					startActivity(intentLogin);
				}
				break;
			case 5:
				//搜电影//
				ViewEffects.clickScale(quickMovieText, 0.85f);
				Intent intentMovie = new Intent(HomeShopActivity.this,HtmlActivity.class);
				intentMovie.putExtra("addressUrl","http://m.iqiyi.com/dianying/");
				startActivity(intentMovie);
				break;
			case 6:
				//我的收藏//
				ViewEffects.clickScale(quickCollectionText, 0.85f);
				if (AppData.userInfo != null && AppData.userInfo.get("token") != null
				&& AppData.userInfo.get("token").length() != 0) {
						Intent intentOrder = new Intent();
						intentOrder.setClass(HomeShopActivity.this,MyCollectionActivity.class);
						intentOrder.putExtra("from", "GoodsCollection");
						startActivity(intentOrder);
				} else {
						Intent intentLogin = new Intent();
						intentLogin.putExtra("from", "home");
						intentLogin.setClass(HomeShopActivity.this,LoginActivity.class);
						startActivity(intentLogin);
				}
				break;
			case 7:
				
				//我的客服//
				ViewEffects.clickScale(quickKefuText, 0.85f);
				// Does nothing until AppData.mallService has loaded; onCreate requests it when it
				// is missing. The dialog gets the service's "phone" and "address" values.
				if (AppData.mallService != null) {
					ViewEffects.showServiceDialog(HomeShopActivity.this,AppData.mallService.get("phone"),AppData.mallService.get("address"));
				}
				break;

			case 8:
				// 搜索//
				ViewEffects.clickScale(searchEditText, 0.85f);
				// Plays the scale effect twice, at 0.85 and then 0.97, before opening
				// SearchActivity with "from" set to "A". The voice entry uses "B".
				ViewEffects.clickScale(searchEditText, 0.97f);
				Intent searchIntent = new Intent();
				searchIntent.setClass(HomeShopActivity.this,SearchActivity.class);
				searchIntent.putExtra("from", "A");
				startActivity(searchIntent);
				break;
			case 9:
				//语音搜索//
				ViewEffects.clickScale(voiceSearchLay, 0.85f);
				Intent voiceSearchIntent = new Intent();
				voiceSearchIntent.setClass(HomeShopActivity.this,SearchActivity.class);
				voiceSearchIntent.putExtra("from","B");
				startActivity(voiceSearchIntent);
				break;
			// 品牌街//
			case 10:
				ViewEffects.clickScale(brandTitle2Text, 0.75f);
				// Moves the outer pager to the brand page (index 2) and restyles the tabs at once,
				// without waiting for onPageSelected.
				pager.setCurrentItem(2);
				selectTab(2);
				break;

			case 11:
				ViewEffects.clickScale(recommendedGoodsImage, 0.95f);
				// Uses the last banner entry, the same one whose picture buildBannerViews puts
				// into recommendedGoodsImage. With 4 entries that is entry 3. Its "id" opens
				// MallEventActivity; with no banners or no id, AboutOurActivity opens instead.
				if (eventBannerList != null && eventBannerList.size() != 0&& !eventBannerList.equals("")
						&& eventBannerList.get(eventBannerList.size() - 1).get("id") != null
						&& !eventBannerList.get(eventBannerList.size() - 1).get("id").equals("")) {
					Intent eventIntent = new Intent();
					eventIntent.setClass(HomeShopActivity.this,MallEventActivity.class);
					eventIntent.putExtra("id",eventBannerList.get(eventBannerList.size() - 1).get("id").toString());
					eventIntent.putExtra("from", "homeShop");
					startActivity(eventIntent);
				} else {
					Intent aboutIntent = new Intent(HomeShopActivity.this,AboutOurActivity.class);
					startActivity(aboutIntent);
				}
				break;

			default:
				break;
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The global goods, shop and buy-early lists are cleared so that setPrimaryItem's null
		// checks send fresh requests for this instance. initTabs comes before the page setup,
		// setupPager comes after every page view exists, and the mall service is fetched only when
		// it is not already in AppData.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_shop);
		AppData.goodsList = null;
		AppData.shopList = null;
		AppData.buyEarly=null;
		
		//初始化广告图//
		initSplashAd();
		lastBackTime = 0;
		initTabs();
		// 首页adapter视图//
		initHomePage();
		// 商圈adapter视图//
		initCategoryPage();
		// 品牌街adapter视图//
		initBrandPage();
		// 购物车adapter视图//
		initCartPage();
		// 我的adapter视图//
		initMyCenterPage();
		// 绑定滑动页//
		setupPager();
		if (AppData.mallService == null) {
			requestMallService(null, null);
		}
	}
	
	/** 初始化启动页广告图 **/
	private void initSplashAd() {
		// The hint text fades between 0.2 and full opacity over 1.5 s, reversing without end.
		upDoorView = (PullDoorView) findViewById(R.id.myImage);
		tvHintText = (TextView) findViewById(R.id.tv_hint);
		tvHintButton = (TextView) findViewById(R.id.btn_hint);
		Animation animation = new AlphaAnimation(0.2f, 1.0f);
		animation.setDuration(1500);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
		tvHintText.startAnimation(animation);
		//获取广告信息//
		String adJson = PreferenceUtil.getInstance().getPreferences().getString("guang_gao", "");
		if (adJson == null || adJson.equals("")|| adJson.length() == 0) {
			upDoorView.setVisibility(View.GONE);
		} else {
			HashMap<String, ArrayList<LinkedTreeMap<String, Object>>> adMap = JsonUtil.fromJson(adJson, new AdListTypeToken(this));
			int size = adMap.get("result").size();
			// Picks a random advert. Math.random() * size + 1 truncates to a value from 1 to size,
			// and index - 1 turns it into a list position. With size 3 and a random draw of 0.5,
			// 2.5 becomes 2, so entry 1 is used.
			int index = (int) (Math.random() * size + 1);
			//显示//
			Bitmap adBitmap = ImageCacheUtil.getBitmap((String) adMap.get("result").get(index - 1).get("picture"),HomeShopActivity.this);
			if (adBitmap != null) {
				upDoorView.setBackground(new BitmapDrawable(getResources(), adBitmap));
				upDoorView.setVisibility(View.VISIBLE);
			} else {
				upDoorView.setVisibility(View.GONE);
			}
			///广告跳转链接//
			String adLink = (String) adMap.get("result").get(index - 1).get("link");
			if (adLink == null || adLink.equals("")|| adLink.length() == 0) {
				tvHintButton.setVisibility(View.GONE);
			} else {
				tvHintButton.setVisibility(View.VISIBLE);
				tvHintButton.setOnClickListener(new AdLinkClickListener(this, adLink));
			}
		}
	}

	private void initTabs() {
		pager = (ViewPager) findViewById(R.id.pager);
		homeTabText = (TextView) findViewById(R.id.home_page_title);
		categoryTabText = (TextView) findViewById(R.id.category_title);
		brandTabText = (TextView) findViewById(R.id.brand_title);
		cartTabText = (TextView) findViewById(R.id.shopping_cart_title);
		myCenterTabText = (TextView) findViewById(R.id.myCenter_title);
		// The home tab starts highlighted because setupPager opens the pager on page 0. Each tab
		// listener carries its page index.
		setTabStyle(homeTabText, R.drawable.home_page_log2, 0xff66d5de);
		homeTabText.setFocusable(true);
		homeTabText.setOnClickListener(new TabClickListener(0));
		categoryTabText.setOnClickListener(new TabClickListener(1));
		brandTabText.setOnClickListener(new TabClickListener(2));
		cartTabText.setOnClickListener(new TabClickListener(3));
		myCenterTabText.setOnClickListener(new TabClickListener(4));

	}

	/**
	 * Tapping a tab both moves the pager and restyles the tabs at once; swiping restyles through
	 * TabPageChangeListener instead.
	 */
	private class TabClickListener implements View.OnClickListener {
		private int index = 0;

		public TabClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			pager.setCurrentItem(index);
			selectTab(index);
		}
	}

	/**
	 * First resets every tab to its plain icon in white, then highlights only the chosen index
	 * with its "2" icon and colour 0xff66d5de. An index outside 0 to 4 leaves every tab plain.
	 */
	private void selectTab(int index) {
		// Reset
		homeTabText.setBackgroundDrawable(null);
		categoryTabText.setBackgroundDrawable(null);
		brandTabText.setBackgroundDrawable(null);
		cartTabText.setBackgroundDrawable(null);
		myCenterTabText.setBackgroundDrawable(null);
		setTabStyle(homeTabText, R.drawable.home_page_log, 0xffffffff);
		setTabStyle(categoryTabText, R.drawable.category_log, 0xffffffff);
		setTabStyle(brandTabText, R.drawable.brand_log, 0xffffffff);
		// The cart tab's plain icon has two forms. shopping_cart_log3 is used only when an int
		// preference, keyed by the phone account string stored under "phone_account", is non-zero
		// and the user has a non-empty token. onStart applies the same rule.
		String phoneAccount = PreferenceUtil.getInstance().getPreferences().getString("phone_account", "");
		if (PreferenceUtil.getInstance().getPreferences().getInt(phoneAccount, 0) != 0 && AppData.userInfo != null && AppData.userInfo.get("token") != null&& AppData.userInfo.get("token").length() != 0) {
			setTabStyle(cartTabText, R.drawable.shopping_cart_log3, 0xffffffff);
		} else {
			setTabStyle(cartTabText, R.drawable.shopping_cart_log, 0xffffffff);
		}
		setTabStyle(myCenterTabText, R.drawable.mycenter_log, 0xffffffff);

		switch (index) {
		case 0:
			setTabStyle(homeTabText, R.drawable.home_page_log2, 0xff66d5de);
			break;
		case 1:
			setTabStyle(categoryTabText, R.drawable.category_log2, 0xff66d5de);
			break;
		case 2:
			setTabStyle(brandTabText, R.drawable.brand_log2, 0xff66d5de);
			break;
		case 3:
			setTabStyle(cartTabText, R.drawable.shopping_cart_log2, 0xff66d5de);
			break;
		case 4:
			setTabStyle(myCenterTabText, R.drawable.mycenter_log2, 0xff66d5de);
			break;
		}
	}

	private void setTabStyle(TextView textView, int resId, int color) {
		// setCompoundDrawables draws a drawable with its own bounds, so the bounds are set to the
		// drawable's minimum size first; without this the icon would have zero size and not show.
		Drawable drawable = getResources().getDrawable(resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		textView.setCompoundDrawables(null, drawable, null, null);
		textView.setTextColor(color);
	}

	/**
	 * Keeps the tab styles in step with swipes. Only onPageSelected does any work.
	 */
	public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			selectTab(position);
		}
	}

	/**
	 * Serves the five page views and, through setPrimaryItem, drives page statistics and each
	 * page's first data load.
	 */
	class TabPagerAdapter extends PagerAdapter {
		String pageTag = "homePage";
		/**
		 * Starts at 100 so the first setPrimaryItem call, for position 0, counts as a change and
		 * starts the home page loads.
		 */
		private int currentPosition = 100;

		@Override
		public int getCount() {
			return pageViews.size();
		}

		public int getCurrentPosition() {
			return currentPosition;
		}

		// 记录当前页并同步全局页面标识//
		public void setCurrentPosition(int position) {
			// Stores the same page tag strings that setPrimaryItem uses for currentPageTag in the
			// global AppData.currentPage. Other positions leave it unchanged.
			switch (position) {
			case 0:
				AppData.currentPage = "homePage";
				break;
			case 1:
				AppData.currentPage = "category";
				break;
			case 2:
				AppData.currentPage = "brand";
				break;
			case 3:
				AppData.currentPage = "shoppingcart";
				break;
			case 4:
				AppData.currentPage = "myCenter";
				break;
			default:
				break;
			}
			currentPosition = position;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are identified by the View itself, since instantiateItem returns the page view
			// as its key object.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {

			// Keeps the default result of PagerAdapter, POSITION_UNCHANGED. So the
			// notifyDataSetChanged call in onStart does not rebuild any page.
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void setPrimaryItem(View container, int position, Object object) {
			// ViewPager calls this many times for the same page. The position check makes the body
			// run only when the primary page really changes.
			super.setPrimaryItem(container, position, object);
			Log.i("setPrimaryItem", "position==" + position);
			if (getCurrentPosition() != position) {
				// Turns the old position into currentPageTag before setCurrentPosition overwrites
				// it. On the first call currentPosition is 100, no case matches, and the tag stays
				// empty.
				switch (currentPosition) {
				case 0:
					currentPageTag = "homePage";
					break;
				case 1:
					currentPageTag = "category";
					break;
				case 2:
					currentPageTag = "brand";
					break;
				case 3:
					currentPageTag = "shoppingcart";
					break;
				case 4:
					currentPageTag = "myCenter";
					break;
				}
				setCurrentPosition(position);
				switch (position) {
				case 0:
					// Only the home case guards against the empty tag that the very first call
					// produces; the other pages always end the previous tag.
					if (!currentPageTag.equals(""))
						PageStats.getInstance().onPageEnd(currentPageTag, HomeShopActivity.this);
					// The banner rotation starts only when no banners are loaded, none are being
					// fetched and bannerState is 0.
					if (eventBannerList == null && !bannerRequested&& bannerState == 0) {
						bannerRequested = true;
						bannerState = 1;
						startBannerRotation();
					}
					if (brandStreetList == null && !brandStreetRequested) {
						brandStreetRequested = true;
						// Brand street shops and the buy-early item are each requested once, with
						// the home page view as the loading container.
						requestShopList("1", (ViewGroup) homePageView, false);
					}
					if (AppData.buyEarly == null && !earlyBuyRequested) {
						earlyBuyRequested = true;
						requestBuyEarly((ViewGroup) homePageView, false);
					}
					if (mallTypeList == null && !homeTypeRequested) {
						homeTypeRequested = true;
						// Sets requestType to "HomePage" so that MallTypeCallback learns which
						// page asked. The home and category pages both test the same mallTypeList
						// field.
						requestType = "HomePage";
						requestMallType("", (ViewGroup) homePageView, false, requestType);
					}

					// 获取商让中的商品//
					if (AppData.goodsList == null&& !goodsRequested) {
						 goodsRequested = true;
						 requestGoods("", "", "", (ViewGroup) homePageView, false);
					}

					//下拉刷新//
					homeRefreshView.setOnHeaderRefreshListener(new HomeRefreshListener(HomeShopActivity.this));
					break;
				case 1:
					PageStats.getInstance().onPageEnd(currentPageTag, HomeShopActivity.this);

					// The first visit asks for the category list. If the list is still null or
					// empty on a later visit, the request is sent again. Once the list has
					// entries, the adapter is built the first time; later visits only call
					// notifyDataSetChanged.
					if (mallTypeList == null && !mallTypeRequested) {
						mallTypeRequested = true;
						requestType = "MallType";
						requestMallType(getResources().getString(R.string.toast_reminder_colourful6),(ViewGroup) categoryPageView, false, requestType);
					} else {
						if (mallTypeList == null|| mallTypeList.size() == 0) {
							mallTypeRequested = true;
							requestType = "MallType";
							requestMallType(getResources().getString(R.string.toast_reminder_colourful6),(ViewGroup) categoryPageView, false, requestType);
						} else {
							if (categoryAdapter == null) {
								categoryAdapter = new CategoryAdapter(HomeShopActivity.this,mallTypeList);
								categoryListView.setAdapter(categoryAdapter);
								// When the category adapter is first built, the first category's
								// id is selected, which loads its subcategories through
								// selectCategory.
								selectCategory(true,mallTypeList.get(0).get("id").toString());
							} else {
								categoryAdapter.notifyDataSetChanged();
							}
							categoryListView.setOnItemClickListener(new CategoryItemClickListener(HomeShopActivity.this));
						}
					}
					break;
				case 2:
					PageStats.getInstance().onPageEnd(currentPageTag, HomeShopActivity.this);
					// Reads the cached brand JSON until a read yields a non-empty result, which
					// sets brandInfoLoaded.
					if (!brandInfoLoaded) {
						if (requestBrandInfo() == null || requestBrandInfo().size() <= 0|| brandInfo == null) {
							brandInfoLoaded = false;
						}
					}
					// The brand shop list is requested with type "0" and an empty uid and action,
					// once per activity, and only while AppData.shopList is null.
					if (AppData.shopList == null && !brandRequested) { 
						brandRequested = true;
						requestShopListByType("0", "", "", (ViewGroup) brandPageView,false);
					}
					brandRefreshView.setOnHeaderRefreshListener(new BrandRefreshListener(HomeShopActivity.this));
					break;
				case 3:
					PageStats.getInstance().onPageEnd(currentPageTag, HomeShopActivity.this);
					// The cart is refetched on every visit by a logged-in user, after the shared
					// cart maps are replaced with new empty ones. Without a login, the editor,
					// bottom bar and list are hidden and the empty-cart layout shows.
					if (AppData.userInfo != null && AppData.userInfo.get("token") != null
							&& AppData.userInfo.get("token").length() != 0) {
						AppData.cartData = null;
						AppData.cartGoodsMap = null;
						AppData.cartSelectedMap = null;
						AppData.cartGoodsMap = new HashMap<>();
						AppData.cartSelectedMap = new HashMap<>();
						requestShoppingCar("", (ViewGroup) cartPageView, false);
					} else {
						cartEditorLay.setVisibility(View.GONE);
						cartBottomLay.setVisibility(View.GONE);
						cartListView.setVisibility(View.GONE);
						cartEmptyLay.setVisibility(View.VISIBLE);
					}
					break;
				case 4:
					PageStats.getInstance().onPageEnd(currentPageTag, HomeShopActivity.this);
					if (AppData.userInfo != null && AppData.userInfo.get("token") != null
							&& AppData.userInfo.get("token").length() != 0) {
						// Order counts are fetched here at most once per activity, and only for a
						// logged-in user.
						if (orderStatus == null && !orderStatusRequested) {
							orderStatusRequested = true;
							requestOrderStatus((ViewGroup) myCenterPageView, false);
						}
					}
					break;
				}
				// Starts a stats page for the page entered, after the previous page was ended in
				// the switch above.
				PageStats.getInstance().onPageStart(AppData.currentPage, HomeShopActivity.this);
			}

		}
	}

	/**
	 * 商圈轮转广告条
	 */
	final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Syncs bannerIndex with a manual swipe so automatic rotation continues from the
			// swiped page. Only the dot at position is marked focused.
			bannerIndex.getAndSet(position);
			for (int a = 0; a < pointImages.length; a++) {
				pointImages[position].setBackgroundResource(R.drawable.point_focused);
				if (position != a) {
					pointImages[a]
							.setBackgroundResource(R.drawable.point_unfocused);
				}
			}
		}
	}

	/**
	 * Wraps the banner image views. Each one is added at child index 0, and it gets a fresh
	 * BannerItemClickListener carrying its position every time it is instantiated.
	 */
	final class BannerPagerAdapter extends PagerAdapter {
		List<View> views = null;

		public BannerPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			views.get(position).setOnClickListener(new BannerItemClickListener(HomeShopActivity.this, position));
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Builds one ImageView per banner entry, in list order. With no data there is a single default
	 * picture and bannerState becomes 1. This must run before buildPointViews, which sizes the dot
	 * array from bannerViews.
	 */
	final void buildBannerViews() {
		bannerViews = new ArrayList<View>();
		if (eventBannerList==null||eventBannerList.size() == 0|| eventBannerList.equals("")) {
			bannerState = 1;
			ImageView itemView = new ImageView(this);
			itemView.setScaleType(ImageView.ScaleType.FIT_XY);
			itemView.setBackgroundResource(R.drawable.default_pic);
			bannerViews.add(itemView);
		} else {
			// The last entry's picture also goes into recommendedGoodsImage, which
			// HomeClickListener case 11 pairs with that entry's id.
			if (eventBannerList.get(eventBannerList.size() - 1).get("pic") != null ){
				loadImage(eventBannerList.get(eventBannerList.size() - 1).get("pic").toString(),recommendedGoodsImage,ImageView.ScaleType.FIT_XY);
			}
			for (int i = 0; i < eventBannerList.size(); i++) {
				ImageView itemView = new ImageView(this);
				itemView.setScaleType(ImageView.ScaleType.FIT_XY);
				if (eventBannerList.get(i).get("pic") != null) {
					String bannerPic = eventBannerList.get(i).get("pic").toString();
					loadImage(bannerPic,itemView,ImageView.ScaleType.FIT_XY);
				}
				bannerViews.add(itemView);
			}
		}
		bannerAdapter = new BannerPagerAdapter(bannerViews);
	}

	final void buildPointViews() {
		// Creates one 10 x 10 px dot per banner view, with 5 px side margins; only the first
		// starts focused. Every call appends dots to the header's viewGroup, so a second call
		// would add a second row of dots.
		ViewGroup viewGroup = (ViewGroup) homeHeaderView.findViewById(R.id.viewGroup);
		pointImages = new ImageView[bannerViews.size()];
		for (int i = 0; i < bannerViews.size(); i++) {
			pointImage = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(10, 10));
			params.setMargins(5, 0, 5, 0);

			pointImage.setLayoutParams(params);
			pointImages[i] = pointImage;

			if (i == 0) {
				pointImages[i].setBackgroundResource(R.drawable.point_focused);
			} else {
				pointImages[i].setBackgroundResource(R.drawable.point_unfocused);
			}
			viewGroup.addView(pointImages[i]);
		}
	}

	public String loadBannerData() {
		// Parses the cached banner response. Only code 1000 replaces eventBannerList with its
		// "result" list.
		String bannerJson = CacheReader.getBannerJson();
		if (bannerJson != null && !bannerJson.equals("")) {
			HashMap<String, Object> bannerMap = JsonUtil.fromJson(bannerJson, new BannerTypeToken(this));
			if (bannerMap != null && bannerMap.get("code") != null
					&& !bannerMap.get("code").equals("")) {
				// The code is read as text and parsed as a Double, so a value such as 1000.0 still
				// becomes the int 1000.
				int code = Double.valueOf(bannerMap.get("code").toString())
						.intValue();
				if (code == 1000) {
					ArrayList<LinkedTreeMap<String, Object>> bannerData = (ArrayList<LinkedTreeMap<String, Object>>) bannerMap.get("result");
					if (eventBannerList == null) {
						eventBannerList = bannerData;
					} else {
						// Empties the old list object before the field is pointed at the new one,
						// so any adapter still holding the old list sees it empty.
						eventBannerList.removeAll(eventBannerList);
						eventBannerList = bannerData;
					}
				}
			}
		}
		// Both banner guards are reset whatever the parse outcome, which allows setPrimaryItem to
		// start the rotation again. The raw JSON is returned, and it may be null.
		bannerRequested = false;
		bannerState = 0;
		return bannerJson;
	}

	public void requestShopList(String type, ViewGroup loadingLay, boolean isFromType) {
		// Every request below follows one shape, {"request": NAME, "param": {...}}, and always
		// carries the merchant id as "mid". Here the type goes to ShopListTask but not into the
		// params, unlike in requestShopListByType.
		HashMap<String, String> reqHashMap = new HashMap<String, String>();
		reqHashMap.put("mid", AppConfig.merchantId);
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("request", "SHOPLIST");
		requestMap.put("param", reqHashMap);
		String req = JsonUtil.toJson(requestMap);
		ShopListTask task = new ShopListTask("", HomeShopActivity.this, loadingLay, req, type,isFromType);
		task.execute(new ShopListCallback(this, task));
	}

	public void requestBuyEarly(ViewGroup loadingLay, boolean isFromType) {
		HashMap<String, String> reqHashMap = new HashMap<String, String>();
		reqHashMap.put("mid", AppConfig.merchantId);
		// Asks for a single buy-early item, via "limit" = "1".
		reqHashMap.put("limit", "1");
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("request", "BUYEARLY");
		requestMap.put("param", reqHashMap);
		String req = JsonUtil.toJson(requestMap);
		BuyEarlyTask task = new BuyEarlyTask("", HomeShopActivity.this, loadingLay, req, isFromType);
		task.execute(new BuyEarlyCallback(this, task));
	}

	public void requestGoods(String id, String action, String clickNum,
			ViewGroup loadingLay, boolean isFromType) {
		// The home page calls this with an empty id, action and clicknum.
		HashMap<String, String> reqHashMap = new HashMap<String, String>();
		reqHashMap.put("mid", AppConfig.merchantId);
		reqHashMap.put("id", id);
		reqHashMap.put("action", action);
		reqHashMap.put("clicknum", clickNum);
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("request", "GOODS");
		requestMap.put("param", reqHashMap);
		String req = JsonUtil.toJson(requestMap);
		GoodsTask task = new GoodsTask("", HomeShopActivity.this, loadingLay, req, isFromType);
		task.execute(new GoodsCallback(this, task));
	}

	@SuppressLint({ "NewApi", "HandlerLeak" })
	private void initHomePage() {
		// Inflates the home list, its header and a footer used as the loading and no-goods
		// indicator. The header holds the quick entries, brand street, buy-early block and hot
		// market block.
		LayoutInflater inflater = getLayoutInflater();
		homePageView = inflater.inflate(R.layout.mall_home_page, null);
		homeHeaderView = inflater.inflate(R.layout.mall_home_head_lan, null);
		homeLoadingView = inflater.inflate(R.layout.loading_lay, null);
		loadingLay = (LinearLayout) homeLoadingView.findViewById(R.id.loading_lay);
		noGoodsText = (TextView) homeLoadingView.findViewById(R.id.noGoods);

		searchEditText = (TextView) homePageView.findViewById(R.id.home_shops_search_edit);
		voiceSearchLay = (RelativeLayout) homePageView.findViewById(R.id.home_shops_voice_search);

		quickEventText = (TextView) homeHeaderView.findViewById(R.id.quick_event);
		quickFoodText = (TextView) homeHeaderView.findViewById(R.id.quick_food);
		quickMessageText = (TextView) homeHeaderView.findViewById(R.id.quick_message_ima);
		quickQrcodeText = (TextView) homeHeaderView.findViewById(R.id.quick_qrcode_button);
		quickOrderText = (TextView) homeHeaderView.findViewById(R.id.quick_order);
		quickMovieText = (TextView) homeHeaderView.findViewById(R.id.quick_movie);
		quickCollectionText = (TextView) homeHeaderView.findViewById(R.id.quick_collection);
		quickKefuText = (TextView) homeHeaderView.findViewById(R.id.quick_kefu);
	
		quickEventText.setOnClickListener(new HomeClickListener(0));
		quickFoodText.setOnClickListener(new HomeClickListener(1));
		quickMessageText.setOnClickListener(new HomeClickListener(2));
		quickQrcodeText.setOnClickListener(new HomeClickListener(3));
		quickOrderText.setOnClickListener(new HomeClickListener(4));
		quickMovieText.setOnClickListener(new HomeClickListener(5));
		quickCollectionText.setOnClickListener(new HomeClickListener(6));
		quickKefuText.setOnClickListener(new HomeClickListener(7));
		searchEditText.setOnClickListener(new HomeClickListener(8));
		voiceSearchLay.setOnClickListener(new HomeClickListener(9));

		brandTitle2Text = (TextView) homeHeaderView.findViewById(R.id.brand_street_title2);
		brandName2Text = (TextView) homeHeaderView.findViewById(R.id.brand_street_name2);
		brandName3Text = (TextView) homeHeaderView.findViewById(R.id.brand_street_name3);

		brandTitleLay2 = (RelativeLayout) homeHeaderView.findViewById(R.id.brand_street_log_title2);
		brandTitleLay3 = (RelativeLayout) homeHeaderView.findViewById(R.id.brand_street_log_title3);

		brandLog1 = (ImageView) homeHeaderView.findViewById(R.id.brand_street_log1);
		brandLog2 = (ImageView) homeHeaderView.findViewById(R.id.brand_street_log2);
		brandLog3 = (ImageView) homeHeaderView.findViewById(R.id.brand_street_log3);
		brandLog4 = (ImageView) homeHeaderView.findViewById(R.id.brand_street_log4);
		brandLog5 = (ImageView) homeHeaderView.findViewById(R.id.brand_street_log5);
		brandLog6 = (ImageView) homeHeaderView.findViewById(R.id.brand_street_log6);
		brandLog7 = (ImageView) homeHeaderView.findViewById(R.id.brand_street_log7);

		// BannerClickListener types 2 to 8 open entries 0 to 6 of brandStreetList. The second and
		// third entries are opened through their title layouts rather than their logo images.
		brandTitle2Text.setOnClickListener(new HomeClickListener(10));
		brandLog1.setOnClickListener(new BannerClickListener(2));
		brandTitleLay2.setOnClickListener(new BannerClickListener(3));
		brandTitleLay3.setOnClickListener(new BannerClickListener(4));
		brandLog4.setOnClickListener(new BannerClickListener(5));
		brandLog5.setOnClickListener(new BannerClickListener(6));
		brandLog6.setOnClickListener(new BannerClickListener(7));
		brandLog7.setOnClickListener(new BannerClickListener(8));

		earlyListeningLay = (RelativeLayout) homeHeaderView.findViewById(R.id.start_early_listening_lay);
		earlyDayText = (TextView) homeHeaderView.findViewById(R.id.start_early_day);
		earlyHourText = (TextView) homeHeaderView.findViewById(R.id.start_early_hour);
		earlyMinuteText = (TextView) homeHeaderView.findViewById(R.id.start_early_minute);
		earlySecondText = (TextView) homeHeaderView.findViewById(R.id.start_early_second);
		earlyLogImage = (ImageView) homeHeaderView.findViewById(R.id.start_early_log);
		earlyDescribeText = (TextView) homeHeaderView.findViewById(R.id.start_early_describe);
		earlyOriginalPriceText = (TextView) homeHeaderView.findViewById(R.id.start_early_original_price);
		earlyDiscountPriceText = (TextView) homeHeaderView.findViewById(R.id.start_early_discount_price);

		// The whole buy-early block opens StartSnapUpActivity through BannerClickListener type 0.
		earlyListeningLay.setOnClickListener(new BannerClickListener(0));

		countdownHandler = new BuyEarlyHandler(this);

		recommendedGoodsImage = (ImageView) homeHeaderView.findViewById(R.id.recommended_goods);
		recommendedGoodsImage.setOnClickListener(new HomeClickListener(11));
		hotMarketTitleText = (TextView) homeHeaderView.findViewById(R.id.hot_market_title);

		hotMarketLay1 = (RelativeLayout) homeHeaderView.findViewById(R.id.hot_market_lay_child1);
		hotMarketLay2 = (RelativeLayout) homeHeaderView.findViewById(R.id.hot_market_lay_child2);
		hotMarketLay3 = (RelativeLayout) homeHeaderView.findViewById(R.id.hot_market_lay_child3);
		hotMarketLay4 = (RelativeLayout) homeHeaderView.findViewById(R.id.hot_market_lay_child4);
		hotMarketLay5 = (RelativeLayout) homeHeaderView.findViewById(R.id.hot_market_lay_child5);

		hotMarketName1 = (TextView) homeHeaderView.findViewById(R.id.hot_market_lay_child_name1);
		hotMarketName2 = (TextView) homeHeaderView.findViewById(R.id.hot_market_lay_child_name2);
		hotMarketName3 = (TextView) homeHeaderView.findViewById(R.id.hot_market_lay_child_name3);
		hotMarketName4 = (TextView) homeHeaderView.findViewById(R.id.hot_market_lay_child_name4);
		hotMarketName5 = (TextView) homeHeaderView.findViewById(R.id.hot_market_lay_child_name5);

		hotMarketDescribe1 = (TextView) homeHeaderView.findViewById(R.id.hot_market_lay_child_describe1);
		hotMarketDescribe2 = (TextView) homeHeaderView.findViewById(R.id.hot_market_lay_child_describe2);
		hotMarketDescribe3 = (TextView) homeHeaderView.findViewById(R.id.hot_market_lay_child_describe3);
		hotMarketDescribe4 = (TextView) homeHeaderView.findViewById(R.id.hot_market_lay_child_describe4);
		hotMarketDescribe5 = (TextView) homeHeaderView.findViewById(R.id.hot_market_lay_child_describe5);

		hotMarketLogImage1 = (ImageView) homeHeaderView.findViewById(R.id.hot_market_lay_child_log1);
		hotMarketLogImage2 = (ImageView) homeHeaderView.findViewById(R.id.hot_market_lay_child_log2);
		hotMarketLogImage3 = (ImageView) homeHeaderView.findViewById(R.id.hot_market_lay_child_log3);
		hotMarketLogImage4 = (ImageView) homeHeaderView.findViewById(R.id.hot_market_lay_child_log4);
		hotMarketLogImage5 = (ImageView) homeHeaderView.findViewById(R.id.hot_market_lay_child_log5);

		// Type 9 jumps to the category page. Types 10 to 14 open entries 0 to 4 of mallTypeList.
		hotMarketTitleText.setOnClickListener(new BannerClickListener(9));
		hotMarketLay1.setOnClickListener(new BannerClickListener(10));
		hotMarketLay2.setOnClickListener(new BannerClickListener(11));
		hotMarketLay3.setOnClickListener(new BannerClickListener(12));
		hotMarketLay4.setOnClickListener(new BannerClickListener(13));
		hotMarketLay5.setOnClickListener(new BannerClickListener(14));

		homeGoodsList = (ListView) homePageView.findViewById(R.id.home_goods_list);
		homeRefreshView = (NewPullToRefreshView) homePageView.findViewById(R.id.mallhome_PullToRefreshView);
		// Header and footer are attached before any adapter is set on this list.
		homeGoodsList.addHeaderView(homeHeaderView);
		homeGoodsList.addFooterView(homeLoadingView);
		homeGoodsList.setOnScrollListener(new HomeScrollListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Called after super.onDestroy; running is set to false.
		running = false;
	}

	/**按钮事件**/
	private class BannerClickListener implements View.OnClickListener {
		private int type = 100;
		public BannerClickListener(int type) {
			this.type = type;
		}
		@Override
		public void onClick(View v) {
			Intent listIntent;
			switch (this.type) {
			case 0:
				ViewEffects.clickScale(earlyListeningLay, 0.98f);
				listIntent = new Intent(HomeShopActivity.this,StartSnapUpActivity.class);
				startActivity(listIntent);
				break;
			case 2:
				ViewEffects.clickScale(brandLog1, 0.95f);
				PageLauncher.startDetail(0, HomeShopActivity.this,HomeStoreActivity.class, "HOMESHOP",brandStreetList, null);
				break;

			case 3:
				 ViewEffects.clickScale(brandTitleLay2, 0.9f);
				 PageLauncher.startDetail(1,HomeShopActivity.this,HomeStoreActivity.class,"HOMESHOP", brandStreetList,null);
				 break;
			case 4:
				ViewEffects.clickScale(brandTitleLay3, 0.9f);
				PageLauncher.startDetail(2, HomeShopActivity.this,HomeStoreActivity.class, "HOMESHOP",brandStreetList, null);
				break;
			case 5:
				ViewEffects.clickScale(brandLog4, 0.75f);
				PageLauncher.startDetail(3, HomeShopActivity.this,HomeStoreActivity.class, "HOMESHOP",brandStreetList, null);
				break;

			case 6:
				ViewEffects.clickScale(brandLog5, 0.75f);
				PageLauncher.startDetail(4, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", brandStreetList,
						null);
				break;

			case 7:
				ViewEffects.clickScale(brandLog6, 0.75f);
				PageLauncher.startDetail(5, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", brandStreetList,
						null);
				break;
			case 8:
				ViewEffects.clickScale(brandLog7, 0.75f);
				PageLauncher.startDetail(6, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", brandStreetList,
						null);
				break;
			case 9:
				ViewEffects.clickScale(hotMarketTitleText, 0.75f);
				pager.setCurrentItem(1);
				selectTab(1);
				break;
			case 10:
				ViewEffects.clickScale(hotMarketLay1, 0.95f);
				PageLauncher.startList(0, HomeShopActivity.this,
						ProductListActivity.class, "HOMESHOP",
						mallTypeList);
				break;

			case 11:
				ViewEffects.clickScale(hotMarketLay2, 0.95f);
				PageLauncher.startList(1, HomeShopActivity.this,
						ProductListActivity.class, "HOMESHOP",
						mallTypeList);

				break;
			case 12:
				ViewEffects.clickScale(hotMarketLay3, 0.95f);
				PageLauncher.startList(2, HomeShopActivity.this,
						ProductListActivity.class, "HOMESHOP",
						mallTypeList);
				break;
			case 13:
				ViewEffects.clickScale(hotMarketLay4, 0.95f);
				PageLauncher.startList(3, HomeShopActivity.this,
						ProductListActivity.class, "HOMESHOP",
						mallTypeList);
				break;
			case 14:
				ViewEffects.clickScale(hotMarketLay5, 0.95f);
				PageLauncher.startList(4, HomeShopActivity.this,
						ProductListActivity.class, "HOMESHOP",
						mallTypeList);
				break;
			default:
				break;
			}
		}
	}

	void loadImage(String url, ImageView img, ImageView.ScaleType type) {

		// Delegates to the application-wide imageLoader with its shared options. The requested
		// scale type goes to an ImageLoadListener.
		MyApplication.getInstance().imageLoader.displayImage(
				url,
				img,
				MyApplication.getInstance().imageOptions,
				new ImageLoadListener(this, type));

	}

	// 初始化商圈adapter视图//
	private void initCategoryPage() {
		// Uses the same title bar ids as the other pages. The back button and second title are set
		// INVISIBLE here, which keeps their space, while the brand and cart pages use GONE.
		LayoutInflater inflater = getLayoutInflater();
		categoryPageView = inflater.inflate(R.layout.mall_category_page, null);
		categoryHeaderView = inflater.inflate(R.layout.view_category_billboards, null);
		
		categoryBackLay = (RelativeLayout) categoryPageView.findViewById(R.id.left_return_btn);
		categoryTheTitleText= (TextView) categoryPageView.findViewById(R.id.the_title);
		categoryTitleText = (TextView) categoryPageView.findViewById(R.id.title_name);
		categoryBackLay.setVisibility(View.INVISIBLE);
		categoryTheTitleText.setVisibility(View.INVISIBLE);
		categoryTitleText.setVisibility(View.VISIBLE);
		categoryTitleText.setText(getResources().getString(R.string.category));
		categorySearchLay = (RelativeLayout) categoryPageView.findViewById(R.id.mall_category_search_lay);

		categoryListView = (ListView) categoryPageView.findViewById(R.id.category_list_container);
		categoryDetailListView = (ListView) categoryPageView.findViewById(R.id.category_detail_container);
		billboardImage = (ImageView) categoryHeaderView.findViewById(R.id.view_category_billboards_pic);
		
		categorySearchLay.setOnClickListener(new ShopClickListener(0));

		// The billboard header goes onto the subcategory list, so it scrolls with the details.
		categoryDetailListView.addHeaderView(categoryHeaderView);
	}

	/** 商圈、品牌、购物车按钮事件**/
	private class ShopClickListener implements View.OnClickListener {
		private int type = 100;

		public ShopClickListener(int type) {
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			switch (this.type) {
			case 0:
				ViewEffects.clickScale(categorySearchLay, 0.95f);
				Intent searchIntent = new Intent();
				searchIntent.setClass(HomeShopActivity.this, SearchActivity.class);
				searchIntent.putExtra("from", "A");
				startActivity(searchIntent);
				break;
			case 1:
				ViewEffects.clickScale(cartGoShoppingText, 0.9f);
				pager.setCurrentItem(0);
				selectTab(0);
				break;
			case 2:
				ViewEffects.clickScale(cartBuyLay, 0.9f);
				// Checkout needs at least one entry in AppData.cartSelectedMap. The totals held in
				// the cart fields are passed along as they stand.
				if (AppData.cartSelectedMap != null && AppData.cartSelectedMap.size() != 0) {
					Intent checkIntent = new Intent(HomeShopActivity.this, MyCheckOrderActivity.class);
					checkIntent.putExtra("from", "shoppingcar");
					checkIntent.putExtra("sum", cartSumPrice);
					checkIntent.putExtra("sum_balance", cartSumBalance);
					checkIntent.putExtra("sum_integral", cartSumIntegral);
					startActivity(checkIntent);
				} else {
					Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful7, Toast.LENGTH_SHORT).show();
				}
				break;
			case 3:
				ViewEffects.clickScale(brandRecommendedImage, 0.98f);
				// The large brand picture passes the single brandInfo map; types 4 to 9 pass
				// entries 0 to 5 of AppData.shopList.
				PageLauncher.startDetail(0, HomeShopActivity.this, HomeStoreActivity.class, "HOMESHOP", null, brandInfo);
				break;
			case 4:
				ViewEffects.clickScale(brandRecommendedLay1, 0.95f);
				PageLauncher.startDetail(0, HomeShopActivity.this, HomeStoreActivity.class, "HOMESHOP", AppData.shopList, null);
				break;
			case 5:
				ViewEffects.clickScale(brandRecommendedLay2, 0.95f);
				PageLauncher.startDetail(1, HomeShopActivity.this, HomeStoreActivity.class, "HOMESHOP", AppData.shopList, null);
				break;
			case 6:
				ViewEffects.clickScale(brandRecommendedLay3, 0.95f);
				PageLauncher.startDetail(2, HomeShopActivity.this, HomeStoreActivity.class, "HOMESHOP", AppData.shopList, null);
				break;
			case 7:
				ViewEffects.clickScale(brandRecommendedLay4, 0.95f);
				PageLauncher.startDetail(3, HomeShopActivity.this, HomeStoreActivity.class, "HOMESHOP", AppData.shopList, null);
				break;
			case 8:
				ViewEffects.clickScale(brandRecommendedLay5, 0.95f);
				PageLauncher.startDetail(4, HomeShopActivity.this, HomeStoreActivity.class, "HOMESHOP", AppData.shopList, null);
				break;
			case 9:
				ViewEffects.clickScale(brandRecommendedLay6, 0.95f);
				PageLauncher.startDetail(5, HomeShopActivity.this, HomeStoreActivity.class, "HOMESHOP", AppData.shopList, null);
				break;
			default:
				break;
			}
		}
	}

	/**
	 *  get 请求商街分类[MALLTYPE]
	 */
	public void requestMallType(String type, ViewGroup loadingLay,boolean isFromType, final String requestKind) {
		// Only the merchant id goes into the request. requestKind reaches MallTypeCallback so that
		// one task type can serve both the home and category pages.
		HashMap<String, String> reqHashMap = new HashMap<String, String>();
		reqHashMap.put("mid", AppConfig.merchantId);
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("request", "MALLTYPE");
		requestMap.put("param", reqHashMap);
		String req = JsonUtil.toJson(requestMap);
		MallTypeTask task = new MallTypeTask("", HomeShopActivity.this, loadingLay, req,isFromType);
		task.execute(new MallTypeCallback(this, task, requestKind));
	}

	/**
	 * Fills one brand street slot from entry num. num must be below dataList.size(), or get
	 * throws. A missing or empty field leaves its view as it was. Names are cut to 4 characters
	 * and descriptions to 6 by trimText.
	 */
	public void bindBrandStreet(int num, TextView name, TextView describe,ImageView img,
			ArrayList<LinkedTreeMap<String, Object>> dataList) {
		if (dataList == null || dataList.equals("")
				|| dataList.get(num) == null) {
			return;
		}
		if (dataList.get(num).get("name") != null
				&& !dataList.get(num).get("name").equals("")) {
			name.setText(trimText(dataList.get(num).get("name").toString(),"name"));
		}
		if (dataList.get(num).get("des") != null
				&& !dataList.get(num).get("des").equals("")) {
			describe.setText(trimText(dataList.get(num).get("des").toString(),"describe"));
		}
		if (dataList.get(num).get("img") != null
				&& !dataList.get(num).get("img").equals("")) {
			loadImage(dataList.get(num).get("img").toString(), img,
					ImageView.ScaleType.FIT_CENTER);
		}
	}

	public void requestTypeTwo(String type, ViewGroup loadingLay,
			boolean isFromType, String typeId) {
		// Sends the chosen category id as "id" with the "TYPETWO" request; TypeTwoCallback gets
		// the task.
		HashMap<String, String> reqHashMap = new HashMap<String, String>();
		reqHashMap.put("mid", AppConfig.merchantId);
		reqHashMap.put("id", typeId);
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("request", "TYPETWO");
		requestMap.put("param", reqHashMap);
		String req = JsonUtil.toJson(requestMap);
		TypeTwoTask task = new TypeTwoTask("", HomeShopActivity.this, loadingLay, req);
		task.execute(new TypeTwoCallback(this, task));
	}

	public void selectCategory(boolean isFromType, String typeId) {
		// Clears the old detail list in place before the new subcategories are requested, so an
		// adapter holding that list shows it empty in the meantime.
		if (categoryDetailList != null) {
			categoryDetailList.clear();
		}
		detailSelected = isFromType;
		requestTypeTwo("", (ViewGroup) categoryPageView, detailSelected, typeId);
	}

	/**
	 * 截取name和describe的长度//
	 */
	private String trimText(String trimStr,String trimKind) {
		// Cuts to a fixed number of UTF-16 characters: "name" keeps 4, so "ABCDEFG" becomes
		// "ABCD", and "describe" keeps 6, giving "ABCDEF". Any other kind returns the text
		// unchanged.
		if (trimKind.equals("name")) {
			if (trimStr.length() > 4) {
				trimStr = trimStr.substring(0, 4);
			}
		} else if (trimKind.equals("describe")) {
			if (trimStr.length() > 6) {
				trimStr = trimStr.substring(0, 6);
			}
		}
		return trimStr;
	}

	private void initBrandPage() {
		LayoutInflater inflater = getLayoutInflater();
		// Same structure as the home page: list, header and a loading and no-goods footer. The
		// brand header's picture and six slots are wired to ShopClickListener types 3 to 9.
		brandPageView = inflater.inflate(R.layout.mall_brand_page, null);
		brandHeaderView = inflater.inflate(R.layout.view_brand_head_lan, null);
		brandLoadingView = inflater.inflate(R.layout.loading_lay, null);
		brandLoadingLay = (LinearLayout) brandLoadingView.findViewById(R.id.loading_lay);
		brandNoGoodsText = (TextView) brandLoadingView.findViewById(R.id.noGoods);
		
		brandBackLay = (RelativeLayout) brandPageView.findViewById(R.id.left_return_btn);
		brandTheTitleText= (TextView) brandPageView.findViewById(R.id.the_title);
		brandTitleText = (TextView) brandPageView.findViewById(R.id.title_name);
		brandBackLay.setVisibility(View.GONE);
		brandTheTitleText.setVisibility(View.GONE);
		brandTitleText.setVisibility(View.VISIBLE);
		brandTitleText.setText(getResources().getString(R.string.brand));
		

		brandRecommendedImage = (ImageView) brandHeaderView.findViewById(R.id.mall_brand_recommended_imag);
		brandRecommendedLay1 = (RelativeLayout) brandHeaderView.findViewById(R.id.brand_recommended_lay1);
		brandRecommendedLay2 = (RelativeLayout) brandHeaderView.findViewById(R.id.brand_recommended_lay2);
		brandRecommendedLay3 = (RelativeLayout) brandHeaderView.findViewById(R.id.brand_recommended_lay3);
		brandRecommendedLay4 = (RelativeLayout) brandHeaderView.findViewById(R.id.brand_recommended_lay4);
		brandRecommendedLay5 = (RelativeLayout) brandHeaderView.findViewById(R.id.brand_recommended_lay5);
		brandRecommendedLay6 = (RelativeLayout) brandHeaderView.findViewById(R.id.brand_recommended_lay6);

		brandRecommendedImage1 = (ImageView) brandHeaderView.findViewById(R.id.brand_recommended_imag1);
		brandRecommendedImage2 = (ImageView) brandHeaderView.findViewById(R.id.brand_recommended_imag2);
		brandRecommendedImage3 = (ImageView) brandHeaderView.findViewById(R.id.brand_recommended_imag3);
		brandRecommendedImage4 = (ImageView) brandHeaderView.findViewById(R.id.brand_recommended_imag4);
		brandRecommendedImage5 = (ImageView) brandHeaderView.findViewById(R.id.brand_recommended_imag5);
		brandRecommendedImage6 = (ImageView) brandHeaderView.findViewById(R.id.brand_recommended_imag6);

		brandRecommendedName1 = (TextView) brandHeaderView.findViewById(R.id.brand_recommended_name1);
		brandRecommendedName2 = (TextView) brandHeaderView.findViewById(R.id.brand_recommended_name2);
		brandRecommendedName3 = (TextView) brandHeaderView.findViewById(R.id.brand_recommended_name3);
		brandRecommendedName4 = (TextView) brandHeaderView.findViewById(R.id.brand_recommended_name4);
		brandRecommendedName5 = (TextView) brandHeaderView.findViewById(R.id.brand_recommended_name5);
		brandRecommendedName6 = (TextView) brandHeaderView.findViewById(R.id.brand_recommended_name6);

		brandRecommendedImage.setOnClickListener(new ShopClickListener(3));
		brandRecommendedLay1.setOnClickListener(new ShopClickListener(4));
		brandRecommendedLay2.setOnClickListener(new ShopClickListener(5));
		brandRecommendedLay3.setOnClickListener(new ShopClickListener(6));
		brandRecommendedLay4.setOnClickListener(new ShopClickListener(7));
		brandRecommendedLay5.setOnClickListener(new ShopClickListener(8));
		brandRecommendedLay6.setOnClickListener(new ShopClickListener(9));

		brandListView = (ListView) brandPageView.findViewById(R.id.mall_brand_list_shops);
		brandListView.addHeaderView(brandHeaderView);
		brandRefreshView = (NewPullToRefreshView) brandPageView.findViewById(R.id.mallbrand_PullToRefreshView);
		brandListView.addFooterView(brandLoadingView);
		brandListView.setOnScrollListener(new BrandScrollListener(this));

	}

	public LinkedTreeMap<String, Object> requestBrandInfo() {
		// Parses the cached brand response. On code 1000 with a non-empty result, it loads that
		// result's "pic" into the brand header. In every other case brandInfo keeps its previous
		// value, and that is what is returned.
		String brandJson = CacheReader.getBrandJson();
		if (brandJson != null && !brandJson.equals("")) {
			HashMap<String, Object> brandMap = JsonUtil.fromJson(brandJson, new BrandTypeToken(this));
			if (brandMap != null && !brandMap.equals("") && brandMap.get("code") != null && !brandMap.get("code").equals("")) {
				int code = Double.valueOf(brandMap.get("code").toString()).intValue();
				if (code == 1000) {
					brandInfo = (LinkedTreeMap<String, Object>) brandMap.get("result");
					if (brandInfo == null || brandInfo.size() == 0) {
						brandInfoLoaded = false;
					} else {
						if (brandInfo.get("pic") != null && brandInfo.get("pic").toString().length() != 0) {
							loadImage(brandInfo.get("pic").toString(),brandRecommendedImage, ImageView.ScaleType.FIT_XY);
						}
						brandInfoLoaded = true;
					}
				}
			}
		}
		return brandInfo;
	}


	public void requestShopListByType(String type, String uid, String action,ViewGroup loadingLay, boolean isFromType) {
		HashMap<String, String> reqHashMap = new HashMap<String, String>();
		// Unlike requestShopList, this puts type, uid and action into the params and answers
		// through BrandShopListCallback.
		reqHashMap.put("mid", AppConfig.merchantId);
		reqHashMap.put("type", type);
		reqHashMap.put("uid", uid);
		reqHashMap.put("action", action);
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("request", "SHOPLIST");
		requestMap.put("param", reqHashMap);
		String req = JsonUtil.toJson(requestMap);
		ShopListTask task = new ShopListTask("", HomeShopActivity.this, loadingLay, req, type,isFromType);
		task.execute(new BrandShopListCallback(this, task));
	}
	
	
	/**
	 * Picks the slot image in order of preference: the first "threegood" item's picture, then the
	 * entry's own "pic", then the no_picture drawable. The name comes from "app_name". num must be
	 * below dataList.size().
	 */
	public void bindRecommendBrand(int num, ImageView brandLog,
			TextView brandName, ArrayList<LinkedTreeMap<String, Object>> dataList) {
		if (dataList == null || dataList.equals("")
				|| dataList.get(num) == null) {
			return;
		}
		if (dataList.get(num).get("threegood") != null
				&& !dataList.get(num).get("threegood").equals("")) {
			ArrayList<LinkedTreeMap<String, Object>> threeGoods = (ArrayList<LinkedTreeMap<String, Object>>) dataList.get(num).get("threegood");
			if (threeGoods != null && threeGoods.size() != 0
					&& threeGoods.get(0).get("picture") != null
					&& !threeGoods.get(0).get("picture").equals("")) {
				loadImage(threeGoods.get(0).get("picture").toString(),
						brandLog, ImageView.ScaleType.FIT_CENTER);
			} else {
				if (dataList.get(num).get("pic") != null
						&& !dataList.get(num).get("pic").equals("")) {
					loadImage(dataList.get(num).get("pic").toString(), brandLog,
							ImageView.ScaleType.FIT_CENTER);
				} else {
					brandLog
							.setImageDrawable(getResources().getDrawable(R.drawable.no_picture));
				}
			}
		} else {
			if (dataList.get(num).get("pic") != null
					&& !dataList.get(num).get("pic").equals("")) {
				loadImage(dataList.get(num).get("pic").toString(), brandLog,
						ImageView.ScaleType.FIT_CENTER);
			} else {
				brandLog
						.setImageDrawable(getResources().getDrawable(R.drawable.no_picture));
			}
		}
		if (dataList.get(num).get("app_name") != null
				&& !dataList.get(num).get("app_name").equals("")) {
			brandName.setText(dataList.get(num).get("app_name").toString());
		}
	}
	@SuppressLint("HandlerLeak")
	private void initCartPage() {
		// The shared cart maps are replaced with new empty ones before the cart page exists, so
		// later code can add to them without null checks.
		AppData.cartData = null;
		AppData.cartGoodsMap = null;
		AppData.cartSelectedMap = null;
		AppData.cartGoodsMap = new HashMap<>();
		AppData.cartSelectedMap = new HashMap<>();
		LayoutInflater inflater = getLayoutInflater();
		cartPageView = inflater.inflate(R.layout.mall_shopping_cart_page, null);
		
		cartBackLay = (RelativeLayout) cartPageView.findViewById(R.id.left_return_btn);
		cartBackLay.setVisibility(View.GONE);
		cartTheTitleText= (TextView) cartPageView.findViewById(R.id.the_title);
		cartTheTitleText.setVisibility(View.GONE);
		cartTitleText = (TextView) cartPageView.findViewById(R.id.title_name);
		cartTitleText.setVisibility(View.VISIBLE);
		cartTitleText.setText(getResources().getString(R.string.shopping_cart));
		
		cartEditorLay = (RelativeLayout) cartPageView.findViewById(R.id.editor_btn);
		cartEditorLay.setVisibility(View.VISIBLE);
		cartEditorText= (TextView) cartPageView.findViewById(R.id.editor_btn_text);
		cartEmptyLay = (RelativeLayout) cartPageView.findViewById(R.id.mall_shopcar_noshoping);
		cartGoShoppingText = (TextView) cartPageView.findViewById(R.id.mall_shopcar_go_shopping);
		
		cartListView = (ListView) cartPageView.findViewById(R.id.mall_shopcar_listview);
		cartBottomLay = (RelativeLayout) cartPageView.findViewById(R.id.mall_shopcar_bottom_lay);
		cartSelectAllBox = (CheckBox) cartPageView.findViewById(R.id.mall_shopcar_select_all);
		cartBuyLay = (RelativeLayout) cartPageView.findViewById(R.id.mall_shopcar_buy);
		cartBuyNumText = (TextView) cartPageView.findViewById(R.id.mall_shopcar_buy_num);
		cartPriceTitleLay = (RelativeLayout) cartPageView.findViewById(R.id.mall_shopcar_price_title);
		cartSumPriceTitleText = (TextView) cartPageView.findViewById(R.id.mall_shopcar_sum_price_title);
		cartSumPriceText = (TextView) cartPageView.findViewById(R.id.mall_shopcar_sum_price);
		cartIntegralTitleLay = (RelativeLayout) cartPageView.findViewById(R.id.mall_shopcar_integral_title);
		cartSumPriceTitle2Text = (TextView) cartPageView.findViewById(R.id.mall_shopcar_sum_price_title2);
		cartSumIntegralText = (TextView) cartPageView.findViewById(R.id.mall_shopcar_sum_integral);
		// Select-all starts checked; the cart editor, select-all box and CartHandler each get this
		// activity.
		cartSelectAllBox.setChecked(true);

		cartGoShoppingText.setOnClickListener(new ShopClickListener(1));
		cartBuyLay.setOnClickListener(new ShopClickListener(2));

		cartEditorLay.setOnClickListener(new CartEditorClickListener(this));

		cartSelectAllBox.setOnCheckedChangeListener(new CartSelectAllListener(this));
		
		cartHandler = new CartHandler(this);
		
	}
	
	public void requestShoppingCar(String type, ViewGroup layout, boolean isFromType) {
		HashMap<String, String> reqHashMap = new HashMap<String, String>();
		reqHashMap.put("mid", AppConfig.merchantId);
		// The token is read without a null check, so callers first make sure the user is logged
		// in, as setPrimaryItem and onStart do. The task is always given the cart page view as its
		// container.
		reqHashMap.put("token", AppData.userInfo.get("token"));
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("request", "SHOPPINGCAR");
		requestMap.put("param", reqHashMap);
		String req = JsonUtil.toJson(requestMap);
		ShoppingCarTask task = new ShoppingCarTask("", HomeShopActivity.this,(ViewGroup) cartPageView, req);
		task.execute(new ShoppingCarCallback(this, task));
	}
	

	@SuppressLint("HandlerLeak")
	private void initMyCenterPage() {
		LayoutInflater inflater = getLayoutInflater();
		myCenterPageView = inflater.inflate(R.layout.mall_my_center_page, null);
		
		// The settings popup gets myCenterHandler, so its menu choices come back to this activity
		// through that handler.
		myCenterHandler = new MyCenterMenuHandler(this);
		
		myCenterMenu=new SettingsPopupWindow(this, myCenterHandler);
		
		setUpText = (TextView) myCenterPageView.findViewById(R.id.mycenter_editor_btn);
		setUpText.setText(getResources().getString(R.string.set_up));
		
		accountNumText = (TextView) myCenterPageView.findViewById(R.id.mall_myaccount_num);
		myCenterHeadLay = (RelativeLayout) myCenterPageView.findViewById(R.id.mall_mycenter_head);
		DampView dampView=(DampView)myCenterPageView.findViewById(R.id.mall_mycenter_scrollview);
		// The damped scroll view is given the header layout to act on.
		dampView.setView(myCenterHeadLay);
		headImage = (RoundImageView) myCenterPageView.findViewById(R.id.mall_mycenter_head_image);
		
		statePayLay = (RelativeLayout) myCenterPageView.findViewById(R.id.mycenter_state_nopay);
		stateDeliveryLay = (RelativeLayout) myCenterPageView.findViewById(R.id.mycenter_state_nodelivery);
		stateGoodsLay = (RelativeLayout) myCenterPageView.findViewById(R.id.mycenter_state_nogoods);
		stateEvaluationLay = (RelativeLayout) myCenterPageView.findViewById(R.id.mycenter_state_noevaluation);
		stateRefundLay = (RelativeLayout) myCenterPageView.findViewById(R.id.mycenter_state_norefund);
		
		statePayNumText = (TextView) myCenterPageView.findViewById(R.id.mycenter_state_nopay_num);
		stateDeliveryNumText = (TextView) myCenterPageView.findViewById(R.id.mycenter_state_nodelivery_num);
		stateGoodsNumText = (TextView) myCenterPageView.findViewById(R.id.mycenter_state_nogoods_num);
		stateEvaluationNumText = (TextView) myCenterPageView.findViewById(R.id.mycenter_state_noevaluation_num);
		stateRefundNumText = (TextView) myCenterPageView.findViewById(R.id.mycenter_state_norefund_num);
		
		myAddressText = (TextView) myCenterPageView.findViewById(R.id.mall_myaddress);
		myOrderText = (TextView) myCenterPageView.findViewById(R.id.mall_myorder);
		myStoreText = (TextView) myCenterPageView.findViewById(R.id.mall_mystore);
		myProductText = (TextView) myCenterPageView.findViewById(R.id.mall_myproduct);
		myMessageText = (TextView) myCenterPageView.findViewById(R.id.mall_mymessage_box);
		myHotNewsText = (TextView) myCenterPageView.findViewById(R.id.mall_mythefood);
		myMovieText = (TextView) myCenterPageView.findViewById(R.id.mall_mylatest_movie);
		myAfterServiceText = (TextView) myCenterPageView.findViewById(R.id.mall_myafter_service);
		myAboutText = (TextView) myCenterPageView.findViewById(R.id.mall_myabout_our);
		
		// Each menu label is indented with two tab characters in front of its string resource.
		myAddressText.setText("\t\t"+ getResources().getString(R.string.shipping_address));
		myOrderText.setText("\t\t"+getResources().getString(R.string.my_orders));
		myStoreText.setText("\t\t"+getResources().getString(R.string.collection_shops));
		myProductText.setText("\t\t"+getResources().getString(R.string.my_collection));
		myMessageText.setText("\t\t"+getResources().getString(R.string.the_message_box));
		myHotNewsText.setText("\t\t"+getResources().getString(R.string.hot_news));
		myMovieText.setText("\t\t"+getResources().getString(R.string.my_movie));
		myAfterServiceText.setText("\t\t"+getResources().getString(R.string.after_sales_service));
		myAboutText.setText("\t\t"+getResources().getString(R.string.about_us));

		// Types 0 to 15 map in order to the settings button, the five order-state boxes, the nine
		// menu rows and the head image.
		setUpText.setOnClickListener(new MyCenterClickListener(0));
		statePayLay.setOnClickListener(new MyCenterClickListener(1));
		stateDeliveryLay.setOnClickListener(new MyCenterClickListener(2));
		stateGoodsLay.setOnClickListener(new MyCenterClickListener(3));
		stateEvaluationLay.setOnClickListener(new MyCenterClickListener(4));
		stateRefundLay.setOnClickListener(new MyCenterClickListener(5));
		myAddressText.setOnClickListener(new MyCenterClickListener(6));
		myOrderText.setOnClickListener(new MyCenterClickListener(7));
		myStoreText.setOnClickListener(new MyCenterClickListener(8));
		myProductText.setOnClickListener(new MyCenterClickListener(9));
		myMessageText.setOnClickListener(new MyCenterClickListener(10));
		myHotNewsText.setOnClickListener(new MyCenterClickListener(11));
		myMovieText.setOnClickListener(new MyCenterClickListener(12));
		myAfterServiceText.setOnClickListener(new MyCenterClickListener(13));
		myAboutText.setOnClickListener(new MyCenterClickListener(14));
		headImage.setOnClickListener(new MyCenterClickListener(15));

	}
	

	public void requestOrderStatus(ViewGroup loadingLay, boolean isFromType) {
		HashMap<String, String> reqHashMap = new HashMap<String, String>();
		reqHashMap.put("mid", AppConfig.merchantId);
		// Reads the token without a null check, so this must run only for a logged-in user.
		reqHashMap.put("token", AppData.userInfo.get("token"));
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("request", "ORDERSTATUS");
		requestMap.put("param", reqHashMap);
		String req = JsonUtil.toJson(requestMap);
		OrderStatusTask task = new OrderStatusTask("", HomeShopActivity.this,loadingLay, req);
		task.execute(new OrderStatusCallback(this, task));
	}
	
	/** 我的事件**/
	class MyCenterClickListener implements View.OnClickListener {
		private int type = 100;
		public MyCenterClickListener(int type) {
			this.type = type;
		}
		 @SuppressWarnings("deprecation")
		 @Override
		public void onClick(View v) {
				Intent listIntent;
				switch (this.type) {
				
				case 0:
					ViewEffects.clickScale(setUpText, 0.8f);
					if (AppData.userInfo != null && AppData.userInfo.get("token") != null&& AppData.userInfo.get("token").length() != 0) {
						// A logged-in user gets the settings popup dropped under the button,
						// shifted 90 px to the right; everyone else is sent to log in.
						myCenterMenu.showAsDropDown(setUpText, 90, 0);
					} else {
						listIntent = new Intent();
						listIntent.setClass(HomeShopActivity.this,LoginActivity.class);
						startActivity(listIntent);
					}
					break;
				case 1:
					ViewEffects.clickScale(statePayLay, 0.95f);
					// Cases 1 to 3 need orderStatus to be loaded and a non-empty value under their
					// key: "unpay", "wait" or "road". Only then, and only for a logged-in user,
					// does MyOrderActivity open with status "1", "2" or "3".
					if (orderStatus == null || orderStatus.size() == 0) {
						Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8,Toast.LENGTH_SHORT).show();
						return;
					} else {
						if (orderStatus.get("unpay").toString() == null || orderStatus.get("unpay").toString().length() == 0|| orderStatus.get("unpay").toString().equals("")) {
							Toast.makeText(HomeShopActivity.this,R.string.toast_reminder_colourful8,Toast.LENGTH_SHORT).show();
							return;
						} else {

							if (AppData.userInfo != null
									&& AppData.userInfo.get("token") != null
									&& AppData.userInfo.get("token")
											.length() != 0) {
								Intent shopIntent = new Intent(
										HomeShopActivity.this,
										MyOrderActivity.class);
								shopIntent.putExtra("from", "home_unpay");
								shopIntent.putExtra("status", "1");
								startActivity(shopIntent);
							} else {
								Intent myCenterIntent = new Intent();
								myCenterIntent.putExtra("from", "home");
								myCenterIntent.setClass(
										HomeShopActivity.this,
										LoginActivity.class);
								startActivity(myCenterIntent);
							}
						}
					}
					break;
				case 2:
					ViewEffects.clickScale(stateDeliveryLay, 0.95f);
					if (orderStatus == null || orderStatus.size() == 0) {
						Toast.makeText(HomeShopActivity.this,R.string.toast_reminder_colourful8,Toast.LENGTH_SHORT).show();
						return;
					} else {
						if (orderStatus.get("wait").toString() == null|| orderStatus.get("wait").toString().length() == 0|| orderStatus.get("wait").toString().equals("")) {
							Toast.makeText(HomeShopActivity.this,R.string.toast_reminder_colourful8,Toast.LENGTH_SHORT).show();
							return;
						} else {
							if (AppData.userInfo != null
									&& AppData.userInfo.get("token") != null
									&& AppData.userInfo.get("token")
											.length() != 0) {

								Intent shopIntent = new Intent(
										HomeShopActivity.this,
										MyOrderActivity.class);
								shopIntent.putExtra("from", "home_wait");
								shopIntent.putExtra("status", "2");
								startActivity(shopIntent);

							} else {
								Intent myCenterIntent = new Intent();
								myCenterIntent.putExtra("from", "home");
								myCenterIntent.setClass(
										HomeShopActivity.this,
										LoginActivity.class);
								startActivity(myCenterIntent);
							}
						}
					}
					break;
				case 3:
					ViewEffects.clickScale(stateGoodsLay, 0.95f);
					if (orderStatus == null || orderStatus.size() == 0) {
						Toast.makeText(HomeShopActivity.this,
								R.string.toast_reminder_colourful8,
								Toast.LENGTH_SHORT).show();
						return;
					} else {
						if (orderStatus.get("road").toString() == null
								|| orderStatus.get("road").toString().length() == 0
								|| orderStatus.get("road").toString()
										.equals("")) {
							Toast.makeText(HomeShopActivity.this,
									R.string.toast_reminder_colourful8,
									Toast.LENGTH_SHORT).show();
							return;
						} else {
							if (AppData.userInfo != null
									&& AppData.userInfo.get("token") != null
									&& AppData.userInfo.get("token")
											.length() != 0) {

								Intent shopIntent = new Intent(
										HomeShopActivity.this,
										MyOrderActivity.class);
								shopIntent.putExtra("from", "home_road");
								shopIntent.putExtra("status", "3");
								startActivity(shopIntent);

							} else {
								Intent myCenterIntent = new Intent();
								myCenterIntent.putExtra("from", "home");
								myCenterIntent.setClass(
										HomeShopActivity.this,
										LoginActivity.class);
								startActivity(myCenterIntent);
							}
						}
					}

					break;
				case 4:
					ViewEffects.clickScale(stateEvaluationLay, 0.95f);
					// The evaluation and refund boxes only show the toast; they open no screen.
					Toast.makeText(HomeShopActivity.this,
							R.string.toast_reminder_colourful8,
							Toast.LENGTH_SHORT).show();
					break;
				case 5:
					ViewEffects.clickScale(stateRefundLay, 0.95f);
					Toast.makeText(HomeShopActivity.this,
							R.string.toast_reminder_colourful8,
							Toast.LENGTH_SHORT).show();
					break;
				case 6:
					ViewEffects.clickScale(myAddressText, 0.95f);
					if (AppData.userInfo != null && AppData.userInfo.get("token") != null&& AppData.userInfo.get("token").length() != 0) {
						Intent myCenterIntent = new Intent(HomeShopActivity.this,AddressActivity.class);
						startActivity(myCenterIntent);
					} else {
						Intent intentLogin = new Intent();
						intentLogin.setClass(HomeShopActivity.this,LoginActivity.class);
						startActivity(intentLogin);
					}
					break;
				case 7:
					ViewEffects.clickScale(myOrderText, 0.95f);
					if (AppData.userInfo != null
							&& AppData.userInfo.get("token") != null
							&& AppData.userInfo.get("token").length() != 0) {
						Intent intentOrder = new Intent();
						intentOrder.setClass(HomeShopActivity.this,
								MyOrderActivity.class);
						intentOrder.putExtra("from", "home_alllist");
						startActivity(intentOrder);
					} else {
						Intent intentLogin = new Intent();
						intentLogin.putExtra("from", "home");
						intentLogin.setClass(HomeShopActivity.this,
								LoginActivity.class);
						startActivity(intentLogin);
					}
					break;
				case 8:
					ViewEffects.clickScale(myStoreText, 0.95f);
					if (AppData.userInfo != null
							&& AppData.userInfo.get("token") != null
							&& AppData.userInfo.get("token").length() != 0) {
						Intent intentOrder = new Intent(HomeShopActivity.this,
								MyCollectionActivity.class);
						intentOrder.putExtra("from", "StoreCollection");
						startActivity(intentOrder);
					} else {
						Intent intentLogin = new Intent();
						intentLogin.putExtra("from", "home");
						intentLogin.setClass(HomeShopActivity.this,
								LoginActivity.class);
						startActivity(intentLogin);
					}
					break;
				case 9:
					ViewEffects.clickScale(myProductText, 0.95f);
					if (AppData.userInfo != null
							&& AppData.userInfo.get("token") != null
							&& AppData.userInfo.get("token").length() != 0) {
						Intent intentOrder = new Intent(HomeShopActivity.this,
								MyCollectionActivity.class);
						intentOrder.putExtra("from", "GoodsCollection");
						startActivity(intentOrder);
					} else {
						Intent intentLogin = new Intent();
						intentLogin.putExtra("from", "home");
						intentLogin.setClass(HomeShopActivity.this,
								LoginActivity.class);
						startActivity(intentLogin);
					}
					break;
				case 10:
					ViewEffects.clickScale(myMessageText, 0.95f);
					// Message box, news, movie, after-sales and about entries open without a login
					// check.
					Intent intentMessageBox = new Intent(HomeShopActivity.this,MessageBoxActivity.class);
					intentMessageBox.putExtra("FROM_LAY", "shop_message");
					startActivity(intentMessageBox);
					break;
				case 11:
					ViewEffects.clickScale(myHotNewsText, 0.95f);
					Intent intentNews = new Intent(HomeShopActivity.this,HtmlActivity.class);
					intentNews.putExtra("addressUrl", "http://xw.qq.com");
					startActivity(intentNews);
					break;
				case 12:
					ViewEffects.clickScale(myMovieText, 0.95f);
					Intent intentMovie = new Intent(HomeShopActivity.this,HtmlActivity.class);
					intentMovie.putExtra("addressUrl", "http://m.iqiyi.com/dianying/");
					startActivity(intentMovie);
					break;
				case 13:
					ViewEffects.clickScale(myAfterServiceText, 0.95f);
					Intent intentAfterService = new Intent(HomeShopActivity.this,AfterServiceActivity.class);
					startActivity(intentAfterService);
					break;
				case 14:
					ViewEffects.clickScale(myAboutText, 0.95f);
					Intent intentAboutOur = new Intent(HomeShopActivity.this,AboutOurActivity.class);
					startActivity(intentAboutOur);
					break;

				case 15:
					ViewEffects.clickScale(headImage, 0.95f);
					if (AppData.userInfo != null
							&& AppData.userInfo.get("token") != null
							&& AppData.userInfo.get("token").length() != 0) {
						// A logged-in user gets a dialog with a camera button and a gallery
						// button. Their listeners start the pickers whose results arrive in
						// onActivityResult.
						new AlertDialog.Builder(HomeShopActivity.this)
								.setTitle(
										getResources()
												.getString(
														R.string.modify_the_picture)
												+ "...")

								.setNegativeButton(getResources().getString(R.string.camera_picture),
										new CameraPictureListener(HomeShopActivity.this))
								.setPositiveButton( 
										getResources() .getString(
														R.string.photo_picture) ,
										new PhotoPictureListener(HomeShopActivity.this))

								.show();

					} else {
						Intent intentLogin = new Intent();
						intentLogin.putExtra("from", "home");
						intentLogin.setClass(HomeShopActivity.this,
								LoginActivity.class);
						startActivity(intentLogin);
					}
					break;
				default:
					break;
				}
			}

		};

	// 上次按返回键的时间//
	private long lastBackTime;
	// 点击back键触发的动作//
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back must be pressed twice within 2000 ms to leave. The first press shows a toast and
		// stores the time; a second press within the window ends the current stats page, reports
		// app exit and calls System.exit. Example: a press at t and another at t + 1500 exits,
		// while t + 2500 shows the toast again and restarts the window.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// lastBackTime starts at 0, so the very first press is always more than 2000 ms later
			// and only shows the toast.
			if ((System.currentTimeMillis() - lastBackTime) > 2000L) {
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(R.string.again_to_exit) +"《"
								+ this.getResources().getString(R.string.app_name)
								+ "》", Toast.LENGTH_LONG).show();
				lastBackTime = System.currentTimeMillis();
				return true;
			} else {
				PageStats.getInstance().onPageEnd(currentPageTag, HomeShopActivity.this);
				PageStats.getInstance().onAppExit();
				System.exit(0);
				return true;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Takes the picture from the camera or the gallery, stores it as Base64 under "HeadPortrait",
	 * where onStart reads it, and shows it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or empty results are ignored. The request code tells the camera result, a
		// Bitmap in the extras under "data", from the gallery result, a content Uri.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap picture = null;
		if (requestCode == CameraPictureListener.REQUEST_CODE && data.getExtras() != null) {
			picture = (Bitmap) data.getExtras().get("data");
		} else if (requestCode == PhotoPictureListener.REQUEST_CODE && data.getData() != null) {
			// try-with-resources closes the stream even when decoding fails. A read error is only
			// logged, so the head image stays as it was.
			try (InputStream in = getContentResolver().openInputStream(data.getData())) {
				picture = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				Log.w("HomeShopActivity", "picture not read", e);
			}
		}
		if (picture != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 100 does not change the output. The same
			// Base64.DEFAULT flag is used when onStart decodes it.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			PreferenceUtil.getInstance().getPreferences().edit()
					.putString("HeadPortrait", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)).apply();
			headImage.setImageBitmap(picture);
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onStart() {
		// Runs on the first start and on every return from another screen, so a login or logout
		// made elsewhere shows up here. The cart tab icon uses the same rule as selectTab.
		super.onStart();
		
		String phoneAccount = PreferenceUtil.getInstance().getPreferences().getString("phone_account", "");//注册时使用的手机号码//
		if (PreferenceUtil.getInstance().getPreferences().getInt(phoneAccount, 0) == 0|| AppData.userInfo == null|| AppData.userInfo.get("token") == null|| AppData.userInfo.get("token").length() == 0) {
			setTabStyle(cartTabText, R.drawable.shopping_cart_log, 0xffffffff);
		} else {
			setTabStyle(cartTabText, R.drawable.shopping_cart_log3, 0xffffffff);
		}

		if (AppData.userInfo == null || AppData.userInfo.get("token") == null|| AppData.userInfo.get("token").length() == 0) {
			cartEditorLay.setVisibility(View.GONE);
			cartBottomLay.setVisibility(View.GONE);
			cartListView.setVisibility(View.GONE);
			cartEmptyLay.setVisibility(View.VISIBLE);
		} else {
			// For a logged-in user, the cart maps are reset and the cart is refetched on every
			// start. Opening the cart page later sends the same request again from setPrimaryItem.
			AppData.cartData = null;
			AppData.cartGoodsMap = null;
			AppData.cartSelectedMap = null;
			AppData.cartGoodsMap = new HashMap<>();
			AppData.cartSelectedMap = new HashMap<>();
			requestShoppingCar("", (ViewGroup) cartPageView, false);
		}
		
		
		if (AppData.userInfo == null || AppData.userInfo.get("token") == null|| AppData.userInfo.get("token").length() == 0) {
			setUpText.setText(getResources().getString(R.string.the_login));
			accountNumText.setText(getResources().getString(R.string.tourists));
			headImage.setImageDrawable(getResources().getDrawable(R.drawable.head));
		} else {
			setUpText.setText(getResources().getString(R.string.set_up));
			String accountNum = PreferenceUtil.getInstance().getPreferences().getString("phone_account", "");
			accountNumText.setText(accountNum);
			String headPortrait = PreferenceUtil.getInstance().getPreferences().getString("HeadPortrait", "");
			// With no stored head picture, the current head image is kept. A stored string that
			// does not decode to a bitmap is skipped the same way.
			if (headPortrait == null || headPortrait.equals("") || headPortrait.length() == 0) {

			} else {
				byte[] headBytes = Base64.decode(headPortrait, Base64.DEFAULT);
				Bitmap headBitmap = BitmapFactory.decodeByteArray(headBytes, 0, headBytes.length);
				if (headBitmap != null) {
					headImage.setImageBitmap(headBitmap);
				}
			}
			// Refreshes the order counts on every start, whatever orderStatusRequested holds.
			requestOrderStatus((ViewGroup) myCenterPageView, false);

		}
		// Because getItemPosition keeps POSITION_UNCHANGED, this call keeps the existing page
		// views in place.
		pager.getAdapter().notifyDataSetChanged();
	}

	private void setupPager() {
		// The order of the adds defines page indices 0 to 4 used throughout the activity. The
		// pager opens on 0, which triggers setPrimaryItem and the home page loads.
		pageViews = new ArrayList<View>();
		pageViews.add(homePageView);
		pageViews.add(categoryPageView);
		pageViews.add(brandPageView);
		pageViews.add(cartPageView);
		pageViews.add(myCenterPageView);
		pager.setAdapter(new TabPagerAdapter());
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new TabPageChangeListener());
	}

	/**
	 * The token is added only for a logged-in user, so the service info can also be fetched as a
	 * guest. onCreate passes null for both the request type and the layout.
	 */
	public void requestMallService(String requestType, ViewGroup layout) {
		HashMap<String, String> reqHashMap = new HashMap<String, String>();
		reqHashMap.put("mid", AppConfig.merchantId);
		if (AppData.userInfo != null && AppData.userInfo.get("token") != null
				&& AppData.userInfo.get("token").length() != 0) {
			reqHashMap.put("token", AppData.userInfo.get("token"));
		}
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("request", "MALLSERVICE");
		requestMap.put("param", reqHashMap);
		String req = JsonUtil.toJson(requestMap);
		MallServiceTask task = new MallServiceTask(requestType, HomeShopActivity.this,
				layout, req);
		task.execute(new MallServiceCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}


}
