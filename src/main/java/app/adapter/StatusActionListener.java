/*
 * Handles a tap by mode: 0 opens a banner entry's link, and 1 selects a pattern and redraws the
 * pattern list. Any other value saves an image status from an ImageStatusAdapter into its status
 * folder. The save uses copyStatusToDir on newer Android versions and copyFile on older ones.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.filters.PatternAdapter;
import app.statussaver.ImageStatusAdapter;

public final class StatusActionListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int mode;

    public StatusActionListener(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        switch (mode) {
            case 0: {
                BannerAdAdapter adapter = (BannerAdAdapter) this.adapter;
                String link = adapter.items.get(position).link;
                adapter.listener.openUrl(link);
                break;
            }
            case 1: {
                PatternAdapter adapter = (PatternAdapter) this.adapter;
                adapter.listener.onPatternSelected(position);
                // selectedPosition is static, so it is shared by every PatternAdapter.
                // notifyDataSetChanged then rebinds all rows against it.
                PatternAdapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                break;
            }
            default: {
                ImageStatusAdapter adapter = (ImageStatusAdapter) this.adapter;

                Context context = adapter.context;
                try {
                    // Check if device is running Android 11 (API level 30) or higher
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        ArrayList<String> statusPaths = adapter.statusPaths;
                        // copyStatusToDir returns whether the copy worked, and this branch turns
                        // that into a success or failure toast. The older-version branch shows no
                        // toast of its own on success.
                        boolean success = adapter.copyStatusToDir(statusPaths.get(position), adapter.getStatusFolder());
                        if (success) {
                            Toast.makeText(context, "Status Saved Successfully", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, "Failed To Save Status", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        ArrayList<String> statusPaths = adapter.statusPaths;
                        File statusFile = new File(statusPaths.get(position));
                        // The name is WP plus the current time in milliseconds, e.g. WP123.jpg at
                        // 123 ms, so saves made in different milliseconds get different names.
                        String fileName = "WP" + System.currentTimeMillis() + ".jpg";
                        File destFile = new File(adapter.getStatusFolder(), fileName);
                        adapter.copyFile(statusFile, destFile);
                    }
                } catch (Exception e) {
                    // An index past statusPaths or an exception from either copy ends here, with a
                    // short toast and a logged stack trace.
                    Toast.makeText(context, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            }
        }
    }

}
