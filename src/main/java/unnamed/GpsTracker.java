package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The find screen. It shows a "start walking" prompt until the walker's heading is known, then a
 * map of the walk and the target with directions in a box at the bottom.
 */
public class GpsTracker extends NavigationScreen {

    private final GeoPoint target;
    private final String targetName;
    private GpsDevice latestFix;
    // The positions walked, from the start to the current one.
    private final Vector track = new Vector();
    // Degrees clockwise from north; NaN until known, which keeps the walk prompt.
    private double heading = Double.NaN;
    private Timer timer;

    /**
     * The distance and turn to the target, or that it is reached; "" until the heading is known.
     */
    String directions = "";

    /**
     * A null or unreadable target leaves nothing to find.
     */
    public GpsTracker(String id, MainMIDlet midlet, GpsDevice target, String targetName, Display display,
                      ItemAttributes style) {
        super(id, midlet, style);
        this.target = toPoint(target);
        this.targetName = targetName;
        addCommand(new Command("Help", "HelpPlotter", Command.SCREEN, 1));
        addCommand(new Command("Back", Command.BACK, 1));
    }

    /**
     * Makes the fix's position the start of the walk.
     */
    public void reset(GpsDevice fix) {
        track.removeAllElements();
        GeoPoint start = toPoint(fix);
        if (start != null)
            track.addElement(start);
    }

    /**
     * Keeps the fix for the next refresh.
     */
    public void update(GpsDevice fix) {
        latestFix = fix;
    }

    /**
     * Shows the walk prompt until a new heading is known.
     */
    public void search() {
        heading = Double.NaN;
        directions = "";
        clearItems();
        addText("Start walking...", Theme.walkTitleStyle);
        addText("Moving lets Find It work out which direction to give you.", Theme.walkFooterStyle);
    }

    /**
     * Refreshes about once a second while the screen is shown.
     */
    protected void showNotify() {
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        timer.schedule(new GpsTrackerTickTask(this), 0, 1000);
        super.showNotify();
    }

    protected void hideNotify() {
        if (timer != null)
            timer.cancel();
        timer = null;
        super.hideNotify();
    }

    /**
     * One step: the latest fix becomes the current position (added to the track when it moved),
     * the heading is the fix's course or else the bearing of the last step once the walker is 5 m
     * from the start, and the directions follow from it. Ends with a repaint.
     */
    public static void refresh(GpsTracker owner) {
        GpsDevice fix = owner.latestFix;
        GeoPoint point = toPoint(fix);
        if (point != null && !owner.track.isEmpty()) {
            GeoPoint last = (GeoPoint)owner.track.lastElement();
            boolean walking = Double.isNaN(owner.heading);
            boolean moved = !point.equals(last);
            if (moved)
                owner.track.addElement(point);
            try {
                owner.heading = Double.parseDouble(fix.course);
            } catch (Exception e) {
                // No course in the fix.
                if (moved && measure((GeoPoint)owner.track.firstElement(), point).getDistance() >= 5)
                    owner.heading = measure(last, point).getAzimuth();
            }
            if (!Double.isNaN(owner.heading)) {
                if (walking)
                    owner.clearItems();
                owner.directions = owner.directionsFrom(point);
            }
        }
        tick(owner);
    }

    /**
     * "Car: 85 m, turn left"; within 10 metres, that the target is reached.
     */
    private String directionsFrom(GeoPoint point) {
        if (target == null)
            return "No saved location to find";
        GeodesicResult result = measure(point, target);
        if (result.getDistance() <= 10)
            return "You have reached your " + targetName + "!";
        double turn = result.getAzimuth() - heading;
        if (turn > 180)
            turn -= 360;
        else if (turn < -180)
            turn += 360;
        String way = "turn right";
        if (Math.abs(turn) <= 20)
            way = "straight ahead";
        else if (Math.abs(turn) >= 160)
            way = "turn around";
        else if (turn < 0)
            way = "turn left";
        return targetName + ": " + (int)(result.getDistance() + 0.5) + " m, " + way;
    }

