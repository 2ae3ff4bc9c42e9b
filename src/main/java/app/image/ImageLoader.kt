/*
 * Wraps one options object whose type decides which role works: Glide request options for loading
 * images into an ImageView, a ContextProvider for returning the package name, or an
 * AppSetIdFetcher for remapping failed app set ID lookups. Each method casts options to the type
 * it needs, so calling a method on an instance built for another role throws a ClassCastException.
 */
package app.image

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.ImageView

import app.api.ApiStatusException
import app.appset.AppSetIdFetcher
import app.inject.ValueProvider
import app.module.ContextProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import trending.photo.editor.AccidentPrankPhotoEditor.R

// Serves as image loader, package name provider or app set ID continuation,
// depending on the object it is built with
internal class ImageLoader(private val options: Any) : ValueProvider, Continuation<Any?, Task<*>> {

    /**
     * The default instance is for image loading, centre-cropped with the picker placeholder.
     */
    constructor() : this(
        RequestOptions().placeholder(R.drawable.imagepicker_image_placeholder)
            .h(R.drawable.imagepicker_image_placeholder)
            .centerCrop()
    )

    fun loadImage(id: Long, path: String?, imageView: ImageView) {
        // From Q on, images load from a MediaStore content URI built from the id; before Q they
        // load from the file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())
            Glide.with(imageView.context)
                .load(uri)
                .apply(options as RequestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        } else {
            Glide.with(imageView.context)
                .load(path)
                .apply(options as RequestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        }
    }

    override fun get(): Any {
        val packageName = ((options as ContextProvider).get() as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return packageName
    }

    override fun then(task: Task<Any?>): Task<*> {
        val fetcher = options as AppSetIdFetcher
        // Only a failed, non-cancelled task with an ApiStatusException is remapped; successes,
        // cancellations and other errors come back unchanged.
        if (!task.isSuccessful && !task.isCanceled) {
            val e = task.exception
            if (e is ApiStatusException) {
                return when (e.status.statusCode) {
                    // These codes retry through the fallback client, 43000 and 15 become failures
                    // with a retry message, and any other code passes the original task through.
                    43003, 43001, 43002, 17 -> fetcher.fallbackClient.getAppSetIdInfo()
                    43000 -> Tasks.forException<Any?>(
                        Exception("Failed to get app set ID due to an internal error. Please try again later.")
                    )

                    15 -> Tasks.forException<Any?>(
                        Exception("The operation to get app set ID timed out. Please try again later.")
                    )

                    else -> task
                }
            }
        }
        return task
    }
}
