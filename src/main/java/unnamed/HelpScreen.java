/*
 * Shows context help: each showHelp call clears the screen, then adds a title and paragraphs
 * chosen by a string key. A Back command is routed to the midlet. Four keys are recognised,
 * matched exactly and case-sensitively.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public class HelpScreen extends ListenedScreen {
    
    public HelpScreen(String id, MainMIDlet midlet, ItemAttributes attr) {
        super(id, midlet, attr);
        
        // Add Back command.
        addCommand(new Command("Back", Command.BACK, 1));
        setCommandListener(midlet);
    }
    
    /**
     * The key must be non-null, since equals is called on it; an unrecognised key leaves the
     * screen empty because the items are cleared first.
     */
    public void showHelp(String helpKey) {
        // Clearing first stops text from an earlier help topic piling up when the same screen is
        // reused for another key.
        clearItems();
        // Map help gives a title and support contact, then explains the target, start, progress
        // and current-position markers.
        if(helpKey.equals("HelpPlotter")) {
            addText("'Map' help", Theme.helpSectionTitleStyle);
            addText("If you'd like more help or\ninformation, you can contact us at\nwww.handsetmaker.example/support ", Theme.helpSectionPStyle);
            addText("Your target will appear on the screen as the white circle with a cross in it.\nFollow the on-screen directions in the box at the bottom of\nthe screen, to get within 10 metres of your target.\nThe green dot is your starting location, the white dots show your progress and the red dot is exactly where you are in relation to your target. ", Theme.helpSectionPStyle);
            addText("Please note: The accuracy of the \nGPS directions may be affected\nby the weather/area you\nare in.", Theme.helpSectionPStyle);
            
            
        } else if(helpKey.equals("HelpHome")) {
            // Getting-started help is one long paragraph whose steps are separated by blank lines
            // inside the string, not by separate text items.
            addText("'Getting started' help", Theme.helpSectionTitleStyle);
            addText("Welcome to 'Find It', the application that lets you 'mark' an object, go for a wander and then locate it again. Here's how to use it.\n\nSave your target location\n\n1. Select 'Enter new location' and stand next to the object you'd like to mark (e.g. your tent).\n\n2. Scroll through and choose the icon that best fits the object you want to 'mark' or select the flag to enter your own.\n\n3. 'Mark' the location of your object (e.g. tent); this will save its GPS location.\n\n4. You will now see the confirmation screen. Click 'Finished'.\n\nFinding your object again\n\n1. Open up 'Find it' and click on 'Find'. A Start Walking screen will appear. Start moving so that 'Find it' can figure out which directions to give you.\n\n2. After a couple of seconds you should see the GPS map, follow the instructions and you should reach your saved location.\n\nIf you'd like more help\nor information, you can contact us at\nwww.handsetmaker.example/support.", Theme.helpSectionPStyle);
            
            
        } else if(helpKey.equals("HelpLocationSelect")) {
            // Help for choosing the object to save, noting that only one location can be saved.
            addText("'Save new location' help ", Theme.helpSectionTitleStyle);
            addText("Select the object you'd like to\nsave the location of, or enter\nyour own.\n\nPlease note: You can only save one location at a time.\n\nIf you'd like more help or information, you can contact us at\nwww.handsetmaker.example/support.", Theme.helpSectionPStyle);
            
            
        } else if(helpKey.equals("HelpLocationSaved")) {
            // Help shown after saving, pointing to the Find option.
            addText("'Saved location' help ", Theme.helpSectionTitleStyle);
            addText("Once you've saved your location, you can use 'Find It' to locate it again.\nJust open up 'Find It' and select the 'Find' option.\n\nIf you'd like more help or information, you can contact us at\nwww.handsetmaker.example/support ", Theme.helpSectionPStyle);
        }
        
    }
} // HelpScreen
