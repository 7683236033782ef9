/*
 * Runs as a thread that reads a line, feeds all of its bytes to the inherited parser, and sleeps
 * 250 ms, forever. Interrupts are ignored, and getFix returns the inherited fix.
 */
package unnamed;

public class GpsReader extends NmeaParser implements DataListener, Runnable {

    public void run() {
	Log.getInstance().add("In run() method");

        while (true) {
            byte[] data = readLine();
            feed(data, data.length);

            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
            }
        }
    }

    public GpsDevice getFix() {
	return fix;
    }

    
}
