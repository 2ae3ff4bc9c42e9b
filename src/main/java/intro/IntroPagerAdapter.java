/*
 * Supplies the onboarding pages to a ViewPager. Each page is inflated from one slide layout and
 * filled with the picture, title and text at its position. The page count comes from the images
 * array, so both string arrays read from resources must hold at least as many entries, or
 * instantiateItem throws ArrayIndexOutOfBoundsException.
 */
package intro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * The nine onboarding pages: a picture, a title and a line of text each.
 */
public class IntroPagerAdapter extends PagerAdapter {
    public final Context context;
    public final int[] images = {
            R.drawable.a_intro_1, R.drawable.a_intro_2, R.drawable.a_intro_3,
            R.drawable.a_intro_4, R.drawable.a_intro_5, R.drawable.a_intro_6,
            R.drawable.a_intro_7, R.drawable.a_intro_8, R.drawable.a_intro_9
    };
    public final String[] titles;
    public final String[] texts;

    public IntroPagerAdapter(Context context) {
        this.context = context;
        titles = context.getResources().getStringArray(R.array.a_intro_titles);
        texts = context.getResources().getStringArray(R.array.a_intro_texts);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough to match them.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container by hand below, as a
        // PagerAdapter's instantiateItem must do.
        View view = LayoutInflater.from(context).inflate(R.layout.intro_slide, container, false);
        ImageView image = view.findViewById(R.id.intro_image);
        TextView title = view.findViewById(R.id.intro_title);
        TextView text = view.findViewById(R.id.intro_text);
        image.setImageResource(images[position]);
        title.setText(titles[position]);
        text.setText(texts[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }
}
