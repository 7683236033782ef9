/*
 * Runs a GPS app that records one location and later guides the user back to it. On first start,
 * startApp builds every screen from the stored location and starts a background thread that polls
 * GpsProvider every 250 ms in runStatusLoop. For the first 17 passes that loop keeps the status
 * screen on display. After that, each usable fix goes to the tracker screen, and the first one
 * switches to the location screen. Commands from lcdui screens (commandAction) and from canvas
 * widgets (handleCommand) are matched by label to move between screens, and "Mark" stores the
 * current fix through LocationStore. The loop thread and the command handlers share currentFix,
 * firstUpdate and destroyed.
 */
package com.torvitor.mobile.findmy;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import unnamed.ActionHandler;
import unnamed.AboutScreen;
import unnamed.BaseCanvas;
import unnamed.DisplayUtil;
import unnamed.GpsDevice;
import unnamed.GpsProvider;
import unnamed.GpsSearchScreen;
import unnamed.GpsTracker;
import unnamed.HelpScreen;
import unnamed.Log;
import unnamed.LocationScreen;
import unnamed.LocationSelectScreen;
import unnamed.LocationStore;
import unnamed.MainMIDlet;
import unnamed.ReplaceLocationAlert;
import unnamed.SavedLocationForm;
import unnamed.Theme;

