package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Display access for the toolkit's screens.
 */
public final class DisplayUtil
{
    public static void show(Display display, Displayable displayable)
    {
        setCurrent(display, displayable);
    }

    /**
     * Null, at exit, shows nothing new and lets the TaskRunner release the main canvas and the
     * image cache.
     */
    public static void setCurrent(Display display, Displayable displayable)
    {
        if (displayable == null)
            TaskRunner.cleanupPending = true;
        else
            display.setCurrent(displayable);
    }

    public static Displayable getCurrent(Display display)
    {
        return display.getCurrent();
    }

    /**
     * The current screen when it is one of the toolkit's, else null.
     */
    public static Animator2 currentCanvas(Display display)
    {
        Displayable current = display.getCurrent();
        return current instanceof Animator2 ? (Animator2)current : null;
    }
}
