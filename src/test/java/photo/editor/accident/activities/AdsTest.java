/*
 * Robolectric tests that run the app with no ad able to load. They check that the banner and
 * native ad containers on the home, collection and viewer screens stay GONE, that the process-wide
 * lifecycle moves between RESUMED and CREATED as one activity starts and stops, and that MyWorker
 * ends in SUCCEEDED under WorkManager.
 */
package photo.editor.accident.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.util.StorageUtils;
import photo.editor.accident.FPEHomeProductsAsAds.PushNotification.MyWorker;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/** Ad slots and ad-then-go-on paths with no ad, the app-open observer, the worker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {
    /**
     * The Robolectric application, used for the media dir, permission grants, the provider
     * authority and WorkManager.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void adSlotsStayHiddenWhenNoAdLoads() throws Exception {
        // A 20x20 PNG in the media dir gives My collection one grid item, so the viewer can be
        // reached from position 0; without it findViewHolderForAdapterPosition(0) would return
        // null.
        File saved = new File(StorageUtils.getAppMediaDir(app), "Saved_ad.png");
        saved.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app).grantPermissions(HomeTest.PERMISSIONS);
        // A static flag kept across activity instances; it is set explicitly so this test does not
        // depend on what ran before it.
        MainActivity.sFirstLaunch = false;
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.rl_banner_ad_parent_big).getVisibility());
        // The medium native slot is checked after back, so the test covers the state that the back
        // press leads to on home.
        home.onBackPressed();
        assertEquals(View.GONE, home.findViewById(R.id.rl_native_ad_parent_medium).getVisibility());

        home.findViewById(R.id.myc).performClick();
        // Robolectric does not launch activities itself, so the intent that home recorded is
        // popped and built through the full lifecycle.
        MyCollection collection = Robolectric.buildActivity(MyCollection.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // One second of main-looper time lets the collection finish the work it posts while
        // loading, before its slots and grid are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, collection.findViewById(R.id.rl_native_ad_parent_small).getVisibility());

        RecyclerView grid = HomeTest.laidOut(collection.recyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_creationimage).performClick();
        ImageviewActivity viewer = Robolectric.buildActivity(ImageviewActivity.class, shadowOf(collection).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, viewer.findViewById(R.id.rl_banner_ad_parent_small).getVisibility());
        // Removes the file so later tests do not find it in the media dir.
        saved.delete();
    }

    @Test
    public void appOpenObserverFollowsTheProcessLifecycle() {
        // Android creates the manifest's lifecycle-process provider when the process starts;
        // Robolectric creates manifest providers only on request.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        Lifecycle process = ProcessLifecycleOwner.get().getLifecycle();
        assertEquals(Lifecycle.State.CREATED, process.getCurrentState());
        // This only checks that some observer is registered on the process lifecycle; >= 1 allows
        // for others besides the app's.
        assertTrue(((LifecycleRegistry) process).getObserverCount() >= 1);
        ActivityController<SplashActivity2> splash = Robolectric.buildActivity(SplashActivity2.class).setup();
        assertEquals(Lifecycle.State.RESUMED, process.getCurrentState());
        splash.pause().stop();
        // ProcessLifecycleOwner reports the pause and stop of the last activity only after a short
        // delay, so the looper is run for a second before CREATED is expected.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Lifecycle.State.CREATED, process.getCurrentState());
        splash.start().resume();
        assertEquals(Lifecycle.State.RESUMED, process.getCurrentState());
        splash.pause().stop().destroy();
    }

    @Test
    public void myWorkerSucceedsUnderWorkManager() throws Exception {
        // Robolectric does not start WorkManager's initializer, so WorkManager is set up here with
        // a default configuration before getInstance is called.
        WorkManager.initialize(app, new Configuration.Builder().build());
        OneTimeWorkRequest request = OneTimeWorkRequest.from(MyWorker.class);
        WorkManager.getInstance(app).enqueue(request);
        WorkInfo.State state = null;
        // Polls for up to 10 seconds, 20 ms apart; each round runs the main looper so work posted
        // there can proceed, then reads the state from the returned future.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            state = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState();
            // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so any end state stops the
            // loop and the assertion shows which one was reached.
            if (state.isFinished()) {
                break;
            }
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
    }
}
