/*
 * Starts a camera capture into a new public image location and later turns the saved file into a
 * picked image. createCaptureIntent reserves the destination and stores its URI and file path in
 * the helper's fields. On Android Q and later the destination is a MediaStore row; before Q it is
 * a FileProvider URI for a file in the public directory. scanImage must follow the capture: it
 * scans that stored path, hands a one-item Image list to the callback, revokes the URI grants and
 * clears both fields, so each capture needs its own createCaptureIntent call.
 */
package app.camera

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import app.logging.Logger

import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image

import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

internal class ImageCaptureHelper : Serializable {
    /**
     * Set only when createCaptureIntent actually returns an intent, and cleared again by the scan
     * callback.
     */
    private var imageUri: Uri? = null
    /**
     * Null means no capture is pending, which makes scanImage report no images at once.
     */
    private var filePath: String? = null

    fun createCaptureIntent(context: Context, config: Config): Intent? {
        var cameraIntent: Intent? = null
        // This local shadows the field, so the field changes only once an intent is really built.
        var imageUri: Uri? = null

        val path = config.rootDirectoryName
        val directory = config.directoryName
        // The name is timestamped to the second and always ends in .jpg.
        var imageName = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        imageName += ".jpg"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val relativePath = "$path/$directory"
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")

            // Only these three root names insert a row; for any other root imageUri stays null and
            // the method returns null.
            when (path) {
                Config.y, Config.A -> imageUri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
                )

                // This root inserts into the downloads collection instead of the images
                // collection.
                Config.z -> imageUri = context.contentResolver.insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues
                )
            }

            // The file MediaStore keeps for the new row, which the scanner reads after capture.
            filePath = imageUri?.let { File(Environment.getExternalStoragePublicDirectory(path), "$directory/$imageName").absolutePath }
        } else {
            // Before Q the file goes directly under the public directory, and any missing parent
            // folders are created first.
            val storageDir = Environment.getExternalStoragePublicDirectory(path)
            val file = File(storageDir, "/$directory/$imageName")
            val parent = file.parentFile
            if (parent != null && !parent.exists()) {
                parent.mkdirs()
            }

            // The authority must match a FileProvider declared with this suffix, otherwise
            // getUriForFile throws.
            val authority = context.applicationContext.packageName + ".fileprovider"

            // A failure here leaves both imageUri and filePath unset, so no intent is returned.
            try {
                imageUri = FileProvider.getUriForFile(context.applicationContext, authority, file)
                filePath = file.absolutePath
            } catch (_: Exception) {
            }
        }

        Logger.getInstance()?.debug("Created image URI $imageUri")
        if (imageUri != null) {
            this.imageUri = imageUri
            cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            // Every activity that can handle the capture intent gets read and write access to the
            // output URI, so whichever camera app the user picks can write the photo there.
            val resInfoList: List<ResolveInfo> = context.packageManager
                .queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                context.grantUriPermission(
                    packageName, imageUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }

        return cameraIntent
    }

    fun scanImage(context: Context, queryMediaStore: Boolean, callback: PickerCallback) {
        val localContext = context.applicationContext
        val currentFilePath = filePath

        // Without a pending capture the callback is told at once that nothing was picked.
        if (currentFilePath == null) {
            callback.onNoImagesPicked()
            return
        }

        // The lambda runs once the scan finishes and produces the callback result.
        MediaScannerConnection.scanFile(
            localContext,
            arrayOf(currentFilePath),
            null
        ) { path, uri ->
            var cursor: Cursor? = null
            if (path != null) {
                // Starts at 0 and stays 0 when queryMediaStore is false or the lookup fails, which
                // gives a content URI ending in /0.
                var imageId: Long? = 0L
                if (queryMediaStore) {
                    try {
                        cursor =
                            uri?.let { context.contentResolver.query(it, arrayOf(MediaStore.Images.Media._ID), null, null, null) }
                        cursor?.moveToFirst()
                        imageId = cursor?.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                    } catch (_: Exception) {
                    } finally {
                        cursor?.close()
                    }

                    if (imageId == null) {
                        imageId = 0L
                    }
                }

                val list = arrayListOf<Image>()
                val imageUri1 = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    imageId
                )
                val separator = File.separator
                var imagePath = path
                // Keeps only the file name, so a/b/IMG_1.jpg becomes IMG_1.jpg.
                if (path.contains(separator)) {
                    imagePath = path.substring(path.lastIndexOf(separator) + 1)
                }

                list.add(Image(imageId, imagePath, imageUri1, path, 0L, ""))
                callback.onImagesPicked(list)
            } else {
                callback.onNoImagesPicked()
            }

            // Grants are revoked and both fields cleared whether or not a path came back, so the
            // next capture starts with no leftover state.
            imageUri?.let {
                context.revokeUriPermission(
                    it, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            filePath = null
            imageUri = null
        }
    }
}
