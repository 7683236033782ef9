package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;

/**
 * The screen base. The shown screen is Theme's main canvas, which the one TaskRunner thread
 * updates while it is in use; the platform's commands reach handleCommand through a
 * CommandForwarder.
 */
public abstract class Animator2 extends Canvas
{
    /** When the screen was last shown or used. */
    public long lastTime;
    protected ItemAttributes style;
    private CommandListener listener;

    protected Animator2()
    {
        super.setCommandListener(new CommandForwarder(this));
    }

    /**
     * The listener receives the commands that handleCommand passes on.
     */
    public void setCommandListener(CommandListener listener)
    {
        this.listener = listener;
    }

    public void handleCommand(Command command)
    {
        lastTime = System.currentTimeMillis();
        if (listener != null)
            listener.commandAction(command, this);
    }

    public void readAttributes(ItemAttributes attributes)
    {
        style = attributes;
    }

    public void update(long currentTime, DirtyRegion region)
    {
        tick(currentTime, region);
    }

    public void tick(long currentTime, DirtyRegion region)
    {
    }

    public void markDirtyRegion(int x, int y, int width, int height)
    {
        repaint(x, y, width, height);
    }

    public int getScreenHeight()
    {
        return getHeight();
    }

    /**
     * Paints the style's background over the screen.
     */
    protected void paint(Graphics g)
    {
        if (style != null && style.background != null)
            style.background.paint(0, 0, getWidth(), getHeight(), g);
        else
        {
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }

    protected void keyPressed(int keyCode)
    {
        lastTime = System.currentTimeMillis();
    }

    /**
     * The first screen shown starts the TaskRunner thread.
     */
    protected void showNotify()
    {
        lastTime = System.currentTimeMillis();
        Theme.mainCanvas = this;
        if (Theme.taskRunner == null)
        {
            Theme.taskRunner = new TaskRunner();
            Theme.taskRunner.start();
        }
    }
}
