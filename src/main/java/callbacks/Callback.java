package callbacks;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener reduced to success with the loaded resource, or failure. Glide still
 * delivers the resource to its target afterwards.
 */
public interface Callback<T> extends RequestListener<T> {
    void onSuccess(T resource);

    void onFailure();

    @Override
    default boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        onFailure();
        // false lets Glide go on with its usual failure handling, such as the error placeholder.
        return false;
    }

    @Override
    default boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        onSuccess(resource);
        // Runs before the target receives the resource.
        return false;
    }
}
