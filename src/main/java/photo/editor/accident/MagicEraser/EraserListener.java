/*
 * Keeps a reference to the EraserActivity it is given and declares no methods beyond its
 * constructor.
 */
package photo.editor.accident.MagicEraser;

public final class EraserListener implements MagicEraserView.EraserActionListener {
    public final EraserActivity eraserActivity;

    public EraserListener(EraserActivity activity) {
        this.eraserActivity = activity;
    }
}
