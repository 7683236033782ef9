package unnamed;

/**
 * The union rectangle of the areas that need a repaint.
 */
public class DirtyRegion
{
    private int x1, y1, x2, y2;
    private boolean dirty;

    /**
     * Grows the region so it also covers the given rectangle; empty rectangles are ignored.
     */
    public void add(int x, int y, int width, int height)
    {
        if (width <= 0 || height <= 0)
            return;
        if (!dirty)
        {
            x1 = x;
            y1 = y;
            x2 = x + width;
            y2 = y + height;
            dirty = true;
            return;
        }
        if (x < x1) x1 = x;
        if (y < y1) y1 = y;
        if (x + width > x2) x2 = x + width;
        if (y + height > y2) y2 = y + height;
    }

    public boolean isDirty()
    {
        return dirty;
    }

    public int getX()
    {
        return x1;
    }

    public int getY()
    {
        return y1;
    }

    public int getWidth()
    {
        return x2 - x1;
    }

    public int getHeight()
    {
        return y2 - y1;
    }

    public void clear()
    {
        dirty = false;
    }
}
