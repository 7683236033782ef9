package unnamed;

import java.util.Vector;

/**
 * A growable list of objects.
 */
public class ListenerList
{
    private Vector items = new Vector();

    public void add(Object item)
    {
        items.addElement(item);
    }

    public boolean contains(Object item)
    {
        return items.contains(item);
    }

    public void remove(Object item)
    {
        items.removeElement(item);
    }

    public int size()
    {
        return items.size();
    }

    public Object[] toArray()
    {
        return toArray(new Object[items.size()]);
    }

    /**
     * Fills the given array, which must hold at least size() elements, and returns it.
     */
    public Object[] toArray(Object[] array)
    {
        items.copyInto(array);
        return array;
    }
}
