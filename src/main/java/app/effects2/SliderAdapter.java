/*
 * Supplies slide data to an auto image slider, and the slide count comes from the list given to
 * the constructor. Each holder looks up the slide's image and title views once and also keeps the
 * root view.
 */
package app.effects2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

import app.model.SlideItem;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

public final class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderViewHolder> {

    public List<SlideItem> slides = new ArrayList<>();

    /**
     * Replaces the empty default with the caller's raw list, which must hold SlideItem objects.
     */
    public SliderAdapter(ArrayList slides) {
        this.slides = slides;
    }


    public final class SliderViewHolder extends SliderViewAdapter.ViewHolder {

        public final ImageView image;
        public final TextView title;
        public final View view;

        /**
         * Runs once per created slide view, so later binding can reuse these references.
         */
        public SliderViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_auto_image_slider);
            ImageView gifContainer = itemView.findViewById(R.id.iv_gif_container);
            title = itemView.findViewById(R.id.tv_auto_image_slider);
            this.view = itemView;
        }
    }


    @Override
    public int getCount() {
        return slides.size();
    }
}
