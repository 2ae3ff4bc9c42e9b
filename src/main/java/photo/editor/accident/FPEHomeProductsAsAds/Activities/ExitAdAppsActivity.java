/*
 * Shows an exit screen with exit and home buttons. When no interstitial has been shown and the
 * shared trending-apps list has entries, it also shows a three-column grid of those apps. The
 * activity passes itself to the adapter and implements AppClickListener. Its openUrl hands a link
 * to whatever app can view it. All starts go through a logging helper that skips null intents.
 */
package photo.editor.accident.FPEHomeProductsAsAds.Activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppListAdapter;
import app.editor.listeners.DeleteClickListener;
import app.network.AppConstants;

import com.safedk.android.utils.Logger;

import touch.ActionClickListener;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

import apps.AppClickListener;

public class ExitAdAppsActivity extends AppCompatActivity implements AppClickListener {

    public TextView exitButton, homeButton;
    public RecyclerView appsRecyclerView;
    public LinearLayout appsListLayout;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_ad_apps);

        // The ad container is hidden on every start, and nothing in this activity shows it again.
        RelativeLayout adRL = findViewById(R.id.AdRL);
        adRL.setVisibility(View.GONE);

        exitButton = findViewById(R.id.exit);
        homeButton = findViewById(R.id.home);
        appsRecyclerView = findViewById(R.id.exitapp_recyclerview);
        appsListLayout = findViewById(R.id.exitappslistLL);
        // The app grid starts hidden and is shown only when the condition below holds, so a
        // skipped or empty list leaves no blank area.
        appsListLayout.setVisibility(View.GONE);

        exitButton.setOnClickListener(new DeleteClickListener(this, 1));
        homeButton.setOnClickListener(new ActionClickListener(this, 1));

        // Requires at least one trending app. For example, five entries fill the three-column grid
        // as one row of three and one row of two.
        if (!AppConstants.isInterstitialShown && AppConstants.trendingAppsList.size() >= 1) {
            try {
                appsListLayout.setVisibility(View.VISIBLE);

                // A fixed size lets the RecyclerView skip laying itself out again when item
                // content changes.
                appsRecyclerView.setHasFixedSize(true);
                appsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
                AppListAdapter appListAdapter = new AppListAdapter(this, AppConstants.trendingAppsList);
                appsRecyclerView.setAdapter(appListAdapter);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public final void openUrl(String url) {
        // Any string is accepted. The intent targets whichever app handles ACTION_VIEW for the
        // parsed URI. If none does, the start throws ActivityNotFoundException, which is caught
        // below and shown as a toast.
        Uri uri = Uri.parse(url);
        Intent goToWeb = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivityLogged(this, goToWeb);
        } catch (ActivityNotFoundException allExp) {
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_LONG).show();
        }
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
