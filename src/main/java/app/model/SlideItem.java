/*
 * An immutable pair of an int position and a String label.
 */
package app.model;

public final class SlideItem {

    public final String label;

    public final int position;

    public SlideItem(final int position, final String label) {

        this.label = label;

        this.position = position;

    }

}
