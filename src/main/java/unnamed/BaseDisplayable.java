package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A screen of items laid out top to bottom on the screen's style, with a menu of the screen's
 * commands after them. UP and DOWN move the focus among the items that take it and into the
 * menu, and scroll what doesn't fit; other keys go to the focused item first.
 */
public abstract class BaseDisplayable extends Animator2
{
    private ItemList body;
    private FormMenu menu;

    /** What replaceItem set, and the item it stands in for while display mode 2 shows it. */
    private BaseCanvas replacement;
    private BaseCanvas replaced;

    public BaseDisplayable(String title, ItemAttributes attributes)
    {
        setTitle(title);
        readAttributes(attributes);
        body = new ItemList(title, 0, null);
        body.screen = this;
        menu = new FormMenu();
        body.insert(menu, 0);
    }

    public void addItem(BaseCanvas item)
    {
        body.insert(item, body.size() - 1);
        if (body.focusedIndex == -1 && item.canFocus())
            focus(body.size() - 2);
    }

    public void addText(String text, ItemAttributes style)
    {
        addItem(new TextItem("", text, style));
    }

    public void addImage(Image image, ItemAttributes style)
    {
        addItem(new ImageItem(null, image, style));
    }

    /**
     * Removes every item but the menu and scrolls back to the top.
     */
    public void clearItems()
    {
        BaseCanvas item = getFocused();
        if (item != null)
            item.setFocused(false);
        body.focusedIndex = -1;
        synchronized (body.items)
        {
            body.items.removeAllElements();
            body.items.addElement(menu);
        }
        body.setViewport(0, 0, getWidth(), getWidth(), getHeight());
    }

    /**
     * The style is applied to the item, which mode 2 will show.
     */
    public void replaceItem(BaseCanvas item, ItemAttributes style)
    {
        item.applyAttributes(style);
        replacement = item;
    }

    /**
     * Mode 2 shows the replacement in place of the focused item, with the focus; mode 1 brings
     * the original back.
     */
    public void setDisplayMode(int mode)
    {
        BaseCanvas item = getFocused();
        if (mode == 2 && replacement != null && item != null && item != replacement)
        {
            swap(item, replacement);
            replaced = item;
        }
        else if (mode == 1 && replaced != null)
        {
            swap(replacement, replaced);
            replaced = null;
        }
    }

    public void resetDisplayMode(int mode)
    {
        setDisplayMode(mode);
    }

    private void swap(BaseCanvas shown, BaseCanvas next)
    {
        int index = body.items.indexOf(shown);
        next.container = body;
        body.items.setElementAt(next, index);
        body.focusedIndex = index;
        next.takeFocusFrom(shown);
        body.invalidate();
    }

    public FormMenu getMenu()
    {
        return menu;
    }

    /**
     * Whether the menu has the focus.
     */
    public boolean hasFocus()
    {
        return getFocused() == menu;
    }

    private BaseCanvas getFocused()
    {
        int index = body.focusedIndex;
        return index == -1 ? null : body.getItem(index);
    }

    private void focus(int index)
    {
        BaseCanvas previous = getFocused();
        body.focusedIndex = index;
        body.getItem(index).takeFocusFrom(previous);
    }

    //------------------------------------------------------------//
    //--- COMMANDS -----------------------------------------------//
    //------------------------------------------------------------//

    public void addCommand(Command command)
    {
        super.addCommand(command);
        menu.add(command);
    }

    public void removeCommand(Command command)
    {
        super.removeCommand(command);
        menu.remove(command);
    }

    /**
     * An item's commands are on the softkeys while it has the focus; a screen command stays.
     */
    void offerCommand(Command command, boolean offer)
    {
        if (offer)
            super.addCommand(command);
        else if (menu.getItem(command) == null)
            super.removeCommand(command);
    }

    /**
     * A command of the focused item goes to the item's ActionHandler, any other to the screen's
     * CommandListener.
     */
    public void handleCommand(Command command)
    {
        BaseCanvas item = getFocused();
        if (item != null && item.listener != null && item.hasCommand(command))
            item.listener.handleCommand(command, item);
        else
            super.handleCommand(command);
    }

