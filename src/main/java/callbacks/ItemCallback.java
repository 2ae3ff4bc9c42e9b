package callbacks;

/**
 * Told which row of a list was tapped.
 */
public interface ItemCallback {
    /**
     * Takes the tapped row's position in its list.
     */
    void onItemClick(int position);
}
