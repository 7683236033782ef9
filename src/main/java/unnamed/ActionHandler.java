package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Receives the commands of an item.
 */
public interface ActionHandler
{
    public void handleCommand(Command command, BaseCanvas canvas);
}
