/*
 * Timer task that, on each tick, passes its owner to the static LogScreen.refresh method.
 */
package unnamed;

import java.util.TimerTask;

class LogScreenTickTask extends TimerTask {
    private final LogScreen owner;

    LogScreenTickTask(LogScreen owner) {
	this.owner = owner;
    }

    public void run() {
	LogScreen.refresh(owner);
    }
}
