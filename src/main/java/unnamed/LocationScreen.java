package unnamed;

import javax.microedition.lcdui.Command;

/**
 * The home screen: the saved location's name, or that none is saved, and the choices "Find now"
 * (when one is saved) and "New location", which the MIDlet handles.
 */
public class LocationScreen extends ListenedScreen
{
    public LocationScreen(String id, MainMIDlet midlet, String locationName, ItemAttributes attributes)
    {
        super(id, midlet, attributes);

        // The long label is the help key that the Help handler passes to the help screen.
        addCommand(new Command("Help", "HelpHome", Command.SCREEN, 1));
        addCommand(new Command("About", Command.SCREEN, 2));
        addCommand(new Command("Debug", Command.SCREEN, 3));
        addCommand(new Command("Exit", Command.EXIT, 4));

        if (locationName.equals(""))
        {
            addText("You have no saved location yet.", Theme.simpleStringBoldStyle);
        }
        else
        {
            addText("Your saved location:\n" + locationName, Theme.simpleStringBoldStyle);
            addChoice("Find now", midlet);
        }
        addChoice("New location", midlet);
    }

    private void addChoice(String label, MainMIDlet midlet)
    {
        CommandItem item = new CommandItem(new Command(label, Command.ITEM, 1), Theme.stringItemStyle);
        item.setListener(midlet);
        addItem(item);
    }
}
