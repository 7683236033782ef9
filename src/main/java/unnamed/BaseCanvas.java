package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/**
 * Base of every item: its style (margins, padding, layout, colours, font, background, border,
 * and the focused style while it has the focus), its layout through the content hook, its
 * painting, keys, animation step, repaint requests and item commands.
 */
public abstract class BaseCanvas implements Animator
{
    public String id;

    /** The item's size with margins, border and padding, as of the last layout. */
    public int width, height;
    public int contentWidth, contentHeight;
    public int fullWidth, fullHeight;
    public int viewportWidth;
    public BaseCanvas container;
    public int hitX, hitY, hitWidth, hitHeight;
    public boolean forwardEvents;
    public ItemAttributes style;
    public int spacing;
    public boolean centered, rightAligned;
    public int alignFlags;
    public int layoutMode;

    /** 0 for an item that never takes the focus. */
    public int itemType;
    public BaseCanvas reference;
    public boolean focused;

    /** The screen of a top-level item; nested items reach it through their container. */
    Animator2 screen;
    ActionHandler listener;
    Vector commands;
    BaseItem view;

    private ItemAttributes baseStyle;
    private boolean valid;
    private int layoutWidth;

    /** Where the item was last painted on the screen. */
    private int paintX, paintY;

    public BaseCanvas(String id, int itemType, int alignment, ItemAttributes attributes)
    {
        this.id = id;
        this.itemType = itemType;
        alignFlags = alignment;
        applyAttributes(attributes == null ? Theme.defaultStyle : attributes);
    }

    /**
     * Makes the style the item's own; a style whose key 39 view accepts the item lets that view
     * lay out, paint and navigate it.
     */
    public void applyAttributes(ItemAttributes attributes)
    {
        style = attributes;
        baseStyle = attributes;
        layoutMode = attributes.layout;
        int horizontal = layoutMode & 3;
        if (horizontal == 0 && (alignFlags & Graphics.HCENTER) != 0)
            horizontal = 3;
        centered = horizontal == 3;
        rightAligned = horizontal == 2;
        spacing = attributes.paddingVertical;

        Object value = attributes.getAttribute(39);
        if (value instanceof BaseItem && ((BaseItem)value).accepts(this, attributes))
        {
            view = (BaseItem)value;
            view.parent = (ItemList)this;
            view.readAttributes(attributes);
        }
        invalidate();
    }

    /**
     * Drops the layout and asks for a repaint.
     */
    public void invalidate()
    {
        valid = false;
        if (container != null)
            container.invalidate();
        else if (screen != null)
            screen.repaint();
    }

    public Animator2 getDisplayable()
    {
        BaseCanvas top = this;
        while (top.container != null)
            top = top.container;
        return top.screen;
    }

    public void setListener(ActionHandler listener)
    {
        this.listener = listener;
    }

    /**
     * Item commands are on offer on the screen while the item has the focus.
     */
    public void addCommand(Command command)
    {
        if (commands == null)
            commands = new Vector();
        if (!commands.contains(command))
            commands.addElement(command);
        if (focused)
            offerCommand(command, true);
    }

    public void removeCommand(Command command)
    {
        if (commands != null)
            commands.removeElement(command);
        if (focused)
            offerCommand(command, false);
    }

    boolean hasCommand(Command command)
    {
        return commands != null && commands.contains(command);
    }

    private void offerCommand(Command command, boolean offer)
    {
        Animator2 displayable = getDisplayable();
        if (displayable instanceof BaseDisplayable)
            ((BaseDisplayable)displayable).offerCommand(command, offer);
    }

    boolean canFocus()
    {
        return itemType != 0;
    }

    /**
     * Gives this item the focus, taking it from other (which may be null).
     */
    public void takeFocusFrom(BaseCanvas other)
    {
        if (other != null && other != this)
            other.setFocused(false);
        setFocused(true);
    }

    /**
     * The focused style is the base style's key 1, as beforeDisplay passes it on.
     */
    protected void setFocused(boolean focused)
    {
        this.focused = focused;
        ItemAttributes base = baseStyle;
        ItemAttributes next = base;
        if (focused)
        {
            Object focusedStyle = base.getAttribute(1);
            if (focusedStyle instanceof ItemAttributes)
                next = (ItemAttributes)focusedStyle;
            next = beforeDisplay(next, 0);
        }
        applyAttributes(next);
        baseStyle = base;

        for (int i = 0; commands != null && i < commands.size(); i++)
            offerCommand((Command)commands.elementAt(i), focused);
    }

    protected ItemAttributes beforeDisplay(ItemAttributes attr, int direction)
    {
        return attr;
    }

    protected void onShowScreen(ItemAttributes attr)
    {
    }

    //------------------------------------------------------------//
    //--- LAYOUT -------------------------------------------------//
    //------------------------------------------------------------//

