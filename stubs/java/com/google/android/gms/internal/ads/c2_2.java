package com.google.android.gms.internal.ads;

import internal.RequestQueue;

/**
 * Stand-in for PRDownloader.cancel(int), under the name the app's minified calls use.
 */
public final class c2_2 {

    public static void a(int downloadId) {
        RequestQueue.getInstance().cancel(downloadId);
    }
}
