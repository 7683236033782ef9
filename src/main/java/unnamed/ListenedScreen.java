/*
 * Base screen that keeps a MainMIDlet and registers it as its command listener when constructed.
 */
package unnamed;

public abstract class ListenedScreen extends BaseDisplayable {

    public MainMIDlet listener;

    public ListenedScreen(String title, MainMIDlet listener, ItemAttributes attributes) {
        super(title, attributes);
        this.listener = listener;
		setCommandListener(this.listener);
    }

}
