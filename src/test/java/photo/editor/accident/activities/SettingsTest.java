/*
 * Drives the settings, privacy policy, remove-ads and exit-apps screens under Robolectric. Each
 * screen is reached from the home activity by clicking its button and rebuilding the target
 * activity from the intent that click sent. Static flags in MainActivity and AppConstants outlive
 * a single test in the same JVM, so setUp and tearDown reset them. Billing outcomes are fed in by
 * calling the app's billing listener classes directly with hand-built results and purchases, with
 * no store connection involved.
 */
package photo.editor.accident.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.applovin.exoplayer2.a.j0_2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import app.network.AppConstants;
import app.network.AppRepository;
import app.network.TrendingAppsResponse;
import app.scheduler.ProductDetailsTask;
import app.util.PreferenceStore;
import app.util.StorageUtils;
import photo.editor.accident.FPEHomeProductsAsAds.Activities.ExitAdAppsActivity;
import photo.editor.accident.FPEHomeProductsAsAds.Activities.PPolicyActivity;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/** Settings, privacy policy, rate and feedback, the exit-apps screen and remove ads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    /**
     * The product id that counts as the owned remove-ads purchase. A purchase of any other id
     * leaves the buy button offered, as the unpaid test shows.
     */
    static final String PRODUCT = "accident_photo_editor_rs_100";

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These statics persist between tests, so each test starts from known values. Without
        // this, one test's state would change another test's result.
        MainActivity.sFirstLaunch = false;
        AppConstants.isInterstitialShown = false;
        // Cleared so the exit-apps test counts only the two apps it loads itself.
        AppConstants.trendingAppsList.clear();
    }

    @After
    public void tearDown() {
        // The owned-purchase test sets this flag to true, so it is cleared again after every test.
        AppConstants.isInterstitialShown = false;
    }

    MainActivity startHome() {
        // setup() runs create, start and resume, so the views exist and respond to clicks as soon
        // as this returns.
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    /** Taps a home button and opens the screen it starts, with the intent it sent. */
    static <T extends android.app.Activity> T open(android.app.Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        // Runs any work the click posted to the main looper before the started intent is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity consumes the intent it returns, so repeated opens from one
        // activity each see the next intent.
        Intent sent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), sent.getComponent().getClassName());
        // The target is built from the exact intent sent, so any extras it carries reach the new
        // screen.
        return Robolectric.buildActivity(screen, sent).setup().get();
    }

    Dialog rateDialog(Settings settings) {
        settings.findViewById(R.id.settings_rate).performClick();
        // Each click shows a new dialog, so this gives the one just opened. That is why the test
        // reopens the dialog after each dismissal.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsActionsRateShareClearCacheAndOpenTheirScreens() throws Exception {
        Settings settings = open(startHome(), R.id.setting, Settings.class);

        Dialog rate = rateDialog(settings);
        rate.findViewById(R.id.notlike).performClick();
        assertFalse(rate.isShowing());
        assertEquals("Thank You For Your Honest Feedback!!", ShadowToast.getTextOfLatestToast());
        // After "not like", the rating helper's preferences hold "yes" under Ratestatus. The "no"
        // default only applies when the key is missing.
        assertEquals("yes", settings.ratingHelper.prefs.getString("Ratestatus", "no"));
        rate = rateDialog(settings);
        rate.findViewById(R.id.closeratedialog).performClick();
        assertFalse(rate.isShowing());
        rate = rateDialog(settings);
        rate.findViewById(R.id.likeit).performClick();
        assertFalse(rate.isShowing());
        // "Like it" opens the store page built from the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(settings).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.settings_share).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // The send intent arrives wrapped in a chooser, and the chooser carries it under
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        Uri banner = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The banner image is shared through a content URI whose authority is the package name
        // plus ".provider".
        assertEquals(app.getPackageName() + ".provider", banner.getAuthority());
        File shareDir = new File(StorageUtils.getAppMediaDir(app), "Share");
        File bannerFile = new File(shareDir, "SharingBanner.png");
        // The banner file must exist under the Share folder of the app media directory and be
        // non-empty.
        assertTrue(bannerFile.length() > 0);
        // The file is deleted before its folder because File.delete only removes an empty
        // directory.
        bannerFile.delete();
        shareDir.delete();

        // The temporary file sits two folders deep, so an empty cache directory afterwards shows
        // that clearing is recursive.
        File nested = new File(settings.getCacheDir(), "glide/old");
        nested.mkdirs();
        assertTrue(new File(nested, "a.tmp").createNewFile());
        settings.findViewById(R.id.settings_clear_cache).performClick();
        assertEquals(0, settings.getCacheDir().list().length);
        // The expected text matches the app's toast exactly as the app spells it.
        assertEquals("Catch Cleared!", ShadowToast.getTextOfLatestToast());

        open(settings, R.id.settings_privacy, PPolicyActivity.class);
        open(settings, R.id.settings_remove_ads, BuyActivity.class);
        settings.findViewById(R.id.settings_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsItsUrlAndHidesTheProgressWhenDone() {
        PPolicyActivity policy = open(open(startHome(), R.id.setting, Settings.class), R.id.settings_privacy, PPolicyActivity.class);
        WebView web = policy.findViewById(R.id.webView);
        View progress = policy.findViewById(R.id.progressbar);
        // The policy URL is loaded at creation, and the progress bar stays visible until the page
        // reports it has finished.
        assertEquals(AppConstants.privacyPolicyUrl, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Robolectric does not fire WebViewClient callbacks by itself, so the test calls
        // onPageFinished directly.
        shadowOf(web).getWebViewClient().onPageFinished(web, AppConstants.privacyPolicyUrl);
        assertEquals(View.GONE, progress.getVisibility());

        // A link on the page opens in the same view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://apps.example/terms.html"));
        // The link both returns true and becomes the view's last loaded URL.
        assertEquals("https://apps.example/terms.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void removeAdsStaysUnpaidWhenNoStoreAnswers() {
        BuyActivity buy = open(startHome(), R.id.buynow, BuyActivity.class);
        // Lets the billing setup callbacks posted to the main looper run before the state is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals("BILLING_UNAVAILABLE!", ShadowToast.getTextOfLatestToast());
        // With billing unavailable, the buy button is hidden and not clickable, and the progress
        // view keeps showing.
        assertEquals(View.GONE, buy.binding.buyButton.getVisibility());
        assertFalse(buy.binding.buyButton.isClickable());
        assertEquals(View.VISIBLE, buy.binding.progressView.getVisibility());
        assertFalse(AppConstants.isInterstitialShown);
        assertFalse(new PreferenceStore(buy).preferences.getBoolean("isPurchased", false));

        // Details that come back empty keep the button hidden.
        new ProductDetailsTask(buy).onProductDetailsResponse(BillingResult.newBuilder().setResponseCode(0).build(), Collections.emptyList());
        // The details response posts its toast and view changes, so the looper is idled before
        // they are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("Something Went Wrong! Please Try After Sometime!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, buy.binding.buyButton.getVisibility());

        // A purchase of some other product: the buy button is offered.
        new j0_2(buy, null).a(Collections.singletonList(purchase("another_product")));
        // Idled so the posted UI change that shows the button has run.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, buy.binding.buyButton.getVisibility());
        assertTrue(buy.binding.buyButton.isClickable());
        assertFalse(AppConstants.isInterstitialShown);
    }

    /**
     * Builds a Purchase from its JSON form, and only the productId varies between calls. The
     * checked JSONException becomes an AssertionError, so callers need no throws clause.
     */
    static Purchase purchase(String product) {
        try {
            return new Purchase("{\"orderId\":\"o1\",\"packageName\":\"p\",\"productId\":\"" + product
                    + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"t1\",\"acknowledged\":true}", "signature");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anOwnedPurchaseHidesTheBuyButtonsAndPromosAndIsKept() {
        // The controller is kept so the home screen can later be driven through its lifecycle.
        ActivityController<MainActivity> homeScreen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity home = homeScreen.get();
        BuyActivity buy = open(home, R.id.buynow, BuyActivity.class);
        new j0_2(buy, null).a(Collections.singletonList(purchase(PRODUCT)));
        assertEquals("App Is Already Purchased!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, buy.binding.buyLayout.getVisibility());
        assertTrue(buy.isFinishing());
        // Owning the product sets isInterstitialShown to true, which tearDown clears again.
        assertTrue(AppConstants.isInterstitialShown);
        assertTrue(new PreferenceStore(buy).preferences.getBoolean("isPurchased", false));

        // Made visible first so that the GONE checked below comes from the home screen returning,
        // not from its earlier state.
        home.findViewById(R.id.firstappslistLL).setVisibility(View.VISIBLE);
        // Takes home out of and back into the foreground after the purchase flag was stored.
        homeScreen.pause().stop().restart().start().resume();
        assertEquals(View.GONE, home.findViewById(R.id.buynow).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.firstappslistLL).getVisibility());
    }

    @Test
    public void exitAppsScreenListsTheTrendingApps_homeAndExit() throws Exception {
        AppRepository repository = new AppRepository(app);
        // A response with flag "1" fills AppConstants.trendingAppsList from the data array. Here
        // that array holds two apps, so the list holds two entries.
        new TrendingAppsResponse(repository).onResponse(new JSONObject("{\"flag\":\"1\",\"data\":"
                + HomeTest.apps("one", "two") + "}"));
        assertEquals(2, AppConstants.trendingAppsList.size());

        // The exit screen reads the static list when it is created, so the response has to be
        // handled first.
        ExitAdAppsActivity exit = Robolectric.buildActivity(ExitAdAppsActivity.class).setup().get();
        assertEquals(View.VISIBLE, exit.appsListLayout.getVisibility());
        // Lays out the list so view holders exist for each position.
        RecyclerView list = HomeTest.laidOut(exit.appsRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second app, "two", so its store link is the page opened.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llforclick).performClick();
        assertEquals("https://play.example/two", shadowOf(exit).getNextStartedActivity().getDataString());

        exit.homeButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
        // A fresh activity is built because the first one is already finishing. Exit finishes
        // without starting any other screen.
        ExitAdAppsActivity exit2 = Robolectric.buildActivity(ExitAdAppsActivity.class).setup().get();
        exit2.exitButton.performClick();
        assertTrue(exit2.isFinishing());
        assertEquals(null, shadowOf(exit2).getNextStartedActivity());
    }
}
