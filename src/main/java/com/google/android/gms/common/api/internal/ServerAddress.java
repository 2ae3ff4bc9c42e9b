package com.google.android.gms.common.api.internal;

import app.network.CryptoUtil;
import photo.editor.accident.FPEHomeProductsAsAds.NativeLoader;

/**
 * The server's base address and API service path, read from the hidden configuration.
 * When they cannot be read, "00" stands in, as elsewhere in the app.
 */
public final class ServerAddress {
    /**
     * Any failure to read or decrypt is logged and yields "00" instead of an exception.
     */
    public static String apiService() {
        try {
            return CryptoUtil.decrypt(NativeLoader.getApiService());
        } catch (Exception e) {
            e.printStackTrace();
            return "00";
        }
    }

    /**
     * Same fallback as apiService().
     */
    public static String baseApi() {
        try {
            return CryptoUtil.decrypt(NativeLoader.getBaseApi());
        } catch (Exception e) {
            e.printStackTrace();
            return "00";
        }
    }
}
