/*
 * Stand-in for the native library "PhotoEditor" that
 * photo.editor.accident.FPEHomeProductsAsAds.NativeLoader loads. The real library holds the app's
 * hidden settings (server addresses, cipher settings); they are not available here, so every
 * function returns NULL and the Java code takes its own fallbacks.
 */
#include <jni.h>

#define HIDDEN(name) \
    JNIEXPORT jstring JNICALL Java_photo_editor_accident_FPEHomeProductsAsAds_NativeLoader_##name( \
            JNIEnv *env, jclass cls) { return NULL; }

HIDDEN(getAPIPrivateKey)
HIDDEN(getALGORITHM)
HIDDEN(getIV)
HIDDEN(getMODE)
HIDDEN(getApiService)
HIDDEN(getAdData)
HIDDEN(getAppData)
HIDDEN(getMoreAppList)
HIDDEN(getBaseApi)
HIDDEN(getMainApisFilesForServerParameters)
HIDDEN(getAppid)
HIDDEN(getAppIdParamiterName)
HIDDEN(getEndOfDownloadCounterLink)
HIDDEN(p1)
HIDDEN(p2)
