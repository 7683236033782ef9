/*
 * Stand-in for MicroEmulator 2.0.4's javax.microedition.lcdui.Command (microemu-midp), whose
 * getLongLabel() gives the short label and so leaves the app's Help screens empty. This one keeps
 * the long label. It is compiled as a test source (target/test-classes), so it comes before
 * microemu-midp on the tests' and the emulator's class path; it never goes into the MIDlet jar.
 * Besides the MIDP API it has the package-private members that MicroEmulator's own classes use:
 * the ui field (Displayable) and the item-command helpers (Form, Display).
 */
package javax.microedition.lcdui;

import org.microemu.device.DeviceFactory;
import org.microemu.device.ui.CommandUI;

public class Command
{
    public static final int SCREEN = 1;
    public static final int BACK = 2;
    public static final int CANCEL = 3;
    public static final int OK = 4;
    public static final int HELP = 5;
    public static final int STOP = 6;
    public static final int EXIT = 7;
    public static final int ITEM = 8;

    private String label;
    private String longLabel;
    private int commandType;
    private int priority;

    // The emulator's view of this command; Displayable reads it.
    CommandUI ui;

    // Set on an item command only: the screen command it stands for, and the item it is used on.
    private Command originalCommand;
    private Item focusedItem;
    // The item command made from this command, kept for reuse.
    private Command itemCommand;

    public Command(String label, int commandType, int priority)
    {
        this(label, null, commandType, priority);
    }

    public Command(String label, String longLabel, int commandType, int priority)
    {
        if (label == null)
        {
            throw new NullPointerException();
        }
        if (commandType < SCREEN || commandType > ITEM)
        {
            throw new IllegalArgumentException();
        }
        this.label = label;
        this.longLabel = longLabel;
        this.commandType = commandType;
        this.priority = priority;
        ui = DeviceFactory.getDevice().getUIFactory().createCommandUI(this);
    }

    public String getLabel()
    {
        return label;
    }

    /** The long label, or null when the command was made without one. */
    public String getLongLabel()
    {
        return longLabel;
    }

    public int getCommandType()
    {
        return commandType;
    }

    public int getPriority()
    {
        return priority;
    }

    /** True for a command made by the application, false for an item command made from one. */
    boolean isRegularCommand()
    {
        return originalCommand == null;
    }

    /** The command of type ITEM that stands for this one on the given item. */
    Command getItemCommand(Item item)
    {
        if (!isRegularCommand())
        {
            throw new IllegalStateException();
        }
        if (item == null)
        {
            throw new NullPointerException();
        }
        if (itemCommand == null)
        {
            itemCommand = new Command(label, longLabel, ITEM, priority);
            itemCommand.originalCommand = this;
        }
        itemCommand.focusedItem = item;
        return itemCommand;
    }

    Command getOriginalCommand()
    {
        if (isRegularCommand())
        {
            throw new IllegalStateException();
        }
        return originalCommand;
    }

    Item getFocusedItem()
    {
        if (isRegularCommand())
        {
            throw new IllegalStateException();
        }
        return focusedItem;
    }
}
