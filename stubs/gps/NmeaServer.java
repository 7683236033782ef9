/*
 * Stand-in for the GPS headset: a loopback TCP server that plays a track file as NMEA 0183.
 *
 *   java stubs/gps/NmeaServer.java TRACKFILE [PORT]      (PORT defaults to 10110, the JAD's GPS-URL)
 *
 * The track file holds one position a line, "lat lon" or "lat,lon" in decimal degrees (south and
 * west negative); '#' starts a comment. Each client that connects gets the track from its first
 * point, one point a second, and then stands still on the last point (it does not loop). Each
 * second it sends $GPRMC, $GPGGA and $GPGSA, with their *hh checksums and CRLF endings: UTC time
 * and date, status A, speed (knots) and course (degrees, empty while standing still) from where it
 * was a second before, fix quality 1 with 8 satellites, and a standard GSA (mode A/3, 12
 * satellite-id slots, then PDOP, HDOP, VDOP) with decimal DOPs as a headset sends them, PDOP 1.8,
 * HDOP 1.0, VDOP 1.5.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NmeaServer {
    static final double EARTH_RADIUS = 6371000.0;
    static final double KNOTS_PER_MPS = 3600.0 / 1852.0;

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java NmeaServer.java TRACKFILE [PORT]");
            System.exit(2);
        }
        final List<double[]> track = readTrack(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 10110;
        ServerSocket server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        System.out.println("NMEA on " + server.getLocalSocketAddress() + ", " + track.size() + " points");
        while (true) {
            final Socket client = server.accept();
            new Thread(() -> serve(client, track)).start();
        }
    }

    static List<double[]> readTrack(String file) throws IOException {
        List<double[]> points = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = in.readLine()) != null) {
                int hash = line.indexOf('#');
                if (hash >= 0) line = line.substring(0, hash);
                line = line.trim();
                if (line.isEmpty()) continue;
                String[] parts = line.split("[,\\s]+");
                points.add(new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])});
            }
        }
        if (points.isEmpty()) throw new IOException("no positions in " + file);
        return points;
    }

    static void serve(Socket client, List<double[]> track) {
        System.out.println("client " + client.getRemoteSocketAddress() + " connected");
        try (Socket s = client; OutputStream out = s.getOutputStream()) {
            for (int i = 0, last = 0; ; last = i, i = Math.min(i + 1, track.size() - 1)) {
                double[] here = track.get(i);
                double[] before = track.get(last);
                out.write(sentences(here, before, new Date()).getBytes("US-ASCII"));
                out.flush();
                Thread.sleep(1000);
            }
        } catch (IOException | InterruptedException e) {
            System.out.println("client " + client.getRemoteSocketAddress() + " gone");
        }
    }

    /** The RMC, GGA and GSA sentences for a position reached in one second from the one before. */
    static String sentences(double[] here, double[] before, Date now) {
        SimpleDateFormat time = new SimpleDateFormat("HHmmss", Locale.ROOT);
        SimpleDateFormat date = new SimpleDateFormat("ddMMyy", Locale.ROOT);
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        date.setTimeZone(TimeZone.getTimeZone("UTC"));
        String t = time.format(now) + ".00";
        String lat = angle(here[0], 2) + (here[0] < 0 ? ",S" : ",N");
        String lon = angle(here[1], 3) + (here[1] < 0 ? ",W" : ",E");
        double metres = distance(before, here);
        String speed = String.format(Locale.ROOT, "%.1f", metres * KNOTS_PER_MPS);
        String course = metres < 0.01 ? "" : String.format(Locale.ROOT, "%.1f", bearing(before, here));
        return sentence("GPRMC," + t + ",A," + lat + "," + lon + "," + speed + "," + course + "," + date.format(now) + ",,,A")
            + sentence("GPGGA," + t + "," + lat + "," + lon + ",1,08,1.0,10.0,M,47.0,M,,")
            + sentence("GPGSA,A,3,07,02,01,04,09,12,17,20,,,,,1.8,1.0,1.5");
    }

    /** "$" + body + "*hh" + CRLF, hh being the XOR of the body's characters in hex. */
    static String sentence(String body) {
        int sum = 0;
        for (int i = 0; i < body.length(); i++) sum ^= body.charAt(i);
        return String.format(Locale.ROOT, "$%s*%02X\r\n", body, sum);
    }

    /** Degrees as (d)ddmm.mmmm without sign, with the given number of degree digits. */
    static String angle(double degrees, int degreeDigits) {
        long tenThousandthsOfMinute = Math.round(Math.abs(degrees) * 600000.0);
        long d = tenThousandthsOfMinute / 600000;
        long rest = tenThousandthsOfMinute % 600000;
        return String.format(Locale.ROOT, "%0" + degreeDigits + "d%02d.%04d", d, rest / 10000, rest % 10000);
    }

    /** Haversine distance in metres. */
    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
            + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** Initial great-circle bearing from a to b, 0..360 degrees clockwise from north. */
    static double bearing(double[] a, double[] b) {
        double la = Math.toRadians(a[0]);
        double lb = Math.toRadians(b[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double y = Math.sin(dLon) * Math.cos(lb);
        double x = Math.cos(la) * Math.sin(lb) - Math.sin(la) * Math.cos(lb) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0;
    }
}
