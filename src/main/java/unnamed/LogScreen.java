/*
 * Shows the tail of the shared Log messages: newestLines takes as many of the latest as fit the
 * form's height in the default font, and sizing and painting both use it. onActivated starts a
 * half-second Timer whose task calls refresh, which invalidates only when the message count
 * changed and cancels the timer once the form is no longer displayed.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The console item: the newest Log messages that fit on the screen, newest last, kept current by
 * a Timer while its form is shown.
 */
public class LogScreen extends ClippedWidget
{
    private final DebugForm form;
    private Timer timer;
    private int shownCount;

    public LogScreen(String title, DebugForm form)
    {
        super(title);
        this.form = form;
    }

    private String[] newestLines()
    {
        Vector messages = Log.getInstance().getMessages();
        synchronized (messages)
        {
            // One line height is held back; a 200 px form with a 16 px font gives 200/16-1 = 11
            // lines, and a negative count becomes 0 below.
            int count = Math.min(messages.size(), form.getHeight() / Font.getDefaultFont().getHeight() - 1);
            String[] lines = new String[Math.max(0, count)];
            for (int i = 0; i < lines.length; i++)
                lines[i] = (String)messages.elementAt(messages.size() - lines.length + i);
            return lines;
        }
    }

    protected int preferredWidth(int width)
    {
        String[] lines = newestLines();
        int widest = 0;
        for (int i = 0; i < lines.length; i++)
            widest = Math.max(widest, Font.getDefaultFont().stringWidth(lines[i]));
        return widest;
    }

    protected int preferredHeight(int width)
    {
        return newestLines().length * Font.getDefaultFont().getHeight();
    }

    protected void paintContent(Graphics g, int width, int height)
    {
        String[] lines = newestLines();
        for (int i = 0; i < lines.length; i++)
            g.drawString(lines[i], 0, i * g.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    protected void onActivated()
    {
        // A running timer is kept, so repeated activation never starts a second one.
        if (timer == null)
        {
            timer = new Timer();
            timer.schedule(new LogScreenTickTask(this), 500, 500);
        }
    }

    /**
     * Lays the log out again when it has grown; stops once the form is no longer shown.
     */
    static void refresh(LogScreen owner)
    {
        if (DisplayUtil.getCurrent(Theme.display) != owner.form)
        {
            owner.timer.cancel();
            owner.timer = null;
            return;
        }
        int count = Log.getInstance().getMessages().size();
        if (count != owner.shownCount)
        {
            owner.shownCount = count;
            owner.invalidate();
        }
    }
}
