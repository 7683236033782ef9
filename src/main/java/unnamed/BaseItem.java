package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An item view: a style names one under key 39, and when it accepts an item it lays out, paints
 * and navigates that item in the item's place.
 */
public abstract class BaseItem
{
    /** Whether the item's own background is painted under the view. */
    protected boolean drawBackground = true;
    protected int paddingHorizontal;
    protected int contentWidth;
    protected int contentHeight;
    protected int alignment;

    /** The list that the view shows. */
    protected ItemList parent;

    private int layout;

    protected boolean accepts(BaseCanvas canvas, ItemAttributes attributes)
    {
        return false;
    }

    protected abstract void layout(BaseCanvas canvas, int firstLineWidth, int lineWidth);

    protected void readAttributes(ItemAttributes attributes)
    {
        paddingHorizontal = attributes.paddingHorizontal;
        layout = attributes.layout;
    }

    protected abstract void paintArrows(BaseCanvas canvas, int x, int y, int leftBorder,
                                        int rightBorder, Graphics graphics);

    /**
     * Returns the item that the key moved to, or null when the key was not used.
     */
    protected abstract BaseCanvas navigate(int keyCode, int gameAction);

    protected boolean isLayoutExpand()
    {
        return (layout & 0x800) != 0;
    }
}
