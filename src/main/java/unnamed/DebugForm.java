/*
 * Debug screen holding a LogScreen console and an "Exit Debug" command; the MIDlet handles its
 * commands.
 */
package unnamed;

import javax.microedition.lcdui.Command;

/**
 * A form that is displayed in debug mode
 */
public class DebugForm extends ListenedScreen
{
    public LogScreen console;
    public Command exitCommand;


    public DebugForm(String id, MainMIDlet midlet, ItemAttributes attributes)
    {
        super(id, midlet, attributes);

        // The MIDlet becomes the command target through the inherited listener field.
        this.listener = midlet;
        exitCommand = new Command("Exit Debug", Command.SCREEN, 1);
        this.addCommand(exitCommand);
        console = new LogScreen("Console", this);
        addItem(console);
    }
}
