package com.smarteist.autoimageslider;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Stand-in for the autoimageslider library's adapter base: a PagerAdapter whose pages are views
 * held by view holders. Only the members the app uses are kept.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> extends PagerAdapter {

    /**
     * No instantiateItem here, and PagerAdapter's default for it throws.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Holds the view of one slide. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
