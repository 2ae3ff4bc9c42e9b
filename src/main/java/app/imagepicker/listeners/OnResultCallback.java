/*
 * Single-method callback that is handed one ImageResult through onResult.
 */
package app.imagepicker.listeners;

import app.imagepicker.core.ImageResult;

public interface OnResultCallback {
    void onResult(ImageResult result);
}