    /**
     * Sends a command from the screen's own code: to the focused item's ActionHandler when it
     * has one, else to the screen's CommandListener.
     */
    public void dispatchCommand(Command command)
    {
        BaseCanvas item = getFocused();
        if (item != null && item.listener != null)
            item.listener.handleCommand(command, item);
        else
            super.handleCommand(command);
    }

    //------------------------------------------------------------//
    //--- KEYS ---------------------------------------------------//
    //------------------------------------------------------------//

    protected void keyPressed(int keyCode)
    {
        super.keyPressed(keyCode);
        dispatchKey(keyCode, false);
    }

    protected void keyRepeated(int keyCode)
    {
        dispatchKey(keyCode, true);
    }

    /**
     * The focused item gets the key first; what it doesn't use may move the focus.
     */
    private void dispatchKey(int keyCode, boolean repeated)
    {
        int gameAction = gameAction(keyCode);
        BaseCanvas item = getFocused();
        if (item == null || !(repeated ? item.dispatchKeyRepeat(keyCode, gameAction)
                : item.dispatchKeyPress(keyCode, gameAction)))
            moveFocus(gameAction);
        repaint();
    }

    protected void keyReleased(int keyCode)
    {
        BaseCanvas item = getFocused();
        if (item != null)
            item.dispatchKeyRelease(keyCode, gameAction(keyCode));
    }

    private int gameAction(int keyCode)
    {
        try
        {
            return getGameAction(keyCode);
        }
        catch (IllegalArgumentException e)
        {
            return 0;
        }
    }

    /**
     * UP and DOWN focus the next item that takes the focus once it is in view; until then, and
     * when there is none, they scroll half a screen.
     */
    private void moveFocus(int gameAction)
    {
        int direction = gameAction == UP ? -1 : gameAction == DOWN ? 1 : 0;
        if (direction == 0)
            return;
        int index = body.focusedIndex == -1 && direction < 0 ? body.size() : body.focusedIndex;
        do
            index += direction;
        while (index >= 0 && index < body.size() && !body.getItem(index).canFocus());

        int viewHeight = getHeight();
        int scroll = body.viewY;
        int maxScroll = Math.max(0, body.height - viewHeight);
        if (index >= 0 && index < body.size())
        {
            int top = itemTop(index);
            int bottom = top + body.getItem(index).height;
            if ((top >= scroll && bottom <= scroll + viewHeight)
                    || (direction > 0 ? scroll >= maxScroll : scroll <= 0))
            {
                focus(index);
                if (bottom > scroll + viewHeight)
                    scroll = bottom - viewHeight;
                if (top < scroll)
                    scroll = top;
                body.setViewport(0, scroll, getWidth(), getWidth(), viewHeight);
                return;
            }
        }
        scroll = Math.max(0, Math.min(maxScroll, scroll + direction * viewHeight / 2));
        body.setViewport(0, scroll, getWidth(), getWidth(), viewHeight);
    }

    private int itemTop(int index)
    {
        int top = body.style.marginTop + body.style.paddingTop;
        for (int i = 0; i < index; i++)
            top += body.getItem(i).height;
        return top;
    }

    //------------------------------------------------------------//
    //--- PAINTING -----------------------------------------------//
    //------------------------------------------------------------//

    protected void showNotify()
    {
        super.showNotify();
        BaseCanvas[] list = body.getItems();
        for (int i = 0; i < list.length; i++)
            list[i].onShowScreen(list[i].style);
    }

    public void tick(long currentTime, DirtyRegion region)
    {
        body.update(currentTime, region);
    }

    /**
     * Paints the style's background over the screen, then the items.
     */
    protected void paint(Graphics g)
    {
        super.paint(g);
        int width = getWidth();
        int height = getHeight();
        body.getItemHeight(width, width);
        if (body.viewY > Math.max(0, body.height - height))
            body.viewY = Math.max(0, body.height - height);
        body.draw(g, 0, 0, width);
    }
}
