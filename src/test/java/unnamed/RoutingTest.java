/*
 * Checks that softkey commands reach the right handler. Screen commands such as About, Back and
 * Help switch screens, while Mark, which belongs to the carousel item, saves the choice and shows
 * SavedLocationForm. Each Back returns to the screen the command was issued from.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.EmulatorSupport.*;
import static unnamed.Fixture.texts;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class RoutingTest {
    @Test
    public void screenCommandsReachCommandActionAndItemCommandsHandleCommand() throws Exception {
        Fixture.startHome("", null);
        command("About");
        assertTrue(current() instanceof AboutScreen);
        command("Back");
        assertTrue(current() instanceof LocationScreen);

        pressGameAction(Canvas.FIRE); // the focused item "New location"
        assertTrue(current() instanceof LocationSelectScreen);
        pressGameAction(Canvas.RIGHT);
        command("Mark"); // the carousel's command
        assertTrue(current() instanceof SavedLocationForm);

        command("Help");
        assertTrue(current() instanceof HelpScreen);
        assertTrue(texts(current()).get(0).startsWith("'Saved location' help"));
        command("Back");
        assertTrue(current() instanceof SavedLocationForm);
    }
}
