/*
 * Checks the first-launch path and later launches. On a first start the splash opens the intro;
 * the next and back buttons move its pager and its dot indicator, and going past the last page or
 * tapping skip opens MainActivity. A second splash run in the same test must go straight home, so
 * whatever the intro leaves behind when it finishes lasts for the rest of the test.
 */
package photo.editor.accident;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import photo.editor.accident.Intro.IntroActivity;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.SplashActivity2;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Intent splashNext() {
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        // Two seconds of idle time lets the splash's delayed start fire before the recorded intent
        // is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Returns the index of the first dot drawn in the active colour, or -1 when no dot is active;
     * this is how the tests read the indicator.
     */
    static int activeDot(IntroActivity intro) {
        int active = intro.getResources().getColor(R.color.active);
        for (int i = 0; i < intro.dots.length; i++) {
            if (intro.dots[i].getCurrentTextColor() == active) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void firstStartShowsTheIntroThenHome_laterStartGoesHome() {
        Intent next = splashNext();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        // The back button is hidden on page 0 and shown again once the pager has moved.
        assertEquals(View.INVISIBLE, intro.backButton.getVisibility());
        // Three taps move from page 0 to page 3, with dot 3 active; back then returns to page 2.
        for (int i = 0; i < 3; i++) {
            intro.nextButton.performClick();
        }
        assertEquals(3, intro.viewPager.getCurrentItem());
        assertEquals(3, activeDot(intro));
        intro.backButton.performClick();
        assertEquals(2, intro.viewPager.getCurrentItem());
        assertEquals(2, activeDot(intro));
        assertEquals(View.VISIBLE, intro.backButton.getVisibility());
        // Six more taps from page 2 reach page 8. Tapping next there starts MainActivity instead
        // of advancing.
        for (int i = 2; i < 8; i++) {
            intro.nextButton.performClick();
        }
        assertEquals(8, intro.viewPager.getCurrentItem());
        intro.nextButton.performClick();
        Intent home = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The home screen must show the editor, background eraser, collage, blender and tile
        // identified by R.id.myc.
        for (int id : new int[]{R.id.photoeditor, R.id.erasebg, R.id.photocollage, R.id.multipleblender, R.id.myc}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }

        assertEquals(MainActivity.class.getName(), splashNext().getComponent().getClassName());
    }

    @Test
    public void skipEndsTheIntroOnTheHomeScreen() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.skipButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
