/*
 * Handles a dialog button click in one of two ways, chosen by the int mode given at construction.
 * In mode 0, target must be a CreationAdapter and extra a file path string, and the file is
 * offered to other apps through an ATTACH_DATA intent. In any other mode, target must be a
 * BlurActivity and extra an AlertDialog.Builder, and the click sets up the brush, tints the zoom
 * control, switches zoom mode on and makes the builder cancelable. The casts are unchecked, so the
 * constructor arguments must match the mode or the click throws ClassCastException.
 */
package app.effects2;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;

import java.io.File;

import photo.editor.accident.imageblur.BlurActivity;

public final class ActionDialogListener implements DialogInterface.OnClickListener {
    public final Object extra;
    public final int mode;
    public final Object target;

    public ActionDialogListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        Object obj = this.extra;
        Object obj2 = this.target;
        switch (mode) {
            case 0:
                CreationAdapter creationAdapter = (CreationAdapter) obj2;
                String str = (String) obj;
                Context context = creationAdapter.context;
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.ATTACH_DATA");
                    File file = new File(str);
                    // The receiving app may read the provider URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Context context2 = creationAdapter.context;
                    // The authority is the app's package name plus ".provider". It must match a
                    // FileProvider whose configured paths cover this file, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri uriForFile = FileProvider.getUriForFile(context2, context2.getPackageName() + ".provider", file);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(str);
                    // The MIME type comes from the path's extension, so a path ending in .jpg
                    // gives extension jpg and type image/jpeg. An extension the map does not know
                    // leaves the type null.
                    intent.setDataAndType(uriForFile, fileExtensionFromUrl != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl) : null);
                    startActivityLogged(context, intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    // Only a missing receiving activity is caught here; a duration of 0 is the
                    // short toast length.
                    Toast makeText = Toast.makeText(context, "Exception generated", 0);
                    makeText.show();
                    return;
                }
            default:
                BlurActivity blurActivity = (BlurActivity) obj2;
                AlertDialog.Builder builder = (AlertDialog.Builder) obj;
                // Brush setup runs before the zoom control is tinted. The zoom flag is only raised
                // when it is off, so a repeated click leaves it on.
                blurActivity.setupBrush();
                blurActivity.tintSelected(blurActivity.zoomImage, blurActivity.zoomText);
                if (!blurActivity.zoomMode) {
                    blurActivity.zoomMode = true;
                }
                builder.setCancelable(true);
                return;
        }
    }

    /**
     * Logs a fixed marker line before every attempt, then starts the activity only when the intent
     * is non-null.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
