/*
 * Timer task that, on each tick, passes its owner to the static GpsTracker.refresh method.
 */
package unnamed;

import java.util.TimerTask;

class GpsTrackerTickTask extends TimerTask {
    private final GpsTracker owner;

    GpsTrackerTickTask(GpsTracker owner) {
	this.owner = owner;
    }

    public void run() {
	GpsTracker.refresh(owner);
    }

}
