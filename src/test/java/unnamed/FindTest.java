/*
 * Checks the directions of GpsTracker toward a saved place in two ways: end to end through the
 * fixture's headset with a saved Car, and directly by feeding it GPS fixes with and without a
 * course. haversine and degrees compute the expected distance from the same
 * "ddmm.mmmm,N,dddmm.mmmm,W" strings the headset sends. The test can then compare the metres on
 * screen against an independent great-circle value.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.EmulatorSupport.*;
import static unnamed.Fixture.*;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;
import com.torvitor.mobile.findmy.FindIt;

public class FindTest {
    /** About 100 m west of HOME. */
    static final String CAR = "5130.0000,N,00007.5867,W";

    @Test
    public void findNowGivesDistanceAndTurnOnceWalkingThenArrival() throws Exception {
        startHome("Car", CAR);
        pressGameAction(Canvas.FIRE); // "Find now"
        GpsTracker tracker = (GpsTracker) current();
        assertEquals("Start walking...", texts(tracker).get(0));
        try {
            String north = "5130.0054,N,00007.5000,W"; // 10 m north: heading north, the car on the left
            moveTo(north);
            waitFor(() -> tracker.directions.matches("Car: \\d+ m, turn left"), 5000);
            int metres = Integer.parseInt(tracker.directions.replaceAll("\\D", ""));
            // replaceAll keeps only the digits of "Car: N m, turn left", and the tracker's metres
            // must lie within one metre of the haversine distance from the north point to the car.
            assertEquals(haversine(north, CAR), metres, 1);
            assertFalse(texts(tracker).contains("Start walking..."));

            moveTo("5130.0010,N,00007.5840,W"); // 3 m from the car
            waitFor(() -> tracker.directions.equals("You have reached your Car!"), 5000);
        } finally {
            // The headset position is shared by every test in the JVM, so it goes back to HOME
            // even when an assertion fails.
            moveTo(HOME);
        }
    }

    @Test
    public void turnFollowsTheCourseOnlyAfterFiveMetresWithoutOne() throws Exception {
        FindIt app = (FindIt) start(FindIt.class, "GPS-URL", gpsUrl()); // styles need the emulator
        GpsTracker tracker = new GpsTracker("", app, fix(CAR, null), "Car", null, Theme.mainScreenStyle);
        tracker.reset(fix(HOME, null));
        tracker.search();
        // A move of about 2 m north with no course is below the distance the test name gives, so
        // directions stays empty.
        tracker.update(fix("5130.0011,N,00007.5000,W", null)); // 2 m north, no course
        GpsTracker.refresh(tracker);
        assertEquals("", tracker.directions);

        // The car lies due west of HOME, at 270 degrees. A course of 0 puts it on the left, 90
        // behind, 200 on the right and 255 straight ahead, and HOME to CAR is about 100 m, hence
        // the pattern 10\d.
        String[][] courseAndTurn = {{"0", "turn left"}, {"90", "turn around"}, {"200", "turn right"},
                {"255", "straight ahead"}}; // the car lies at 270 degrees
        for (String[] c : courseAndTurn) {
            tracker.update(fix(HOME, c[0]));
            GpsTracker.refresh(tracker);
            assertTrue(tracker.directions, tracker.directions.matches("Car: 10\\d m, " + c[1]));
        }
    }

    static double haversine(String from, String to) {
        double[] a = degrees(from), b = degrees(to);
        double dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        // Uses a mean Earth radius of 6371000 m. For example, HOME and CAR differ by 0.0867
        // minutes of longitude, which is 0.001445 degrees, or about 160.7 m along the equator.
        // Times cos 51.5 degrees (0.6225), that gives about 100 m.
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** "ddmm.mmmm,N,dddmm.mmmm,W" as signed decimal degrees. */
    static double[] degrees(String position) {
        String[] p = position.split(",");
        // Latitude has two degree digits and longitude three; the remaining digits are minutes and
        // are divided by 60, so "5130.0000" gives 51 + 30/60 = 51.5.
        double lat = Double.parseDouble(p[0].substring(0, 2)) + Double.parseDouble(p[0].substring(2)) / 60;
        double lon = Double.parseDouble(p[2].substring(0, 3)) + Double.parseDouble(p[2].substring(3)) / 60;
        return new double[] {p[1].equals("S") ? -lat : lat, p[3].equals("W") ? -lon : lon};
    }
}
