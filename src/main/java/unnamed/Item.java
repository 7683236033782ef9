package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base class for a paintable item.
 */
public abstract class Item
{
    public int width = 0;

    /**
     * Marks the area occupied by this item as dirty when the item is visible.
     *
     * @param screen The screen being rendered to (mainly used for width/height).
     * @param widget The widget this item belongs to, or null.
     * @param frameTime The current animation time.
     * @param dirty The dirty region that is updated with the area of this item.
     */
    public void paintItem(Animator2 screen, BaseCanvas widget, long frameTime, DirtyRegion dirty)
    {
        // The base isVisible returns false, so nothing is marked unless a subclass overrides it.
        if (isVisible())
            paintArea(dirty, screen, widget, 0, 0, 0, 0);
    }

    /**
     * Marks the widget's area, adjusted by the given offsets, as dirty; without
     * a widget the whole screen is marked.
     */
    protected void paintArea(DirtyRegion dirty, Animator2 screen, BaseCanvas widget,
                             int left, int right, int top, int bottom)
    {
        // The region starts at (left, top) and spans width - left + right. For example, width 100
        // with left 10 and right 5 gives x 10 and width 95.
        if (widget != null)
            widget.paintRegion(dirty, left, top, widget.width - left + right, widget.height - top + bottom);
        else
            dirty.add(0, 0, screen.getWidth(), screen.getScreenHeight());
    }

    /**
     * Returns true if this item currently needs to paint itself.
     */
    public boolean isVisible()
    {
        return false;
    }

    /**
     * This method paints the item contents into the region specified.
     */
    public abstract void paint(int x, int y, int width, int height, Graphics screen);

    /**
     * Invoked when the item is shown.
     */
    public void onShown() {}

    /**
     * Invoked when the item is hidden.
     */
    public void onHidden() {}

    /**
     * Invoked when the item is destroyed.
     */
    public void onDestroy() {}
}
