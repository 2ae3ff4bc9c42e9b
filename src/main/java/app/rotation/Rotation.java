/*
 * Four rotation states whose ordinals follow the declared order, from NORMAL to ROTATION_270.
 */
package app.rotation;

public enum Rotation {

    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270

}
