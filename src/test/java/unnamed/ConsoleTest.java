/*
 * Drives the running FindIt MIDlet in the emulator to check three things: the Debug screen's
 * console paints the log's lines, it picks up a line logged while it is shown, and "Exit Debug"
 * leads back to the location screen. The painted helper captures what the console draws by passing
 * a Graphics that records each drawString text instead of drawing it.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.EmulatorSupport.*;
import static unnamed.Fixture.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import org.junit.Test;

public class ConsoleTest {
    @Test
    public void debugShowsTheNewestLogLinesAsTheyComeAndExitDebugReturnsHome() throws Exception {
        startHome();
        Vector<?> messages = Log.getInstance().getMessages();
        synchronized (messages) {
            messages.removeAllElements(); // so that the console has room for every line
        }
        Log.getInstance().add("before Debug");
        command("Debug");
        LogScreen console = ((DebugForm) current()).console;
        int lineHeight = Font.getDefaultFont().getHeight();
        // One default-font line of height means only the single message logged before Debug has
        // been laid out, because the log was emptied just before it.
        waitFor(() -> console.contentHeight == lineHeight, 3000);

        Log.getInstance().add("while shown");
        waitFor(() -> console.contentHeight == 2 * lineHeight, 3000); // laid out anew by its timer
        assertEquals(Arrays.asList("before Debug", "while shown"), painted(console));

        command("Exit Debug");
        assertTrue(current() instanceof LocationScreen);
    }

    /** The lines that the console paints. */
    private static List<String> painted(LogScreen console) {
        List<String> lines = new ArrayList<>();
        // Only getFont and drawString are overridden, so the list gets the texts in the order
        // paintContent draws them, at the console's current content size.
        console.paintContent(new Graphics() {
            public Font getFont() { return Font.getDefaultFont(); }
            public void drawString(String text, int x, int y, int anchor) { lines.add(text); }
        }, console.contentWidth, console.contentHeight);
        return lines;
    }
}
