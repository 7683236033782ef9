/*
 * TimerTask that, on each timer run, passes its screen to NavigationScreen.tick.
 */
package unnamed;

import java.util.TimerTask;

class RefreshTask extends TimerTask{

    private final NavigationScreen screen;

    RefreshTask(NavigationScreen screen) {
        this.screen = screen;
    }

    public void run(){
        NavigationScreen.tick(screen);
    }
}
