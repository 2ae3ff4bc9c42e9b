package com.google.android.gms.common.api.internal;

import app.network.CryptoUtil;
import photo.editor.accident.FPEHomeProductsAsAds.NativeLoader;

/**
 * The server's base address (c) and API service path (b), read from the hidden configuration.
 * When they cannot be read, "00" stands in, as elsewhere in the app.
 */
public final class a_2 {
    public static String b() {
        try {
            return CryptoUtil.decrypt(NativeLoader.getApiService());
        } catch (Exception e) {
            e.printStackTrace();
            return "00";
        }
    }

    public static String c() {
        try {
            return CryptoUtil.decrypt(NativeLoader.getBaseApi());
        } catch (Exception e) {
            e.printStackTrace();
            return "00";
        }
    }
}
