package app.image;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * The transition every image list uses when Glide shows a loaded image.
 */
public final class GlideOptions {
    public static DrawableTransitionOptions defaultOptions() {
        // A new cross-fade with Glide's default duration on each call.
        return DrawableTransitionOptions.withCrossFade();
    }
}
