package unnamed;

/**
 * The screen part of the find screen; its commands go to the MIDlet.
 */
public abstract class NavigationScreen extends ListenedScreen {

    public NavigationScreen(String id, MainMIDlet midlet, ItemAttributes style) {
        super(id, midlet, style);
    }

    /**
     * Repaints the screen; safe from any thread, and does nothing visible while it is not shown.
     */
    public static void tick(NavigationScreen screen) {
        screen.repaint();
    }
}
