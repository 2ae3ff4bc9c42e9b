/*
 * Declares BaseClient as a subclass of p_2 that adds no members.
 */
package app.base;

import com.google.android.gms.common.internal.p_2;

public class BaseClient extends p_2 {
}
