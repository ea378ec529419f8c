/*
 * Sets up process-wide state when the app starts. onCreate gets the shared ActivityManager, wraps
 * the private preferences file in a BrariLiaConfiguration and records the display metrics. It then
 * configures the image loader and creates the database provider. Cookie, UUID and updated-point
 * values are cached in fields and stored under PREFS_PREFFIX keys in those preferences. The login
 * user is cached and stored through the database provider's account provider. Host and debug
 * settings are fixed when the class loads, based on the constant run mode.
 */
package com.brarilia.mobile.preference;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import com.baidu.frontia.FrontiaApplication;
import com.brarilia.mobile.core.DbProvider;
import com.brarilia.mobile.core.entity.Upgrade;
import com.brarilia.mobile.core.entity.account.User;
import com.brarilia.mobile.utils.FileUtils;
import com.brarilia.mobile.utils.MemUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class BrariLiaApplication extends FrontiaApplication {

	private ActivityManager mActivityManager;
	private BrariLiaConfiguration mConfig;
	private DbProvider mDbProvider;

	public enum RunMode {
		release, testing, development
	} // '发布模式' , '测试模式' , '开发模式'

	public static final String APP_NAME = "BrariLiaMobile";

	public static final String APP_CATEGORY = "Mobile";

	public static final String APP_SERVICE_ACTION = "com.brarilia.mobile.pushservice";

	public static final float APP_VERSION = 0.16f;
	public static final String APP_VERSION_STR = "0.1.6";

	/**
	 * Computed once at class load, with a trailing slash so file names can be appended directly.
	 */
	public static final String APP_EXT_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/brarilia/"; // 扩展目录
	
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "brarilia_daily.db";
	
	public static final int DATABASE_DISTRICT_VERSION = 1;
	public static final String DATABASE_DISTRICT_NAME = "brarilia_district.db";

	public static final String PREFS_NAME = "brarilia_mobile";
	public static final String PREFS_PREFFIX = "brarilia_";

	private String mCookie = "";
	private String mUUID = "";
	private int mDisplayWidth = 0;
	private int mDisplayHeight = 0;
	private float mDisplayDensity = 0;

	private String mUpdatedPoint = "";

	public static int DEBUG_ID = 1;

	public static String API_HTTP_HOST;
	public static String IMG_HTTP_HOST;

	private User mLoginUser;
	private Upgrade mUpgradeApp;
	/**
	 * Because this is final and set to release, the static block below always takes its default
	 * branch, which gives HTTPS hosts and debug off.
	 */
	public static final RunMode mRunMode = RunMode.release;
	public static boolean APP_ENABLE_DEBUG;

	static {
		switch (mRunMode) {
		case development:
			API_HTTP_HOST = "http://en.mobile-api.example";
			IMG_HTTP_HOST = "http://en.mobile-api.example";
			APP_ENABLE_DEBUG = true;
			break;
		case testing:
			API_HTTP_HOST = "http://en.mobile-api.example";
			IMG_HTTP_HOST = "http://en.mobile-api.example";
			APP_ENABLE_DEBUG = true;
			break;
		default:
			API_HTTP_HOST = "https://en.mobile-api.example";
			IMG_HTTP_HOST = "https://en.mobile-api.example";
			APP_ENABLE_DEBUG = false;
		}
	}

	public void onCreate() {
		super.onCreate();
		mActivityManager = ActivityManager.getInstance(this);
		mConfig = new BrariLiaConfiguration(getSharedPreferences(PREFS_NAME,
				MODE_PRIVATE));

		// These must be read before initImageLoader, which sizes in-memory images from them. For
		// example, a 1080x1920 screen gives a 540x960 limit.
		mDisplayWidth = getResources().getDisplayMetrics().widthPixels;
		mDisplayHeight = getResources().getDisplayMetrics().heightPixels;
		mDisplayDensity = getResources().getDisplayMetrics().density;
		FileUtils.checkSDCardStatus();

		initImageLoader();
		initSQLiteDatabase();
	}

	// Create global configuration and initialize ImageLoader with this
	// configuration
	private void initImageLoader() {
		// Create default options which will be used for every
		// displayImage(...) call if no options will be passed to this method
		DisplayImageOptions.Builder b = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT);

		b.bitmapConfig(Bitmap.Config.ARGB_8888);

		DisplayImageOptions defaultOptions = b.build();

		// Three loader threads run just below normal priority. LIFO loads the most recently
		// requested image first, and only one size of each image is kept in memory.
		configuration = new ImageLoaderConfiguration.Builder(this)
				.memoryCacheExtraOptions(mDisplayWidth / 2, mDisplayHeight / 2)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.denyCacheImageMultipleSizesInMemory()
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCache(new WeakMemoryCache())
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.defaultDisplayImageOptions(defaultOptions).build();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(configuration);
	
	}

	/**
	 * Both fields are assigned only in initImageLoader; onLowMemory later uses imageLoader to
	 * clear its memory cache.
	 */
	private ImageLoaderConfiguration configuration;
	private ImageLoader imageLoader;
	
	private void initSQLiteDatabase() {
		mDbProvider = new DbProvider(this);

	}

	public DbProvider getDbProvider() {
		return mDbProvider;
	}

	@Override
	public void onLowMemory() {
		// Any exception from these calls is caught and printed, and an earlier throw skips the
		// cache clearing.
		try {
			MemUtils.getUnUseMemory(this);
			MemUtils.getTotalMemory();
			imageLoader.clearMemoryCache();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * The cast assumes the process's Application is this class. The result is null until onCreate
	 * has set mConfig.
	 */
	public static BrariLiaConfiguration getSharedConfiguration(Context context) {
		return ((BrariLiaApplication) context.getApplicationContext()).mConfig;
	}

	public int getDisplayHeight() {
		return mDisplayHeight;
	}

	public int getDisplayWidth() {
		return mDisplayWidth;
	}

	public float getDisplayDensity() {
		return mDisplayDensity;
	}

	public static BrariLiaApplication getApp(Context ctx) {
		return (BrariLiaApplication) ctx.getApplicationContext();
	}

	/**
	 * commit writes to disk synchronously before the cached field is updated.
	 */
	public void setCookie(String cookie) {
		SharedPreferences data = getSharedConfiguration(this)
				.getSharedPreferences();
		SharedPreferences.Editor editor = data.edit();
		editor.putString(PREFS_PREFFIX + "cookie", cookie);
		editor.commit();
		mCookie = cookie;
	}

	public String getCookie() {
		// An empty string counts as not cached, so an empty or missing cookie re-reads preferences
		// on each call, with "" as the default.
		if (mCookie != null && !mCookie.equals("")) {
			return mCookie;
		}
		mCookie = getSharedConfiguration(this).getSharedPreferences().getString(
				PREFS_PREFFIX + "cookie", "");
		return mCookie;
	}

	public String getUUID() {
		// Uses the same caching rule as getCookie: an empty UUID is looked up again under the uuid
		// key.
		if (mUUID != null && !mUUID.equals("")) {
			return mUUID;
		}
		mUUID = getSharedConfiguration(this).getSharedPreferences().getString(
				BrariLiaApplication.PREFS_PREFFIX + "uuid", "");
		return mUUID;
	}

	public void setUUID(String uuid) {
		SharedPreferences data = getSharedConfiguration(this)
				.getSharedPreferences();
		SharedPreferences.Editor editor = data.edit();
		editor.putString(PREFS_PREFFIX + "uuid", uuid);
		editor.commit();
		mUUID = uuid;
	}

	/* 用户私有 */

	/**
	 * 设置登陆用户信息
	 * 
	 * @param user
	 */
	public boolean setLoginUser(User user) {
		// The field is set before the database write, so it holds the new user even when this
		// returns false.
		mLoginUser = user;
		return getDbProvider().getAccountProvider().setLoginUser(user);

	}

	public User getLoginUser() {
		// Loaded lazily from the account provider. If that returns null, the next call queries
		// again.
		if (mLoginUser == null) {
			mLoginUser = getDbProvider().getAccountProvider().getLoginedUser();
		}
		return mLoginUser;
	}

	/**
	 * 注销当前用户
	 */
	public boolean logout() {
		// getLoginUser may load the user from the database first. The cached user is cleared only
		// when the provider reports success.
		if (getDbProvider().getAccountProvider().logout(getLoginUser().getUid())) {
			mLoginUser = null;
			return true;
		}
		return false;
	}

	public void setUpgrade(Upgrade info) {
		// Held in memory only and never written to preferences.
		mUpgradeApp = info;
	}

	public Upgrade getUpgrade() {
		return mUpgradeApp;
	}

	public void addActivity(Activity activity) {
		mActivityManager.addActivity(activity);

	}

	public ActivityManager getActivityManager() {
		return mActivityManager;
	}

	/**
	 * Finish all activities and stop service
	 */
	public void exitApplication() {
		mActivityManager.finishApplication();

	}

	public String getUpdatedPoint() {
		// Uses the same caching rule as getCookie, under the updated_point key.
		if (mUpdatedPoint != null && !mUpdatedPoint.equals("")) {
			return mUpdatedPoint;
		}
		mUpdatedPoint = getSharedConfiguration(this).getSharedPreferences().getString(
				PREFS_PREFFIX + "updated_point", "");
		return mUpdatedPoint;
	}

	public void setUpdatedPoint(String point) {
		// The field changes first, and commit then stores that same value.
		mUpdatedPoint = point;
		SharedPreferences data = getSharedConfiguration(this)
				.getSharedPreferences();
		SharedPreferences.Editor editor = data.edit();
		editor.putString(PREFS_PREFFIX + "updated_point", mUpdatedPoint);
		editor.commit();
	}

}
