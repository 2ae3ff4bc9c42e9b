/*
 * A Runnable whose run method does nothing.
 */
package app.editor.listeners2;

public final class RefreshRunnable implements Runnable {

    @Override
    public final void run() {
    }

}
