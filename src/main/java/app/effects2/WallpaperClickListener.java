/*
 * Handles a tap on a creation's wallpaper control. It looks up that row's path and shows a Yes/No
 * alert. Yes goes to ActionDialogListener mode 0, which sends the file out in an ATTACH_DATA
 * intent so another app can apply it.
 */
package app.effects2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final CreationAdapter.CreationViewHolder holder;

    public WallpaperClickListener(CreationAdapter creationAdapter, CreationAdapter.CreationViewHolder creationViewHolder) {
        this.adapter = creationAdapter;
        this.holder = creationViewHolder;
    }

    @Override
    public final void onClick(View view) {
        CreationAdapter creationAdapter = this.adapter;
        // A holder without a position (being removed or re-laid out) ignores the tap.
        int position = this.holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The path is read now and bound into the dialog, so Yes still refers to this file even if
        // the list changes before it is pressed.
        String str = creationAdapter.creations.get(position);
        Context context = creationAdapter.context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Do You Wanna Set This Image As Wallpaper?");
        builder.setPositiveButton("Yes", new ActionDialogListener(0, creationAdapter, str));
        builder.setNegativeButton("No", new CancelDialogListener());
        try {
            builder.show();
        } catch (WindowManager.BadTokenException unused) {
            // show() throws BadTokenException when the context's window is no longer valid, for
            // example after its activity has finished; the tap then only shows a toast.
            Toast.makeText(context, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
        }
    }
}
