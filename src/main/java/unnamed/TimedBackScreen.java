/*
 * Returns to the displayable shown before it when commandAction runs, which tick also triggers
 * once more than timeoutMs has passed since showNotify. showNotify records the time and the
 * previous screen, tick drives the ticker and animator and then checks the timeout, and
 * commandAction switches back. backCommand is removed when a command is added and put back when
 * removals bring the count to zero.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class TimedBackScreen extends Animator2 implements CommandListener {
	public static final Command backCommand = Theme.okCommand;
	private int timeoutMs;
	private long lastShownTime;
	private ImageItem ticker;
	private Animator animator;
	protected Displayable previousScreen;
    private int commandCount;
	
	public void addCommand(Command command) {
		super.removeCommand(backCommand);
		super.addCommand(command);
        commandCount++;
        if(commandCount > 1){
            // More than one added command sets the -2 marker, which makes tick skip the timeout
            // check.
            timeoutMs = -2;
        }

	}
	
	public void removeCommand(Command command) {
		super.removeCommand(command);
        commandCount--;

        if(commandCount == 0){
            super.addCommand(backCommand);
        }
	}
	
	public void setCommandListener(CommandListener listener) {
		if(listener == null) {
			super.setCommandListener(this);
		}else {			
			super.setCommandListener(listener);
		}
	}
	
	public void tick(long currentTime, DirtyRegion region) {
		super.tick(currentTime, region);
		if (ticker != null) {
			ticker.tick(currentTime, region);
		}
		if (animator != null) {
			animator.tick(currentTime, region);
		}
		if (timeoutMs == -2) {
			return;
		}
		long elapsed = currentTime - lastShownTime;
		if (elapsed > timeoutMs) {
			commandAction(backCommand, this);
		}
	}
	
	public void commandAction(Command command, Displayable displayable) {
        if(previousScreen == null){
            return;
            }
		Displayable previous = previousScreen;
		// previousScreen is cleared before switching, so ticks after the timeout find it null and
		// return without switching again.
		previousScreen = null;
		DisplayUtil.setCurrent(Theme.display, previous);
	}
	
	public void showNotify() {
		lastShownTime = System.currentTimeMillis();
		if (previousScreen == null) {
			Displayable current = DisplayUtil.getCurrent(Theme.display);
			// Only a different screen is remembered, and only when none is stored yet.
			if(current != this && current != null){
				previousScreen  = current;
			}
		}
		super.showNotify();
	}

	

	public void readAttributes(ItemAttributes attributes) {
		super.readAttributes(attributes);
		
	}
}
