package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;

/**
 * The real GPS device: the headset's NMEA stream, opened from the URL in the JAD attribute
 * GPS-URL and parsed line by line on its own thread.
 */
public class NativeGps extends GpsReader {

    private Connection connection;
    private InputStream in;

    /**
     * Opens the stream. On failure it logs why, leaves nothing open and returns false, so a later
     * call can try again.
     */
    public boolean initialise() {
        String url = Theme.midlet.getAppProperty("GPS-URL");
        if (url == null) {
            Log.getInstance().add("GPS-URL is not set");
            return false;
        }
        try {
            connection = Connector.open(url);
            in = ((InputConnection)connection).openInputStream();
            pending = "";
            return true;
        } catch (Exception e) {
            Log.getInstance().add("Cannot open GPS: " + e.toString());
            close();
            return false;
        }
    }

    public boolean start() {
        new Thread(this).start();
        return true;
    }

    /**
     * Reads until the stream ends or fails, then logs it and closes the device.
     */
    public void run() {
        try {
            super.run();
        } catch (RuntimeException e) {
            Log.getInstance().add("GPS stopped: " + e.getMessage());
        }
        close();
    }

    /**
     * Reads until pending holds both a "\r" and a "\n", so the parser takes a whole line. The end
     * of the stream or a read error is thrown, which ends run.
     */
    protected byte[] readLine() {
        byte[] buffer = new byte[128];
        try {
            while (pending.indexOf("\r") == -1 || pending.indexOf("\n") == -1) {
                int count = in.read(buffer);
                if (count == -1)
                    throw new IOException("end of stream");
                pending += new String(buffer, 0, count);
            }
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
        return super.readLine();
    }

    private void close() {
        try {
            if (in != null) in.close();
            if (connection != null) connection.close();
        } catch (IOException e) {
        }
        in = null;
        connection = null;
    }
}
