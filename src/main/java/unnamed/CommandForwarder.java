/*
 * Relays each command action to the Animator2's handleCommand, passing only the command and
 * ignoring which displayable raised it.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

class CommandForwarder implements CommandListener {
	private final Animator2 screen;
	CommandForwarder(Animator2 screen) {
		this.screen = screen;
	}
	public void commandAction(Command c, Displayable d) {
		screen.handleCommand(c);
	}
}
