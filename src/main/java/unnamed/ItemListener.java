package unnamed;

/**
 * Simple display item listener interface used to receive display notifications
 * when a given item has been updated.
 */
public interface ItemListener
{
    /**
     * Invoked whenever the contents of a display item have been updated.
     */
    public void itemChanged(BaseCanvas item);
}
