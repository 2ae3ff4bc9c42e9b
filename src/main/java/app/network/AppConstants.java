/*
 * Holds process-wide static state: values fetched from NativeLoader when the class loads, literal
 * identifiers, per-category loaded flags, and the AppInfo lists that the response listeners append
 * to. It also holds ad display switches and counters, plus a connectivity check. Nothing here
 * synchronizes access, so response callbacks and readers share these lists and flags directly.
 * isNetworkAvailable is the only method; it reads the connectivity service and may open an HTTP
 * connection.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import apps.AppInfo;
import photo.editor.accident.FPEHomeProductsAsAds.NativeLoader;
import versioning.PackVersion;

public final class AppConstants {
    public static String privacyPolicyUrl =
            "https://apps.example/2021/10/privacy-policy.html";
    public static String apiVersion = "28";
    /**
     * Resolved by a NativeLoader call during static initialization. If that call throws, class
     * initialization fails, and every later use of AppConstants fails with it.
     */
    public static String apiPrivateKey = NativeLoader.getAPIPrivateKey();

    public static final String appIdParamName = NativeLoader.getAppIdParamiterName();
    public static final String appId = NativeLoader.getAppid();
    /**
     * These are compile-time constant strings, so classes that reference them get the values
     * inlined when they are compiled.
     */
    public static final String secretOne = "dfjklbnaeroknbkshk89j";
    public static final String secretTwo = "gdfddsdbdvpoiereaoi14eh654b";
    public static final String secretThree = "dfomeaptzsvi69j64h71qor";
    public static final String secretFour = "dhdhtmigvihujimv4546462462flmk";
    public static final String secretFive = "trhbfhfbdgndgndgndgnmd";

    /**
     * The response listeners append to the lists below but leave these flags unchanged, so callers
     * must set them.
     */
    public static boolean isTopAppsLoaded = false;
    public static boolean isTrendingLoaded = false;
    public static boolean isRecommendedLoaded = false;
    public static boolean isFeaturedLoaded = false;
    /**
     * Each successful reply appends without clearing first, so loading a category twice repeats
     * its entries.
     */
    public static ArrayList<AppInfo> topAppsList = new ArrayList<>();
    public static ArrayList<AppInfo> recommendedAppsList = new ArrayList<>();
    public static ArrayList<AppInfo> featuredAppsList = new ArrayList<>();
    public static ArrayList<AppInfo> trendingAppsList = new ArrayList<>();

    /**
     * Filled by MainConfigResponse, with one PackVersion per key under data.main.
     */
    public static ArrayList<PackVersion> versionList = new ArrayList<>();

    public static boolean isInterstitialShown = false;
    public static boolean isAppOpenShown = false;

    public static String adUnitBanner = "YOUR_AD_UNIT_ID_1";
    public static String adUnitInterstitial = "YOUR_AD_UNIT_ID_2";
    public static String adUnitNative = "YOUR_AD_UNIT_ID_3";
    public static String adUnitRewarded = "YOUR_AD_UNIT_ID_4";
    public static String adUnitAppOpen = "YOUR_AD_UNIT_ID_5";
    public static String adUnitBannerAlt = "YOUR_AD_UNIT_ID_6";

    public static final String deviceHashOne = "6cc23e47260c25d2";
    public static final String deviceHashTwo = "31f18413e8915e44";
    public static final String deviceHashThree = "22ea89cc1e68a673";
    public static final String deviceHashFour = "11670ce433068da2";
    public static final String deviceHashFive = "0928321467fca2cc";
    public static final String deviceHashSix = "7cc92d131722261f";

    public static boolean showBannerAd = true;
    public static boolean showInterstitialAd = true;

    public static int bannerAdFrequency = 0;
    public static int interstitialFrequency = 2;
    public static int nativeAdFrequency = 2;

    public static boolean showNativeAd = true;
    public static boolean showRewardedAd = true;
    public static int rewardedAdFrequency = 0;

    public static boolean showAppOpenAd = false;
    public static boolean isPremium = false;
    public static int appOpenAdFrequency = 2;

    public static boolean showAdOnExit = true;
    public static int exitAdFrequency = 0;

    public static int startAdFrequency = 2;
    public static boolean showAdOnStart = true;
    public static int resumeAdFrequency = 0;

    public static int backAdFrequency = 2;
    public static int premiumFrequency = 0;

    public static boolean showAdOnResume = true;
    public static int retryCount = 2;
    public static int clickCount = 0;

    public static boolean showAdOnBack = true;

    /**
     * Formatted once, when the class is first loaded, in the default locale's date style.
     */
    private static final String startDate =
            DateFormat.getDateInstance().format(new Date());

    /**
     * Returns a boxed Boolean that is never null. The result is false unless one of the checks
     * below passes; they are tried in order.
     */
    public final static Boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isAvailable = false;
        NetworkInfo activeNetwork = null;
        // A null ConnectivityManager leaves activeNetwork null and also skips the final scan, so
        // the method returns false.
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        // An active network that is connected or still connecting counts at once. For example, a
        // mobile link still connecting returns true without any probe.
        if ((activeNetwork != null && activeNetwork.isConnectedOrConnecting())
            || (activeNetwork != null
                && activeNetwork.isConnected()
                && cm.getActiveNetworkInfo().isAvailable())) {
            isAvailable = true;
        } else if (activeNetwork != null && activeNetwork.isConnected()) {
            // Opens an HTTP connection with a 3-second connect timeout; only a 200 response
            // counts. Any IOException is printed and leaves the result false.
            try {

                final URL url = new URL("http://www.google.com");
                final HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setConnectTimeout(3 * 1000);
                urlc.connect();
                if (urlc.getResponseCode() == 200) {
                    isAvailable = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (cm != null) {
            // Reached when there is no active network, or it is neither connected nor connecting.
            // Scans every network for one typed WIFI or MOBILE (case-insensitive) that is
            // connected and available, and stops at the first match.
            final NetworkInfo[] info = cm.getAllNetworkInfo();
            for (NetworkInfo anInfo : info) {
                System.out.println("get network type :::" + anInfo.getTypeName());
                if ((anInfo.getTypeName().equalsIgnoreCase("WIFI")
                    || anInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                    && anInfo.isConnected() && anInfo.isAvailable()) {
                    isAvailable = true;
                    break;
                }
            }
        }

        return isAvailable;
    }
}
