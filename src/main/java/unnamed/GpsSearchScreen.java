/*
 * Shows a waiting screen while GPS is unavailable: a message, an animation and a weather note,
 * with an Exit command routed to the midlet. showSignalState picks either the searching message or
 * the not-plugged message. Two flags make the item list rebuild only when the state changes, and
 * otherwise only the message text is updated.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GpsSearchScreen extends ListenedScreen {
    
    private SpriteItem animation = null;
    
    private TextItem warningBox = null;
    
    private TextItem searchingBox = null;
    private TextItem weatherNoteBox = null;
    
    /**
     * Items are built lazily on the first showSignalState call, not in the constructor.
     */
    private boolean initialized = false;
    /**
     * True means the next call with state true must rebuild the list; both flags start true, so
     * the first call of either kind rebuilds it.
     */
    private boolean showingSearching = true;
    private boolean showingNotPlugged = true;
    
    
    public GpsSearchScreen(String id, MainMIDlet midlet, ItemAttributes attr) {
        super(id, midlet, attr);
        
        // Add Exit command.
        addCommand(new Command("Exit", Command.BACK, 1));
        setCommandListener(midlet);
    }
    
    public void showSignalState(boolean state) {
        
        if(!initialized) {
            searchingBox = new TextItem("", "", Theme.simpleStringStyle);
            weatherNoteBox = new TextItem("", "The weather/area you're in may affect the accuracy of your directions. We know it's annoying, but we unfortunately don't control the GPS satellites.", Theme.simpleStringStyle);
            
            try {
                Image spriteSheet =  Image.createImage("/finding_signal.png");
                // The sheet is cut into frames of 115 by 112 pixels.
                Sprite spriteAnim = new Sprite(spriteSheet, 115, 112);
                this.animation = new SpriteItem(null, spriteAnim, 500L, Sprite.TRANS_NONE, true, Theme.spriteItemStyle);
            } catch(Exception e) {
                // A missing or unreadable image is only logged, and setup still completes.
                Log.getInstance().add("Exception: " + e.toString());
            }
            initialized = true;
        }
        
        if(state){
            searchingBox.update("Hello, we're currently\nsearching for GPS signal...", Theme.noSignalStyle);
            // Example: calls with true, true, false rebuild, keep, then rebuild; the second call
            // only changes the message text.
            if(showingSearching) {
                clearItems();
                addItem(searchingBox);
                addItem(animation);
                addItem(weatherNoteBox);
                showingSearching = false;
            }
            showingNotPlugged = true;
            
        } else {
            searchingBox.update("Are you sure you're plugged\nin? We cannot find your\nGPS headphones.", Theme.noGpsStyle);
            if(showingNotPlugged) {
                clearItems();
                addItem(searchingBox);
                addItem(animation);
                addItem(weatherNoteBox);
                showingNotPlugged = false;
            }
            showingSearching = true;
        }
    }
    
}
 // GPSSearchScreen
