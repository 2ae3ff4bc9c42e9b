/*
 * Runnable that starts MainActivity's permission check and image flow.
 */
package photo.editor.accident.activities

class PermissionCheckRunnable(val activity: MainActivity): Runnable {
    override fun run() {
        activity.checkPermissions()
    }
}
