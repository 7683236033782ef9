/*
 * Walks FindIt's save-a-location flow on the emulator with key presses and softkey commands. It
 * covers picking a preset or typing an own name in the carousel, confirming before replacing a
 * saved place, and the help row, and it checks what LocationStore holds afterwards. Each test
 * starts from startHome(name, position), which empties the LocationData record store and
 * optionally saves one place, so tests do not see each other's records. stored() reads the store
 * back fresh each time.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.EmulatorSupport.*;
import static unnamed.Fixture.*;

import java.util.Arrays;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class MarkLocationTest {
    @Test
    public void presetIsSavedWithTheFixAndNamedOnTheHomeScreenAfterARestart() throws Exception {
        startHome("", null);
        pressGameAction(Canvas.FIRE); // "New location"
        // RIGHT moves the carousel from index 0, Tent, to index 1, Car.
        pressGameAction(Canvas.RIGHT); // Car
        pressGameAction(Canvas.FIRE);
        assertTrue(texts(current()).get(0).startsWith("Your Car has been\nsaved;"));
        assertEquals("Car", stored().locationName);
        // The saved place is the headset's position at the time, HOME.
        assertEquals(HOME, position(stored().place));

        // A restart without arguments leaves the record store as it is, since the emulator keeps
        // record stores in memory across MIDlet restarts.
        startHome();
        assertEquals(Arrays.asList("Your saved location:\nCar", "Find now", "New location"), texts(current()));
    }

    @Test
    public void newLocationAsksBeforeReplacingTheSavedOne() throws Exception {
        startHome("Car", HOME);
        pressGameAction(Canvas.DOWN); // from "Find now" to "New location"
        pressGameAction(Canvas.FIRE);
        assertTrue(current() instanceof ReplaceLocationAlert);
        command("No");
        assertTrue(current() instanceof LocationScreen);
        pressGameAction(Canvas.FIRE);
        command("Yes");
        // After Yes, the carousel opens already on the saved name, Car at index 1.
        assertEquals(1, ((LocationSelectScreen) current()).optionList.selectedIndex); // Car, as saved
    }

    @Test
    public void savedOwnNameComesBackWithSelectAndFireOpensItsField() throws Exception {
        startHome("bd", HOME);
        pressGameAction(Canvas.DOWN); // "New location"
        pressGameAction(Canvas.FIRE);
        command("Yes");
        // FIRE opens the own-name field prefilled with the saved "bd", which the test expects in
        // place of the saved screen.
        pressGameAction(Canvas.FIRE);
        assertEquals("bd", texts(current()).get(1)); // the field, not the saved screen
    }

    @Test
    public void ownNameIsTypedAndSavedWithMarkButAnEmptyOneIsNot() throws Exception {
        startHome("", null);
        pressGameAction(Canvas.FIRE); // "New location"
        pressGameAction(Canvas.LEFT); // "Enter your own"
        pressGameAction(Canvas.FIRE); // Select: the text field in the carousel's place
        LocationSelectScreen mark = (LocationSelectScreen) current();
        pressKey(Canvas.KEY_NUM2); // the first key clears "Specify"
        // A second press of 2 within the multi-tap pause cycles a to b; the 3 that follows starts
        // a new character, d.
        pressKey(Canvas.KEY_NUM2);
        pressKey(Canvas.KEY_NUM3);
        assertEquals("bd", mark.getSelectedValue());
        assertEquals("bd", texts(mark).get(1)); // shown below the instructions

        mark.customField.setText("");
        command("Mark");
        // With an empty name, Mark stays on the same screen and the store still holds no name.
        assertSame(mark, current());
        assertEquals("", stored().locationName);

        mark.customField.setText("bd");
        command("Mark");
        assertTrue(texts(current()).get(0).startsWith("Your bd has been"));
        assertEquals("bd", stored().locationName);
    }

    @Test
    public void selectFromTheSoftkeyMenuOpensTheFieldForTheOwnName() throws Exception {
        startHome("", null);
        pressGameAction(Canvas.FIRE); // "New location"
        pressGameAction(Canvas.LEFT); // "Enter your own"
        command("Select");
        assertEquals("Specify", texts(current()).get(1));
        // Multi-tap spells bike: 2 2 gives b, 4 4 4 gives i, 5 5 gives k, and 3 3 gives e, and
        // each change of key moves on to the next character.
        for (int key : new int[] {2, 2, 4, 4, 4, 5, 5, 3, 3})
            pressKey(Canvas.KEY_NUM0 + key);
        command("Mark");
        assertEquals("bike", stored().locationName);
    }

    @Test
    public void fireOnTheRowsHelpShowsTheHelpAndSavesNothing() throws Exception {
        for (int choice : new int[] {Canvas.RIGHT, Canvas.LEFT}) { // Car, then "Enter your own"
            startHome("", null);
            pressGameAction(Canvas.FIRE); // "New location"
            pressGameAction(choice);
            pressGameAction(Canvas.DOWN); // the row "Exit Help Mark", on Exit
            // RIGHT moves along the row from Exit to Help.
            pressGameAction(Canvas.RIGHT);
            pressGameAction(Canvas.FIRE);
            assertEquals("'Save new location' help ", texts(current()).get(0));
            // Help is only shown, so the store still holds no name after either choice.
            assertEquals("", stored().locationName);
        }
    }
}
