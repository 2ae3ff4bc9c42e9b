/*
 * Deletes one saved creation after confirmation. It resolves the path at the stored position,
 * tries several ways to remove the file and asks the media scanner to rescan the path. It then
 * drops the entry from the adapter's list, refreshes the adapter and reports to the
 * ListStateListener whether the list is now empty or down to five or fewer items.
 */
package app.effects2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.listeners.ListStateListener;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public DeleteConfirmListener(CreationAdapter creationAdapter, int i) {
        this.adapter = creationAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        File file;
        int position = this.position;
        CreationAdapter creationAdapter = this.adapter;
        ListStateListener listStateListener = creationAdapter.listener;
        ArrayList<String> arrayList = creationAdapter.creations;
        try {
            file = new File(arrayList.get(position));
        } catch (IndexOutOfBoundsException unused) {
            // A stale or negative position deletes nothing: the list is redrawn and an empty list
            // is still reported.
            creationAdapter.notifyDataSetChanged();
            if (arrayList.size() == 0) {
                listStateListener.onListEmpty();
                return;
            }
            return;
        }
        // Removal escalates through the absolute path, the plain path, the canonical path and
        // finally deleteFile by name. Each step runs only while the file still exists.
        if (file.exists()) {
            new File(arrayList.get(position)).getAbsoluteFile().delete();
        }
        if (file.exists()) {
            file.delete();
        }
        Context context = creationAdapter.context;
        if (file.exists()) {
            try {
                file.getCanonicalFile().delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file.exists()) {
                // deleteFile only removes a file of that name in the app's private files
                // directory.
                context.deleteFile(file.getName());
            }
        }
        // The scan broadcast and the list removal both happen whether or not the file was actually
        // removed.
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        arrayList.remove(position);
        creationAdapter.notifyDataSetChanged();
        // With 6 items before the delete, 5 remain and onFewItemsLeft fires. With 1 item, 0 remain
        // and only onListEmpty fires.
        if (arrayList.size() == 0) {
            listStateListener.onListEmpty();
        } else if (arrayList.size() <= 5) {
            listStateListener.onFewItemsLeft();
        }
    }
}
