/*
 * Confirmation shown before the single saved location is overwritten. The MIDlet answers "No" with
 * the location screen and "Yes" with the mark screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public class ReplaceLocationAlert extends ListenedScreen
{

    //Class constructor
    public ReplaceLocationAlert( String textID, MainMIDlet midlet, ItemAttributes attributes)
    {
        super(textID, midlet, attributes);

        setMessage();

        // add commands
        this.addCommand(new Command("No", Command.BACK, 1));
        this.addCommand(new Command("Yes", Command.SCREEN,1));
        this.setCommandListener(midlet);
    }

    private void setMessage()
    {
        addText("You can only save one location\nat a time. Would you like to\nreplace your saved location?", Theme.locationOverwriteTextStyle);
    }
}
