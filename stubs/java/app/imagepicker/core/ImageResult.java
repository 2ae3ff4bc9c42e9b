package app.imagepicker.core;

/**
 * Stand-in for the ImagePicker library's picker outcome type, which the app's OnResultCallback
 * names; nothing in the app reads its members.
 */
public class ImageResult {
}
