/*
 * Holds the context, an optional load listener and the main API URL. The constructor gets the URL
 * by passing a NativeLoader value through CryptoUtil.decrypt.
 */
package app.network;

import android.content.Context;

import photo.editor.accident.FPEHomeProductsAsAds.NativeLoader;

import callbacks.AppLoadListener;

public final class AppRepository {
    public final String mainApiUrl;
    public final Context context;
    public AppLoadListener listener;

    public AppRepository(final Context ctx) {
        String mainApiUrl;
        try {
            mainApiUrl = CryptoUtil.decrypt(NativeLoader.getMainApisFilesForServerParameters());
        } catch (Exception exception) {
            exception.printStackTrace();
            exception.getMessage();
            // Any decryption failure falls back to a fixed string instead of propagating, so
            // mainApiUrl is never null.
            mainApiUrl = "00";
        }

        this.mainApiUrl = mainApiUrl;
        context = ctx;
    }


}
