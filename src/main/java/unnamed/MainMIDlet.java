/*
 * Runs as the MIDlet entry point. It builds the Navigator and a debug console screen on start and
 * sets the console as the Navigator's return target. It also acts as command listener, routing
 * commands by label or identity: Exit quits, Debug turns on debug mode and goes back, and the
 * console's own exit command leaves debug mode.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class MainMIDlet extends MIDlet implements ActionHandler, CommandListener{

    /**
     * The Navigator holding the UI state.
     */
    public Navigator navigator;

    /**
     * The console Form screen.
     */
    protected DebugForm consoleScreen;

    /**
     * Set by the Debug command and cleared by the console's exit command.
     */
    protected boolean debugMode = false;

    /**
     * Invokes start-up code by creating a Navigator and the console screen.
     */
    public void startApp() {
        // MIDP may call startApp again after a pause, which would rebuild the Navigator and
        // console.
        navigator = new Navigator(Display.getDisplay(this), this);
        consoleScreen = new DebugForm("Console", this, Theme.consoleFormStyle);
        navigator.returnTarget = consoleScreen;
        consoleScreen.setCommandListener(this);
    }

    /**
     * Dummy implementation.
     */
    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Clears the display and destroys the MIDlet.
     */
    public void exitApp() {
        // The display is cleared before notifyDestroyed so no screen stays current after exit.
        DisplayUtil.setCurrent(Display.getDisplay(this), null);
        destroyApp(true);
        notifyDestroyed();
    }

    public void commandAction(Command cmd, Displayable displayable) {

        // Commands are matched by label, so any screen's command labelled "Exit" quits the
        // application.
        if(cmd.getLabel().equals("Exit")){
            exitApp();
        }else if(cmd.getLabel().equals("Debug")){
            debugMode = true;
            navigator.back();
        }else if(consoleScreen.exitCommand == cmd){
            debugMode = false;
            navigator.show(navigator.current);

        }
    }

    /**
     * Canvas commands routed here are ignored.
     */
    public void handleCommand(Command command, BaseCanvas canvas) {
    }

}
