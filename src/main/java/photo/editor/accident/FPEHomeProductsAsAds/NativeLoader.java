/*
 * Declares static, argument-free string accessors whose bodies live in the native library
 * PhotoEditor. That library is loaded by the static block when the class is first initialized. The
 * Java side holds no state; each call goes straight to native code.
 */
package photo.editor.accident.FPEHomeProductsAsAds;

public class NativeLoader {
    public static native String getAPIPrivateKey();
    public static native String getALGORITHM();
    public static native String getIV();
    public static native String getMODE();
    public static native String getApiService();
    public static native String getAdData();
    public static native String getAppData();
    public static native String getMoreAppList();
    public static native String getBaseApi();
    public static native String getMainApisFilesForServerParameters();
    public static native String getAppid();
    public static native String getAppIdParamiterName();
    public static native String getEndOfDownloadCounterLink();
    public static native String p1();
    public static native String p2();
    static {
        try{
            System.loadLibrary("PhotoEditor");
        }catch (Exception ignored){
        }
    }
}
