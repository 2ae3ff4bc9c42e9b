/*
 * Acts as one callback object for three interfaces, each casting the shared holder to the type it
 * needs. As a Volley listener it parses a sticker catalogue, caches an encrypted copy, appends the
 * entries to ProWeldaNia's sticker list, stores the sticker version and reports the outcome to the
 * client's listener. As a Tasks continuation it passes a finished task's result or exception to a
 * completion source.
 */
package com.applovin.exoplayer2.i;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.network.AppConstants;
import app.network.CryptoUtil;
import app.util.AppConfig;

import server.ContentApiClient;
import model.EditorItem;
import app.util.PreferenceStore;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.accident.activities.ProWeldaNia;

public final class StickerListListener implements com.applovin.exoplayer2.c.i_2.a_2, Continuation, Response.Listener {
    /**
     * Must be a d_2, ContentApiClient or TaskCompletionSource, matching whichever callback runs;
     * any other type throws ClassCastException.
     */
    public final Object holder;
    public StickerListListener(Object holder) {
        this.holder = holder;
    }
    @Override
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 decoderOutputBuffer) {
        ((d_2) holder).a((k_2) decoderOutputBuffer);
    }
    /**
     * Expects a String body. A malformed body or a missing flag reports false, while a flag other
     * than "1" only shows a toast and returns without calling the listener.
     */
    @Override
    public final void onResponse(Object obj) {
        ContentApiClient helper = (ContentApiClient) holder;
        final String response = (String) obj;

        PreferenceStore preferences = helper.preferences;
        JSONObject jObj;

        try {

            jObj = new JSONObject(response);

        } catch (JSONException e) {
            e.printStackTrace();
            helper.listener.onResult(false);

            return;
        }

        try {
            if (!jObj.getString("flag").equals("1")) {


                Toast.makeText(helper.context, "Server Not Responding Sorry!!", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (JSONException e) {
            helper.listener.onResult(false);

            return;
        }

        try

        {
            // The cache is written before any entry is read, so it holds the response even if the
            // entries below prove invalid.
            com.google.android.gms.internal.ads.TextFiles.writeCache(helper.context, CryptoUtil.encrypt(jObj.toString()), AppConstants.secretFour);

        } catch (
                NoSuchPaddingException |
                        NoSuchAlgorithmException |
                        InvalidAlgorithmParameterException |
                        InvalidKeyException |
                        BadPaddingException |
                        IllegalBlockSizeException | IllegalArgumentException e)

        {
            // Cache errors are only logged, and parsing continues.
            e.printStackTrace();
        }

        try

        {
            JSONObject nd = jObj.getJSONObject("data").getJSONObject("main");
            JSONArray keyData = nd.names();


            if (keyData != null) {
                for (int i = 0; i < keyData.length(); i++) {

                    // An entry lacking any required string throws and the whole response reports
                    // false, though entries added before it stay in the list.
                    String name = nd.getJSONObject(keyData.getString(i)).getString("name");
                    // Read but unused; a missing "logolink" still fails the whole response
                    nd.getJSONObject(keyData.getString(i)).getString("logolink");
                    String url = nd.getJSONObject(keyData.getString(i)).getString("ziplink");
                    String iconLink = nd.getJSONObject(keyData.getString(i)).getString("iconlink");


                    // The list is static and is not cleared here, so entries from earlier
                    // responses remain and are counted below.
                    ProWeldaNia.stickerItems.add(new EditorItem(name, url, iconLink, null));

                }

                // With gridColumns of 3, at least four items are needed before success is
                // reported.
                if (ProWeldaNia.stickerItems.size() < AppConfig.gridColumns + 1) {
                    helper.listener.onResult(false);

                } else {

                    // Index 2 of versionList is read as the stickers version. The stored value,
                    // default "1", is written only when it differs and only on this success path.
                    if (AppConstants.versionList.size() > 2) {
                        if (!AppConstants.versionList.get(2).version.equals(
                                preferences.preferences.getString("StickersVersion", "1"))) {
                            String version = AppConstants.versionList.get(2).version;

                            preferences.editor = preferences.preferences.edit();
                            preferences.editor.putString("StickersVersion", version);
                            preferences.editor.apply();
                        }
                    }


                    helper.listener.onResult(true);


                }
            } else {
                helper.listener.onResult(false);
            }

        } catch (JSONException e)

        {
            helper.listener.onResult(false);
        }
    }
    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) holder;
        // A failed task whose exception is null, such as a cancelled one, leaves the source
        // incomplete.
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
        }
        else if (task.getException() != null) {
            taskCompletionSource.setException(task.getException());
        }
        // The continuation's own result is always null, and the outcome travels through the
        // completion source instead.
        return null;
    }
}
