/*
 * Declares ExtendedClient as a subclass of BaseHelper that adds no members.
 */
package app.base;

public class ExtendedClient extends BaseHelper {
}
