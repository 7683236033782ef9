package unnamed;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import com.torvitor.mobile.findmy.FindIt;

/**
 * Test fixture. The one GPS headset of the test JVM (GpsProvider keeps its first connection for
 * good): a loopback socket that sends $GPRMC, $GPGGA and $GPGSA once a second, as a 1 Hz headset
 * does, from a position that tests may move; FindIt started on it; and what its screens hold.
 */
final class Fixture {
    /** Positions as "ddmm.mmmm,N,dddmm.mmmm,W"; ",,," is no position. */
    static final String HOME = "5130.0000,N,00007.5000,W";
    private static volatile String headset = HOME;
    private static ServerSocket server;

    static synchronized String gpsUrl() throws Exception {
        if (server == null) {
            server = new ServerSocket(0);
            daemon(() -> {
                while (true) {
                    Socket client = server.accept();
                    daemon(() -> {
                        OutputStream out = client.getOutputStream();
                        while (true) {
                            out.write(sentences(headset).getBytes("US-ASCII"));
                            Thread.sleep(1000);
                        }
                    });
                }
            });
        }
        return "socket://localhost:" + server.getLocalPort();
    }

    static String sentences(String p) {
        return sentence("GPRMC,120000,A," + p + ",0.0,,010120,,") + sentence("GPGGA,120000," + p + ",1,08,1.0,0,M,0,M,,")
                + sentence("GPGSA,A,3,04,05,09,12,,,,,,,,,1.8,1.0,1.5");
    }

    static String sentence(String body) {
        int sum = 0;
        for (char c : body.toCharArray()) sum ^= c;
        return String.format("$%s*%02X\r\n", body, sum);
    }

    /** Moves the headset and waits until GpsProvider's fix is there. */
    static void moveTo(String p) throws InterruptedException {
        headset = p;
        waitFor(() -> p.equals(position(GpsProvider.getInstance().currentFix())), 5000);
    }

    /** Starts FindIt on the headset; returns once it shows the home screen, after a usable fix. */
    static FindIt startHome() throws Exception {
        FindIt app = (FindIt) EmulatorSupport.start(FindIt.class, "GPS-URL", gpsUrl());
        waitFor(() -> EmulatorSupport.current() instanceof LocationScreen, 15000);
        return app;
    }

    /** The same with that location saved, or none for "" (the record stores outlive restarts). */
    static FindIt startHome(String savedName, String savedPosition) throws Exception {
        EmulatorSupport.start(FindIt.class, "GPS-URL", gpsUrl()); // record stores need a running MIDlet
        RecordStore rs = RecordStore.openRecordStore("LocationData", true);
        for (RecordEnumeration e = rs.enumerateRecords(null, null, false); e.hasNextElement(); )
            rs.deleteRecord(e.nextRecordId());
        rs.closeRecordStore();
        if (!savedName.equals("")) new LocationStore().save(savedName, fix(savedPosition, null));
        return startHome();
    }

    static LocationStore stored() {
        LocationStore store = new LocationStore();
        store.load();
        return store;
    }

    static GpsDevice fix(String position, String course) {
        String[] p = position.split(",", -1);
        GpsDevice fix = new GpsDevice();
        fix.latitude = p[0];
        fix.latitudeHemisphere = p[1];
        fix.longitude = p[2];
        fix.longitudeHemisphere = p[3];
        fix.course = course;
        return fix;
    }

    static String position(GpsDevice fix) {
        return fix.latitude + "," + fix.latitudeHemisphere + "," + fix.longitude + "," + fix.longitudeHemisphere;
    }

    /** The texts of a screen's items, top to bottom (a screen's items share a list with its menu). */
    static List<String> texts(Displayable screen) {
        List<String> texts = new ArrayList<>();
        for (BaseCanvas item : ((ItemList) ((BaseDisplayable) screen).getMenu().container).getItems())
            if (item instanceof TextItem) texts.add(((TextItem) item).getText());
        return texts;
    }

    static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean(); Thread.sleep(50))
            if (System.currentTimeMillis() > end) throw new AssertionError("not so within " + millis + " ms");
        EmulatorSupport.settle();
    }

    interface Job { void run() throws Exception; }

    static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try { job.run(); } catch (Exception e) { } // the client went: it reconnects anew
        });
        thread.setDaemon(true);
        thread.start();
    }
}
