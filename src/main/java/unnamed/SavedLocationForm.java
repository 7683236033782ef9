/*
 * Confirmation form shown after a save. refresh rebuilds it with the object's name, a matching
 * icon and an accuracy note, and showWriteFailure replaces everything with an error line. FindIt
 * keeps one instance and calls refresh on later saves, and its Help and Finished commands go to
 * the MIDlet.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

public class SavedLocationForm extends ListenedScreen
{
    /**
     * Set only by showWriteFailure.
     */
    TextItem failureItem;

    //--------------------------------------------------------------//
    //--- CONSTRUCTORS -------------------------------------------//
    //------------------------------------------------------------//

    public SavedLocationForm(String textID,
                             String typeName,
                             MainMIDlet midlet,
                             GpsDevice targetFix,
                             ItemAttributes attributes)
    {
        super(textID, midlet, attributes);
        // The long label "HelpLocationSaved" is what the MIDlet passes to the help screen.
        this.addCommand(new Command("Help", "HelpLocationSaved", Command.SCREEN, 1));
        this.addCommand(new Command("Finished", Command.BACK, 1));
        this.setCommandListener(midlet);

        // The constructor fills the form through the same refresh that later saves use.
        refresh(typeName, targetFix);
    }

    //--------------------------------------------------------------//
    //--- PROPERTY methods ---------------------------------------//
    //------------------------------------------------------------//

    public void refresh(String typeName, GpsDevice targetFix)
    {
        // Clearing first keeps repeated refreshes, or an earlier failure line, from piling up.
        clearItems();

        // add the informational text to the screen
        String layoutText = "Your <object> has been\nsaved; simply re-open " +
                            "'Find it'\nwhen you need to find it again.";

        // For example, typeName "Car" yields "Your Car has been saved...".
        layoutText = TextUtils.replaceAll(layoutText, "<object>", typeName);

        addText(layoutText, Theme.simpleStringBoldStyle);

        try
        {
            // TODO: Create constants for the icon numbers/names
            String iconString;

            // Only exact, case-sensitive matches select icons 0–2; any other name, including
            // custom text, gets icon_3.
            if("Tent".compareTo(typeName) == 0)
                iconString = "/icon_0.png";
            else if("Car".compareTo(typeName) == 0)
                iconString = "/icon_1.png";
            else if("Hotel".compareTo(typeName) == 0)
                iconString = "/icon_2.png";
            else
                iconString = "/icon_3.png";

            addImage(Image.createImage(iconString), Theme.imageStyle);
        }
        catch(IOException e)
        {
            // If the image fails to load, the error is logged and the form still gets both texts.
            Log.getInstance().add("Problem load image" + e.toString());
        }

        // add the informational text to the form
        layoutText = "The weather/area you're in may affect" +
                     " the accuracy of your directions. " +
                     "We know it's annoying, but we unfortunately" +
                     " don't control the GPS satellites.";

        addText(layoutText, Theme.simpleStringStyle);
    }

    /**
     * The form shows only the failure line until the next refresh.
     */
    public void showWriteFailure()
    {
        clearItems();
        failureItem = new TextItem("Failed to write location data to the phones memory", "Failed to write location data to the phones memory");
        addItem(failureItem);
    }
}
