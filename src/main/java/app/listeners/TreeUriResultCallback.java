package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import photo.editor.accident.WpStatusSaver.WpActivity;

public final class TreeUriResultCallback implements ActivityResultCallback<ActivityResult> {
    public final WpActivity activity;

    public TreeUriResultCallback(WpActivity wpActivity) {
        this.activity = wpActivity;
    }

    public final void onActivityResult(ActivityResult activityResult) {
        WpActivity wpActivity = this.activity;
        // Cancelled results and results without an intent are ignored.
        if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            Uri data = activityResult.getData().getData();
            try {
                // Asks for persistable read and write access. A failure is only printed,
                // and the URI is still checked below.
                wpActivity.context.getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a tree whose string contains ".Statuses" is saved and loaded. Any other pick is
            // dropped without notice.
            if (data.toString().contains(".Statuses")) {
                wpActivity.preferenceStore.preferences.edit().putString("wa_tree_uri", data.toString()).apply();
                wpActivity.loadStatuses();
            }
        }
    }
}