    public int getItemWidth(int firstLineWidth, int lineWidth)
    {
        layout(firstLineWidth, lineWidth);
        return width;
    }

    public int getItemHeight(int firstLineWidth, int lineWidth)
    {
        layout(firstLineWidth, lineWidth);
        return height;
    }

    private void layout(int firstLineWidth, int lineWidth)
    {
        if (valid && layoutWidth == lineWidth)
            return;
        int border = style.border == null ? 0 : style.border.width;
        int horizontal = style.marginLeft + style.marginRight + style.paddingLeft
                + style.paddingRight + 2 * border;
        int vertical = style.marginTop + style.marginBottom + style.paddingTop
                + style.paddingBottom + 2 * border;
        if (view != null)
        {
            view.layout(this, firstLineWidth - horizontal, lineWidth - horizontal);
            contentWidth = view.contentWidth;
            contentHeight = view.contentHeight;
        }
        else
            layoutText(firstLineWidth - horizontal, lineWidth - horizontal);

        width = contentWidth + horizontal;
        if ((layoutMode & 0x800) != 0 || width > lineWidth)
            width = lineWidth;
        height = contentHeight + vertical;
        valid = true;
        layoutWidth = lineWidth;
    }

    /**
     * The content hook: sets contentWidth and contentHeight. Text wraps its first line in
     * firstLineWidth and the others in lineWidth.
     */
    protected void layoutText(int firstLineWidth, int lineWidth)
    {
        setContentSize(firstLineWidth, lineWidth);
    }

    protected void setContentSize(int ignored, int maxWidth)
    {
    }

    //------------------------------------------------------------//
    //--- PAINTING -----------------------------------------------//
    //------------------------------------------------------------//

    /**
     * Paints the item at the top of a line that starts at x and is lineWidth wide; the style's
     * layout places it in the line.
     */
    void draw(Graphics g, int x, int y, int lineWidth)
    {
        if (centered)
            x += (lineWidth - width) / 2;
        else if (rightAligned)
            x += lineWidth - width;
        paintX = x;
        paintY = y;

        ItemAttributes s = style;
        int boxX = x + s.marginLeft;
        int boxY = y + s.marginTop;
        int boxWidth = width - s.marginLeft - s.marginRight;
        int boxHeight = height - s.marginTop - s.marginBottom;
        if (s.background != null && (view == null || view.drawBackground))
            s.background.paint(boxX, boxY, boxWidth, boxHeight, g);
        int border = 0;
        if (s.border != null)
        {
            s.border.paintBorder(boxX, boxY, boxWidth, boxHeight, g);
            border = s.border.width;
        }

        int left = boxX + border + s.paddingLeft;
        int right = boxX + boxWidth - border - s.paddingRight;
        int top = boxY + border + s.paddingTop;
        if (view != null)
            view.paintArrows(this, left, top, left, right, g);
        else
            paint(left, top, left, right, g);
    }

    /**
     * Paints the content: the first line starts at (x, y), the content lies between leftBorder
     * and rightBorder.
     */
    public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g)
    {
        paintClipped(x, y, rightBorder - leftBorder, contentHeight, g);
    }

    protected void paintClipped(int px, int py, int w, int h, Graphics g)
    {
    }

    //------------------------------------------------------------//
    //--- EVENTS -------------------------------------------------//
    //------------------------------------------------------------//

    /**
     * Returns true when the key was used.
     */
    protected boolean dispatchKeyPress(int keyCode, int gameAction)
    {
        if (view != null && view.navigate(keyCode, gameAction) != null)
        {
            invalidate();
            return true;
        }
        return false;
    }

    protected boolean dispatchKeyRelease(int keyCode, int gameAction)
    {
        return false;
    }

    protected boolean dispatchKeyRepeat(int keyCode, int gameAction)
    {
        return false;
    }

    public void update(long currentTime, DirtyRegion region)
    {
        tick(currentTime, region);
    }

    /**
     * One animation step: a new frame, or a background or border that animates, marks the item.
     */
    public void tick(long currentTime, DirtyRegion region)
    {
        if (advanceFrame())
            paintRegion(region, 0, 0, width, height);
        if (style.background != null)
            style.background.paintItem(getDisplayable(), this, currentTime, region);
        if (style.border != null)
            style.border.paintItem(getDisplayable(), this, currentTime, region);
    }

    public boolean advanceFrame()
    {
        return false;
    }

    /**
     * Adds a rectangle given relative to the item to the region, in screen coordinates.
     */
    public void paintRegion(DirtyRegion region, int x, int y, int width, int height)
    {
        region.add(paintX + x, paintY + y, width, height);
    }

    protected void markDirty()
    {
        markDirtyRegion(0, 0, width, height);
    }

    protected void markDirtyRegion(int x, int y, int width, int height)
    {
        Animator2 displayable = getDisplayable();
        if (displayable != null)
            displayable.markDirtyRegion(paintX + x, paintY + y, width, height);
    }
}
