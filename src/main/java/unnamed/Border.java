package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base class for a border that can be used to decorate {@link BaseCanvas} widget
 * instances.
 */
public abstract class Border
{
    /** The width of this border, specified in pixels. */
    public int width = 1;

    /**
     * Derived classes should implement a suitable method here that is used to
     * render the border contour to the specified cartesian co-ordinates.
     */
    public abstract void paintBorder(int x, int y, int width, int height, Graphics screen);

    /**
     * Marks the widget's area (or the whole screen without a widget) as dirty
     * when the border is visible.
     */
    public void paintItem(Animator2 screen, BaseCanvas widget, long frameTime, DirtyRegion dirty)
    {
        // The default isVisible returns false, so only overriding subclasses mark anything. A
        // widget is marked over its full bounds.
        if (isVisible())
        {
            if (widget != null)
                widget.paintRegion(dirty, 0, 0, widget.width, widget.height);
            else
                dirty.add(0, 0, screen.getWidth(), screen.getScreenHeight());
        }
    }

    /**
     * Returns true if this item currently has anything to paint.
     */
    public boolean isVisible()
    {
        return false;
    }

    /**
     * Invoked when the border is shown.
     */
    public void onShown()
    {

    }

    /**
     * Invoked when the border is hidden.
     */
    public void onHidden()
    {

    }
}
