/*
 * Wraps a SliderViewAdapter in a PagerAdapter that reports many times more pages than the slider
 * holds, so a ViewPager can keep scrolling in either direction. Item creation, item removal and
 * page titles fold the virtual position back to a real slide index with modulo; the other calls go
 * straight to the slider. All counting goes through realCount, which treats an exception from the
 * slider as zero slides.
 */
package app.slider;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.smarteist.autoimageslider.SliderViewAdapter;

public final class LoopPagerAdapter extends PagerAdapter {


    public final SliderViewAdapter slider;

    public LoopPagerAdapter(SliderViewAdapter slider) {
        this.slider = slider;
    }

    public int realCount() {
        int ret = 0;
        try {
            ret = slider.getCount();
        } catch (Exception ignored) {
            // a failing adapter counts as empty
        }
        return ret;
    }

    /**
     * With 3 slides, position 7 maps to 1 and position 97199 maps to 2. With no slides, every
     * position maps to 0.
     */
    public int toRealPosition(int position) {
        final int ret;
        if (realCount() > 0) {
            ret = position % realCount();
        } else {
            ret = 0;
        }
        return ret;
    }


    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        slider.startUpdate(container);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Even with no slides, the slider is still asked for item 0.
        if (realCount() < 1) {
            return slider.instantiateItem(container, 0);
        }
        final int realPosition = toRealPosition(position);
        return slider.instantiateItem(container, realPosition);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (realCount() < 1) {
            slider.destroyItem(container, 0, object);
        } else {
            final int realPosition = toRealPosition(position);
            slider.destroyItem(container, realPosition, object);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The raw virtual position is passed through here and in getPageWidth, without folding.
        slider.setPrimaryItem(container, position, object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        slider.finishUpdate(container);
    }

    @Override
    public int getCount() {
        //set looper count of pagination
        if (realCount() < 1) {
            return 0;
        } else {
            // For example, 4 slides give 129600 pages. The product fits in an int only while
            // realCount stays below about 66,000.
            return realCount() * 32400;
        }

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return slider.isViewFromObject(view, object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        slider.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return slider.saveState();
    }

    @Override
    public final int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the ViewPager drop and recreate every page whenever the
        // data set changes.
        return POSITION_NONE;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return slider.getPageTitle(toRealPosition(position));
    }

    @Override
    public float getPageWidth(int position) {
        return slider.getPageWidth(position);
    }

    @Override
    public void registerDataSetObserver(@NonNull DataSetObserver observer) {
        // Observers are registered on the wrapped slider, so its notifyDataSetChanged reaches the
        // ViewPager directly.
        slider.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(@NonNull DataSetObserver observer) {
        slider.unregisterDataSetObserver(observer);
    }
}
