/*
 * Checks the GPS path from the fixture's loopback headset through GpsReader and GpsProvider to
 * FindIt. It covers a full position with its DOPs, NMEA input split across two reads or ending
 * without a line feed, and a comma list with an empty first field. It also covers a headset
 * sending no position, and NativeGps failing when the GPS-URL port is closed or the attribute is
 * absent. loggedSince copies the log messages added after a given count, taking the Vector's lock
 * so that concurrent log writes cannot interleave with the copy.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.EmulatorSupport.*;
import static unnamed.Fixture.*;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import org.junit.Test;
import com.torvitor.mobile.findmy.FindIt;

public class GpsTest {
    @Test
    public void fixFromTheHeadsetReachesGpsProvider() throws Exception {
        startHome();
        // Waits up to a second for the thread on which the emulator ran initMIDlet.
        starter.join(1000);
        assertFalse(starter.isAlive()); // startApp returned; the status loop runs on
        GpsProvider gps = GpsProvider.getInstance();
        assertEquals("Good", gps.qualityLabel());
        GpsDevice fix = gps.currentFix();
        assertEquals(HOME, position(fix));
        // These DOP strings come from the fixture's GSA sentence, which carries PDOP 1.8, HDOP 1.0
        // and VDOP 1.5.
        assertEquals("1.8", fix.pdop);
        assertEquals("1.0", fix.hdop);
        assertEquals("1.5", fix.vdop);
    }

    @Test
    public void sentenceSplitAcrossTwoReadsIsParsedWhole() {
        GpsReader reader = new GpsReader();
        byte[] rmc = sentence("GPRMC,120000,A,4807.0380,N,01131.0000,E,0.0,,010120,,").getBytes();
        // Only the first 20 bytes are fed, which cuts the sentence inside its fields; the rest
        // follows, and the position still comes out whole.
        reader.feed(rmc, 20);
        reader.feed(Arrays.copyOfRange(rmc, 20, rmc.length), rmc.length - 20);
        assertEquals("4807.0380,N,01131.0000,E", position(reader.getFix()));
    }

    @Test
    public void lineWhoseLineFeedHasNotComeIsReadOnceAndALeadingEmptyFieldCounts() {
        GpsReader reader = new GpsReader();
        // A line ends in a carriage return whose line feed has not yet arrived; readLine returns
        // it once and then null rather than the same line again.
        reader.pending = "A\r";
        assertEquals("A", new String(reader.readLine()));
        assertNull(reader.readLine());
        // Splitting ",a" keeps an empty first item before "a" instead of dropping it.
        assertEquals(Arrays.asList("", "a"), new CommaList(",a").items);
    }

    @Test
    public void noPositionGivesQualityNoneAndFindItKeepsSearching() throws Exception {
        startHome();
        try {
            moveTo(",,,");
            assertEquals("None", GpsProvider.getInstance().qualityLabel());
            start(FindIt.class, "GPS-URL", gpsUrl());
            Thread.sleep(5000); // past the 17 passes that always show the status screen
            assertTrue(current() instanceof GpsSearchScreen);
            assertEquals("Hello, we're currently\nsearching for GPS signal...", texts(current()).get(0));
            moveTo(HOME);
            waitFor(() -> current() instanceof LocationScreen, 3000);
        } finally {
            moveTo(HOME);
        }
    }

    @Test
    public void nativeGpsReportsFalseWhenTheHeadsetCannotBeOpened() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a local port with nothing
        // listening, so opening the headset there fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        start(FindIt.class, "GPS-URL", "socket://localhost:" + closedPort);
        int logged = Log.getInstance().getMessages().size();
        assertFalse(new NativeGps().initialise());
        assertTrue(loggedSince(logged).stream().anyMatch(m -> m.startsWith("Cannot open GPS")));

        // Started with no JAD attributes at all, so GPS-URL is absent.
        start(FindIt.class);
        logged = Log.getInstance().getMessages().size();
        assertFalse(new NativeGps().initialise());
        assertTrue(loggedSince(logged).contains("GPS-URL is not set"));
    }

    @SuppressWarnings("unchecked")
    private static List<String> loggedSince(int count) {
        Vector<String> messages = Log.getInstance().getMessages();
        synchronized (messages) {
            // subList is a view over the Vector, so it is copied into a new Vector while the lock
            // is still held.
            return new Vector<>(messages.subList(count, messages.size()));
        }
    }
}
