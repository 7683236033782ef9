package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/**
 * The row of a screen's commands under its items. While it has the focus one of its
 * CommandItems is focused, and LEFT and RIGHT move between them.
 */
public class FormMenu extends ItemList
{
    public FormMenu()
    {
        super("", 6, Theme.menuStyle);
    }

    void add(Command command)
    {
        if (getItem(command) == null)
            insert(new CommandItem(command, Theme.menuStyle), size());
    }

    void remove(Command command)
    {
        CommandItem item = getItem(command);
        if (item == null)
            return;
        int index = items.indexOf(item);
        items.removeElement(item);
        invalidate();
        // The focus stays on its command; a removed focused one hands it to the item in its place.
        if (index < focusedIndex)
            focusedIndex--;
        else if (index == focusedIndex)
        {
            item.setFocused(false);
            focusedIndex = -1;
            if (focused && size() > 0)
                moveTo(Math.min(index, size() - 1));
        }
    }

    /**
     * Returns the item of the command, or null when the menu doesn't hold it.
     */
    public CommandItem getItem(Command command)
    {
        BaseCanvas[] list = getItems();
        for (int i = 0; i < list.length; i++)
        {
            if (((CommandItem)list[i]).command == command)
                return (CommandItem)list[i];
        }
        return null;
    }

    boolean canFocus()
    {
        return size() > 0;
    }

    /**
     * The row keeps its style; the focus shows on the focused CommandItem.
     */
    protected void setFocused(boolean focused)
    {
        this.focused = focused;
        if (focused)
            moveTo(focusedIndex == -1 ? 0 : focusedIndex);
        else if (focusedIndex != -1)
            getItem(focusedIndex).setFocused(false);
    }

    private void moveTo(int index)
    {
        BaseCanvas previous = focusedIndex == -1 ? null : getItem(focusedIndex);
        focusedIndex = index;
        getItem(index).takeFocusFrom(previous);
    }

    protected boolean dispatchKeyPress(int keyCode, int gameAction)
    {
        if (gameAction == Canvas.LEFT && focusedIndex > 0)
            moveTo(focusedIndex - 1);
        else if (gameAction == Canvas.RIGHT && focusedIndex < size() - 1)
            moveTo(focusedIndex + 1);
        else
            return false;
        return true;
    }

    /**
     * The items stand side by side, each as wide as its label.
     */
    protected void layoutText(int firstLineWidth, int lineWidth)
    {
        BaseCanvas[] list = getItems();
        contentWidth = lineWidth;
        contentHeight = 0;
        for (int i = 0; i < list.length; i++)
        {
            if (list[i].getItemHeight(lineWidth, lineWidth) > contentHeight)
                contentHeight = list[i].height;
        }
    }

    public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g)
    {
        BaseCanvas[] list = getItems();
        for (int i = 0; i < list.length; i++)
        {
            list[i].draw(g, x, y, list[i].width);
            x += list[i].width;
        }
    }
}
