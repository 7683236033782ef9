package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

/**
 * An item that stands for a command: FIRE sends the command to the item's ActionHandler.
 */
public class CommandItem extends TextItem
{
    public Command command;

    public CommandItem(Command command, ItemAttributes attributes)
    {
        super(command.getLabel(), command.getLabel(), attributes);
        this.command = command;
        itemType = 5;
    }

    protected boolean dispatchKeyPress(int keyCode, int gameAction)
    {
        if (gameAction != Canvas.FIRE || listener == null)
            return false;
        listener.handleCommand(command, this);
        return true;
    }
}
