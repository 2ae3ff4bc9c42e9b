/*
 * Click handler shared by two kinds of list rows. It stores an adapter, a row position and an
 * action code, all fixed at construction, and on each click casts the adapter to the type that
 * code expects. Code 0 hands the position to the effects adapter's callback. Other codes read the
 * row from the status adapter's list and open a viewer screen, passing the file path through a
 * static field.
 */
package app.effects;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;

import app.model.FileItem;
import app.statussaver.VideoStatusAdapter;
import app.util.AppConfig;
import photo.editor.accident.WpStatusSaver.PlayVideoActivity;
import photo.editor.accident.activities.ImageviewActivity;

// Action 0 reports the position to the effects listener; any other action opens the status saver item
public class EffectItemClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public EffectItemClickListener(RecyclerView.Adapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast must match the code: an EffectsAdapter with a nonzero code, or another adapter
        // with code 0, throws ClassCastException.
        switch (action) {
            case 0:
                ((EffectsAdapter) adapter).listener.onPositionSelected(position);
                return;
            default:
                boolean isvideo = ((VideoStatusAdapter) adapter).videoList.get(position).isVideo;
                Context context = ((VideoStatusAdapter) adapter).context;
                ArrayList<FileItem> medialist = ((VideoStatusAdapter) adapter).videoList;

                if (isvideo) {
                    // The path travels in a static field rather than an Intent extra, so it must
                    // be set before the activity starts.
                    PlayVideoActivity.videoPath = medialist.get(position).path;
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    startActivityLogged(context, intent);
                } else {
                    AppConfig.imagePath = medialist.get(position).path;
                    startActivityLogged(context, new Intent(context, ImageviewActivity.class));
                }
                return;
        }
    }

    /**
     * Logs a fixed message through Logger on every call, even when the intent is null; a null
     * intent then starts nothing.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