    /**
     * Once the heading is known: the directions box at the bottom, and above it the start (green),
     * the track (white), the current position (red) and the target (white circle with a cross),
     * scaled to fit, north up.
     */
    protected void paint(Graphics g) {
        super.paint(g);
        int count = track.size();
        if (Double.isNaN(heading) || count == 0)
            return;
        int width = getWidth();
        Font font = Theme.plotterStyle.font;
        String[] lines = TextUtils.wrapText(directions, font, width - 4, width - 4);
        int boxTop = getHeight() - lines.length * font.getHeight() - 4;
        g.setColor(0xFFFFFF);
        g.fillRect(0, boxTop, width, getHeight() - boxTop);
        g.setColor(Theme.plotterStyle.getFontColor());
        g.setFont(font);
        for (int i = 0; i < lines.length; i++)
            g.drawString(lines[i], width / 2, boxTop + 2 + i * font.getHeight(), Graphics.TOP | Graphics.HCENTER);

        // Metres east and north of the start; the last slot is the target.
        GeoPoint start = (GeoPoint)track.firstElement();
        GeoPoint end = target != null ? target : start;
        double cos = Math.cos(AngleUtil.toRadians(start.getLatitude()));
        double[] x = new double[count + 1];
        double[] y = new double[count + 1];
        double minX = 0, maxX = 0, minY = 0, maxY = 0;
        for (int i = 0; i <= count; i++) {
            GeoPoint p = i < count ? (GeoPoint)track.elementAt(i) : end;
            x[i] = (p.getLongitude() - start.getLongitude()) * cos * 111320;
            y[i] = (p.getLatitude() - start.getLatitude()) * 110540;
            minX = Math.min(minX, x[i]);
            maxX = Math.max(maxX, x[i]);
            minY = Math.min(minY, y[i]);
            maxY = Math.max(maxY, y[i]);
        }
        // The map fits between the command menu row at the top and the box, with a margin.
        int mapTop = getMenu().height;
        int margin = 10;
        double scale = Math.min((width - 2 * margin) / Math.max(maxX - minX, 1),
                                (boxTop - mapTop - 2 * margin) / Math.max(maxY - minY, 1));
        double left = (width - (maxX - minX) * scale) / 2;
        double top = mapTop + (boxTop - mapTop - (maxY - minY) * scale) / 2;
        for (int i = 0; i <= count; i++) {
            x[i] = left + (x[i] - minX) * scale;
            y[i] = top + (maxY - y[i]) * scale;
        }

        if (target != null) {
            int tx = (int)x[count];
            int ty = (int)y[count];
            g.setColor(0xFFFFFF);
            g.drawArc(tx - 6, ty - 6, 12, 12, 0, 360);
            g.drawLine(tx - 4, ty, tx + 4, ty);
            g.drawLine(tx, ty - 4, tx, ty + 4);
        }
        for (int i = 1; i < count; i++)
            dot(g, 0xFFFFFF, x[i], y[i]);
        dot(g, 0x00FF00, x[0], y[0]);
        dot(g, 0xFF0000, x[count - 1], y[count - 1]);
    }

    private static void dot(Graphics g, int colour, double x, double y) {
        g.setColor(colour);
        g.fillArc((int)x - 3, (int)y - 3, 6, 6, 0, 360);
    }

    private static GeodesicResult measure(GeoPoint from, GeoPoint to) {
        return new GeodesicSolver().inverse(Ellipsoid.WGS84, from, to);
    }

    /**
     * The fix's position in decimal degrees, negative to the south and west; null when there is
     * no fix or no readable position.
     */
    private static GeoPoint toPoint(GpsDevice fix) {
        try {
            return new GeoPoint(degrees(fix.latitude, fix.latitudeHemisphere),
                                degrees(fix.longitude, fix.longitudeHemisphere));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * NMEA ddmm.mmmm or dddmm.mmmm as degrees, for example "5130.6" N gives 51.51.
     */
    private static double degrees(String value, String hemisphere) {
        double raw = Double.parseDouble(value);
        int whole = (int)(raw / 100);
        double result = whole + (raw - whole * 100) / 60;
        return "S".equals(hemisphere) || "W".equals(hemisphere) ? -result : result;
    }
}
