/*
 * Exercises two widgets of the UI toolkit: the carousel, through the location-select screen, and
 * TextInput, used directly once the emulator is running. The tests check that the carousel wraps
 * in both directions and returns null when it has no choices. They also check that multi-tap
 * cycles a key's characters, moves on after a pause and refuses input once the field is full.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.EmulatorSupport.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.TextField;
import org.junit.Test;
import com.torvitor.mobile.findmy.FindIt;

public class ToolkitTest {
    @Test
    public void carouselStepsThroughTheChoicesBothWaysAndWrapsAround() throws Exception {
        Fixture.startHome("", null);
        pressGameAction(Canvas.FIRE); // "New location"
        LocationSelectScreen mark = (LocationSelectScreen) current();
        assertEquals(0, mark.optionList.selectedIndex);
        String[] values = {"Tent", "Car", "Hotel", "Specify"}; // "Enter your own" gives the typed name
        for (int i = 1; i <= 4; i++) {
            pressGameAction(Canvas.RIGHT);
            // There are four choices, so the fourth RIGHT lands back on index 0, as i % 4 gives.
            assertEquals(i % 4, mark.optionList.selectedIndex);
            assertEquals(values[i % 4], mark.getSelectedValue());
        }
        pressGameAction(Canvas.LEFT);
        assertEquals(3, mark.optionList.selectedIndex);
        assertEquals("Enter your own", mark.optionList.getStringAt(3));

        CarouselItem empty = new CarouselItem();
        empty.parent = new ChoiceList("", ChoiceGroup.EXCLUSIVE, Theme.simpleStringStyle);
        // A carousel whose parent list holds no choices returns null for RIGHT.
        assertNull(empty.navigate(Canvas.KEY_NUM6, Canvas.RIGHT));
    }

    @Test
    public void multiTapCyclesAKeysCharactersMovesOnAfterASecondAndStopsWhenFull() throws Exception {
        start(FindIt.class); // the toolkit's fonts need the emulator
        TextInput field = new TextInput("", "", 2, TextField.ANY, Theme.textFieldStyle);
        for (int i = 0; i < 5; i++) field.dispatchKeyPress(Canvas.KEY_NUM2, 0); // a b c 2 a
        assertEquals("a", field.getText());
        // Once the multi-tap pause has passed, the next press of 2 starts a second character
        // instead of cycling the first.
        Thread.sleep(1100);
        field.dispatchKeyPress(Canvas.KEY_NUM2, 0);
        assertEquals("aa", field.getText());
        // The field's maximum size of 2 is reached, so the 3 is not taken.
        field.dispatchKeyPress(Canvas.KEY_NUM3, 0);
        assertEquals("aa", field.getText());
    }
}
