package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * The navigator class handles navigation between screens in the app and
 * remembers the screens that have been shown.
 */
public class Navigator
{
    /**
     * Screens are added once and never removed here.
     */
    public Vector history = new Vector();
    public Displayable current = null;
    private Displayable previous = null;
    public DebugForm returnTarget;
        private Display display;
        public MainMIDlet midlet;


    public Navigator (Display display, MainMIDlet midlet)
    {
        this.display = display;
        this.midlet = midlet;
    }

    /**
    * Add a screen to the history stack (doesn't actually "show" it...)
    */

    public void remember (Displayable displayable)
    {
        if(!history.contains(displayable))
            history.addElement(displayable);
    }


    /**
    * Shows a specific screen
    */

    public void show (Displayable displayable)
    {
        //check to see if the Displayable object already is in the array,
        //if not, add it.
        if(!history.contains(displayable))
            remember(displayable);

        //set previous to the last active current;
        previous = current;

        //if previous is null, set it to the current object
        if(previous == null)
            previous = displayable;

        // next make the switch
        current = displayable;

        DisplayUtil.show (display, displayable);

    }

    /**
    * Shows the return target screen
    */
    public void back()
    {
        // Does not update current or previous. returnTarget must be set before calling.
        DisplayUtil.show(display, returnTarget);
    }

    /**
    *return the previous object
    */
    public Displayable getPrevious()
    {
        return previous;
    }

}
