/*
 * Walks the launch flow screen by screen. It builds the splash activity, then in each step runs
 * three seconds of main-thread time, saves a screenshot, taps skip if the screen has one, and
 * builds the activity that was started next. The loop ends when a screen starts nothing or after
 * five screens, so a flow that loops back cannot run forever.
 */
package photo.editor.accident;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import photo.editor.accident.activities.SplashActivity2;

/**
 * Plays the host's part: starts the launcher as the system would, follows each screen it opens
 * (tapping Skip on the intro) until the home screen, and writes a screenshot of every screen it
 * reaches to target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void startToHome() throws Exception {
        // The path is relative to the working directory; mkdirs leaves existing folders in place.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        for (int step = 0; activity != null && step < 5; step++) {
            // Three seconds lets delayed starts, such as a splash timer, fire before the screen is
            // captured.
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            // Files are named step-Class.png, for example 0-SplashActivity2.png, so their order
            // shows the route taken.
            screenshot(activity, new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png"));
            System.out.println("Reached " + activity.getClass().getName());
            View skip = activity.findViewById(trending.photo.editor.AccidentPrankPhotoEditor.R.id.skipButton);
            if (skip != null) {
                skip.performClick();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The next screen is found from the intent's component name; asSubclass throws if that
            // class is not an Activity.
            activity = next == null ? null
                    : (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * Measures and lays out the decor view at a fixed 1080x1920, whatever the emulated display is,
     * so every screenshot has the same size; the NATIVE graphics mode makes the drawing produce
     * real pixels.
     */
    static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
