/*
 * Runs a nine-page swipeable intro in a ViewPager, with a row of bullet dots marking the current
 * page and back, next and skip buttons. Page changes from swipes or buttons reach PageListener,
 * which redraws the dots and hides the back button on the first page. Next on the last page, or
 * skip at any time, opens MainActivity and finishes the intro. The count of nine is fixed in
 * updateDots and in the next button's check, not read from the adapter.
 */
package photo.editor.accident.Intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.safedk.android.utils.Logger;

import photo.editor.accident.activities.MainActivity;

import intro.IntroPagerAdapter;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

public class IntroActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public LinearLayout indicatorLayout;

    public TextView[] dots;

    public Button backButton, nextButton, skipButton;

    /**
     * A single listener instance, registered once at the end of onCreate.
     */
    public final PageListener pageListener = new PageListener();

    public final class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            updateDots(position);
            // Back is made INVISIBLE rather than GONE on page 0, so it keeps its layout space.
            if (position > 0) {
                backButton.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Rebuilds all nine dots on each call and colors only the one at position as active. Position
     * must be 0 to 8, or indexing the array fails.
     */
    public final void updateDots(int position) {
        dots = new TextView[9];
        // Clearing first keeps the row at nine dots; without it, each page change would append
        // another nine.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            // The HTML entity renders as a bullet character.
            dots[i].setText(Html.fromHtml("&#8226"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.inactive));
            indicatorLayout.addView(dots[i]);
        }
        dots[position].setTextColor(getResources().getColor(R.color.active));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        backButton = findViewById(R.id.backbtn);
        nextButton = findViewById(R.id.nextbtn);
        skipButton = findViewById(R.id.skipButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 the click does nothing; otherwise it moves one page left with
                // animation.
                if (viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 8 is the ninth and last page. For example, on page 7 next moves to 8, and
                // on page 8 it opens MainActivity instead.
                if (viewPager.getCurrentItem() < 8) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                } else {
                    startActivityLogged(IntroActivity.this, new Intent(IntroActivity.this, MainActivity.class));
                    // Finishing removes the intro from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                }
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityLogged(IntroActivity.this, new Intent(IntroActivity.this, MainActivity.class));
                finish();
            }
        });
        // The click listeners above read viewPager only when clicked, which happens after onCreate
        // returns, so assigning it here is early enough.
        viewPager = findViewById(R.id.slideViewPager);
        indicatorLayout = findViewById(R.id.indicator_layout);

        IntroPagerAdapter introPagerAdapter = new IntroPagerAdapter(this);
        viewPager.setAdapter(introPagerAdapter);

        // The dots are drawn explicitly because adding the listener does not report the initial
        // page. This call must follow the lookup of indicatorLayout.
        updateDots(0);
        viewPager.addOnPageChangeListener(pageListener);
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
