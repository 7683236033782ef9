/*
 * A screen that shows fixed application details as one bold text block, with a Back command whose
 * events go to the midlet.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public class AboutScreen extends ListenedScreen {
    
    public AboutScreen(String id, MainMIDlet midlet, ItemAttributes attr) {
        super(id, midlet, attr);
        
        // Add Back command.
        addCommand(new Command("Back", Command.BACK, 1));
        setCommandListener(midlet);
        
        // The text is added once, in the constructor, so the content stays the same for the
        // screen's lifetime.
        showAboutText();
    }

    private void showAboutText() {
        addText("Name: Find It\nSize: 314kb\nVersion: 1.0\nVendor: Handset Maker\nDomain: Trusted\nAbout: Use your GPS headset to tag items that you wish to find later. Find it does the rest.", Theme.simpleStringBoldStyle);
    }
}
 // AboutScreen
