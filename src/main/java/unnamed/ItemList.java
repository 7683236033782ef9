/*
 * Holds child canvases in a Vector. insert sets the child's container and invalidates. layoutText
 * takes the widest child and sums the children's heights. paint and tick walk a snapshot from
 * getItems, so the Vector can change while they run. viewX and viewY shift where the children are
 * drawn.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A container that lays its items out top to bottom, seen through a viewport that scrolls.
 */
public class ItemList extends BaseCanvas
{
    Vector items = new Vector();
    public int focusedIndex = -1;

    /** The scroll offset of the viewport. */
    int viewX, viewY;

    public ItemList(String id, int itemType, ItemAttributes attributes)
    {
        super(id, itemType, 0, attributes);
    }

    void insert(BaseCanvas item, int index)
    {
        item.container = this;
        items.insertElementAt(item, index);
        invalidate();
    }

    public int size()
    {
        return items.size();
    }

    public BaseCanvas getItem(int index)
    {
        return (BaseCanvas)items.elementAt(index);
    }

    /**
     * A copy, so that other threads may change the list while it is painted.
     */
    public BaseCanvas[] getItems()
    {
        // Vector's own methods lock on the Vector, so holding that lock keeps size() and copyInto
        // consistent with each other.
        synchronized (items)
        {
            BaseCanvas[] list = new BaseCanvas[items.size()];
            items.copyInto(list);
            return list;
        }
    }

    public void setViewport(int x, int y, int viewportWidth, int width, int height)
    {
        viewX = x;
        viewY = y;
        this.viewportWidth = viewportWidth;
        invalidate();
    }

    protected void layoutText(int firstLineWidth, int lineWidth)
    {
        BaseCanvas[] list = getItems();
        contentWidth = 0;
        contentHeight = 0;
        for (int i = 0; i < list.length; i++)
        {
            // Each child gets the full line width for its first line as well as the rest.
            int itemWidth = list[i].getItemWidth(lineWidth, lineWidth);
            if (itemWidth > contentWidth)
                contentWidth = itemWidth;
            contentHeight += list[i].height;
        }
    }

    public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g)
    {
        BaseCanvas[] list = getItems();
        // Scrolling by viewY moves every child up, and each child starts one previous height
        // lower; viewY 40 puts a first child of height 30 at y-40 and the second at y-10.
        y -= viewY;
        for (int i = 0; i < list.length; i++)
        {
            list[i].draw(g, leftBorder - viewX, y, rightBorder - leftBorder);
            y += list[i].height;
        }
    }

    public void tick(long currentTime, DirtyRegion region)
    {
        super.tick(currentTime, region);
        BaseCanvas[] list = getItems();
        for (int i = 0; i < list.length; i++)
            list[i].update(currentTime, region);
    }
}