public class FindIt
        extends MainMIDlet
        implements ActionHandler, CommandListener, Runnable
{
    boolean hasSavedPoint = false;
    /**
     * Written by the status loop thread whenever the GPS quality is usable, and read by
     * saveLocation on the UI thread.
     */
    GpsDevice currentFix;
    /**
     * The fix taken at save time, which is passed to the saved-location form.
     */
    GpsDevice targetFix;

    /**
     * Loaded once in initScreens; its locationName and place seed the screens.
     */
    LocationStore locationStore;
    /**
     * Name chosen on the mark screen at the most recent save.
     */
    String objectName;

    private Display display;

    private LocationSelectScreen markScreen;
    private SavedLocationForm savedScreen;
    private LocationScreen locationScreen;
    private AboutScreen aboutScreen;
    private GpsTracker findScreen;
    private HelpScreen helpScreen;
    private GpsSearchScreen statusScreen;
    /**
     * Set by destroyApp and checked by the status loop on each pass, so the loop ends after at
     * most one more iteration.
     */
    private volatile boolean destroyed = false;
    private ReplaceLocationAlert replaceScreen;
    private Command okCommand = new Command("Ok", Command.EXIT, 0);
    /**
     * Lets startApp tell a resume after pauseApp apart from the first start.
     */
    private boolean paused = false;

    /**
     * Decides whether "New location" asks before replacing; it becomes true after a successful
     * save.
     */
    private boolean hasSavedLocation = false;
    /**
     * Stays true until runStatusLoop receives its first usable fix.
     */
    private boolean firstUpdate = true;

    /**
     * Loads the store first because several screens are built from its name and place, then ends
     * on the GPS status screen, which the status loop keeps showing until fixes are used.
     */
    private void initScreens()
    {
        display = Display.getDisplay(this); //initialize the display object

        //initialize the LocationStore
        locationStore = new LocationStore();
        locationStore.load();

        // An empty stored name is taken to mean nothing has been saved yet.
        if(locationStore.locationName.equals(""))
            hasSavedLocation = false;
        else
            hasSavedLocation = true;

        locationScreen = new LocationScreen("", this, locationStore.locationName, Theme.mainScreenStyle);
        findScreen = new GpsTracker("", this, locationStore.place, locationStore.locationName, this.display, Theme.mainScreenStyle);
        helpScreen = new HelpScreen("", this, Theme.mainScreenStyle);
        markScreen = new LocationSelectScreen("", locationStore.locationName, this, Theme.mainScreenStyle);
        replaceScreen = new ReplaceLocationAlert("", this, Theme.mainScreenStyle);

        aboutScreen = new AboutScreen("", this, Theme.mainScreenStyle);

        statusScreen = new GpsSearchScreen("", this, Theme.mainScreenStyle);
        navigator.show(statusScreen);
    }

    /**
     * The first call builds the form with the current name and fix and shows it; later calls
     * refresh the same instance in place.
     */
    private SavedLocationForm getSavedScreen()
    {
        if (savedScreen == null)
        {
            savedScreen = new SavedLocationForm("", objectName, this, targetFix, Theme.saveScreenStyle);
            navigator.show(savedScreen);
        }
        else
            savedScreen.refresh(objectName, targetFix);

        return savedScreen;
    }

    /**
     * Lets the base class handle the command first, then dispatches on the label text.
     */
    public void commandAction(Command c, Displayable displayable)
    {
        super.commandAction(c, displayable);

        String value = c.getLabel();

        if("Back".equals(value))
        {
            // Navigator keeps only one previous screen, so repeated Back toggles between two
            // screens: with A current and B previous, Back shows B and makes A previous again.
            navigator.show(navigator.getPrevious());
        }
        else if("Finished".equals(value))
        {
            exitApp();
        }
        else if("Yes".equals(value))
        {
            // "Yes" comes from the replace alert and leads to choosing a new name; "No" keeps the
            // saved location.
            navigator.show(markScreen);
        }
        else if("No".equals(value))
        {
            navigator.show(locationScreen);
        }
        else if("Help".equals(value))
        {
            navigator.show(helpScreen);
            // The long label selects the help topic, for example "HelpLocationSaved" from the
            // saved form.
            helpScreen.showHelp(c.getLongLabel());

        }
        else if("About".equals(value))
        {
            navigator.show(aboutScreen);
        }
        else if("Select".equals(value))
        {
            markScreen.toggleCustomEntry();
        }
        else if("Mark".equals(value))
        {
            // Option 3 is the custom-name entry; it is saved only when its text is non-empty,
            // otherwise Mark does nothing.
            if(markScreen.optionList.selectedIndex != 3)
            {
                saveLocation();
            }
            else
            {
                if(!markScreen.customField.getText().equals(""))
                    saveLocation();
            }
        }
    }

    /**
     * The canvas-side counterpart of commandAction, and every label it receives is logged; "Mark"
     * and "Help" follow the same rules in both methods.
     */
    public void handleCommand(Command c, BaseCanvas canvas)
    {
        String value = c.getLabel();
        Log.getInstance().add(value);

        if("Mark".equals(value))
        {
            if(markScreen.optionList.selectedIndex != 3) //the user chose a preset icon
            {
                saveLocation();
            }
            else
            {
                if(!markScreen.customField.getText().equals(""))
                    saveLocation();
            }
        }
        else if("Select".equals(value))
        {
            markScreen.toggleCustomEntry();
        }
        else if("Find now".equals(value))
        {
            findScreen.search();
            navigator.show(findScreen);
        }
        else if("New location".equals(value))
        {
            // With a location already saved, the alert asks first, and its Yes/No answer returns
            // through commandAction.
            if(hasSavedLocation)
            {
                navigator.show(replaceScreen);
            }
            else
                navigator.show(markScreen);
        }
        else if("Debug".equals(value))
        {
            // Sets the inherited debugMode flag before passing the command to the base class with
            // the canvas's Displayable.
            super.debugMode = true;
            super.commandAction(c, canvas.getDisplayable());
        }
        else if("Exit".equals(value))
        {
            super.commandAction(c, canvas.getDisplayable());
        }
        else if ("Help".equals(value))
        {
            navigator.show(helpScreen);
            helpScreen.showHelp(c.getLongLabel());
        }
    }

    //--------------------------------------------------------------//
    //--- HOOK methods -------------------------------------------//
    //------------------------------------------------------------//

    public void afterInit()
    {

    }

    public void onResume()
    {
    }

    /**
     * Marks the app destroyed so the status loop stops, then calls notifyDestroyed, which does not
     * call destroyApp itself.
     */
    public void exitApp()
    {

        DisplayUtil.show(display, null);
        destroyApp(true);
        notifyDestroyed();
    }

    //--------------------------------------------------------------//
    //--- LIFECYCLE methods --------------------------------------//
    //------------------------------------------------------------//

    public void startApp()
    {
        // register this MIDlet with the theme system
        Theme.display = Display.getDisplay(this);
        // Refreshed on every start, including resumes.
        Theme.midlet  = this;

        // Screens and the loop thread are created only on the first start, so a resume does not
        // start a second loop.
        if(paused)
        {
            // hook into lifecycle event
            onResume();
        }
        else
        {
            // initialize the parent base project
            super.startApp();
            initScreens();
            // hook into lifecycle event
            afterInit();
            // run the status loop on its own thread until the app is destroyed, so startApp returns
            new Thread(this).start();
        }
        paused = false;
    }

    public void pauseApp()
    {
        paused = true;
    }

    public void destroyApp(boolean unconditional)
    {
        destroyed = true;
    }

    public void run()
    {
        runStatusLoop();
    }

    /**
     * Passes 0 to 16 (17 × 250 ms, about 4.25 s) only re-show the status screen, even if the user
     * has moved elsewhere. Later passes read fixes.
     */
    public void runStatusLoop()
    {
        int statusCount = 0;

        while(!destroyed)
        {
            if(statusCount <= 16)
            {
                // Only "disconnected" shows a lost signal; "none" still counts as connected but
                // supplies no fix.
                if(GpsProvider.getInstance().qualityLabel().toLowerCase().equals("disconnected"))
                    statusScreen.showSignalState(false);
                else
                    statusScreen.showSignalState(true);

                // Calls DisplayUtil directly, so the navigator's history and current screen are
                // not changed.
                DisplayUtil.show(Display.getDisplay(this), statusScreen);
            }
            else
            {
                if(GpsProvider.getInstance().qualityLabel().toLowerCase().equals("disconnected"))
                    statusScreen.showSignalState(false);
                else
                    statusScreen.showSignalState(true);

                if(!GpsProvider.getInstance().qualityLabel().toLowerCase().equals("none") &&
                   !GpsProvider.getInstance().qualityLabel().toLowerCase().equals("disconnected"))
                {
                    currentFix = GpsProvider.getInstance().currentFix();

                    // display is only updated on get fix
                    findScreen.update(currentFix);

                    // The first fix also resets the tracker with that fix and leaves the status
                    // screen; later fixes only update the tracker.
                    if(firstUpdate)
                    {
                        navigator.show(locationScreen);
                        findScreen.reset(currentFix);
                        firstUpdate = false;
                    }

                }
            }
            sleep(250);
            // The counter keeps growing past 16, and only the comparison with 16 matters.
            statusCount++;
        }
    }

    /**
     * An interrupt only ends this pause early; the loop then checks destroyed as usual.
     */
    private void sleep(int sleepMillis)
    {
        try
        {
            Thread.sleep(sleepMillis);
        }
        catch(InterruptedException ie)
        {

        }
    }

    /**
     * Takes the fix from currentFix and the name from the mark screen, then stores both.
     * LocationStore.save returns an empty string on success.
     */
    public void saveLocation()
    {
        //create the fix
        targetFix = GpsProvider.copyFix(currentFix);

        //find out what the object name is
        objectName = markScreen.getSelectedValue();

        //save the location
        if(locationStore.save(objectName, targetFix).length() > 0)
        {
            // save returns a non-empty string to signal failure. In that case the form's content
            // is replaced with the failure text, and the form is shown.
            getSavedScreen().showWriteFailure();
            // On the first save getSavedScreen has already shown the form, so this call repeats
            // that; on later saves it is what brings the form forward.
            navigator.show(savedScreen);
        }
        else
        {
            hasSavedLocation = true;
            // Later "New location" commands now go through the replace alert.
            navigator.show(getSavedScreen());
        }
    }
}
