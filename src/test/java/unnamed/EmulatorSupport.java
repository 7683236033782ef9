package unnamed;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.*;
import javax.microedition.lcdui.*;
import javax.microedition.midlet.MIDlet;
import org.microemu.*;
import org.microemu.app.*;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/**
 * Test support: one headless MicroEmulator per JVM as org.microemu.app.Headless sets it up (default
 * device, 176x220, record stores in memory that outlive a MIDlet restart). It starts MIDlets and gives
 * them keys and softkey commands as the emulator's window does. Needs -Djava.awt.headless=true.
 */
public final class EmulatorSupport {
    private static Common emulator;
    static Thread starter;

    /**
     * Starts a MIDlet class with JAD attributes given as key, value, ... on a thread of its own; returns it
     * once it shows a screen. A MIDlet started before is destroyed first.
     */
    public static synchronized MIDlet start(Class<? extends MIDlet> midletClass, String... jadKeyValues)
            throws Exception {
        File jad = File.createTempFile("emulator", ".jad");
        jad.deleteOnExit();
        try (PrintWriter w = new PrintWriter(jad)) {
            for (int i = 0; i + 1 < jadKeyValues.length; i += 2) w.println(jadKeyValues[i] + ": " + jadKeyValues[i + 1]);
        }
        java.util.List<String> args = new ArrayList<>(Arrays.asList(
                "--appclassloader", "system", "--propertiesjad", jad.getPath(), midletClass.getName()));
        if (emulator == null) {
            Field common = Headless.class.getDeclaredField("emulator"); // Headless's windowless device
            common.setAccessible(true);
            emulator = (Common) common.get(new Headless());
            args.addAll(0, Arrays.asList("--rms", "memory"));
        }
        MIDlet before = MIDletBridge.getCurrentMIDlet();
        if (starter != null && before != null) { // FindIt's status loop runs until destroyApp: let it end before its context does
            MIDletBridge.getMIDletAccess(before).destroyApp(true);
            starter.join(5000);
            Thread.sleep(300); // one pass of the loop
        }
        emulator.initParams(args, new DeviceEntry("Default device", null,
                "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        starter = new Thread(() -> emulator.initMIDlet(true), "startApp");
        starter.setDaemon(true);
        starter.start();
        for (int i = 0; i < 200; i++, Thread.sleep(50)) {
            MIDlet m = MIDletBridge.getCurrentMIDlet();
            // Display.getDisplay makes the MIDlet's Display on first call, unsynchronised: only startApp may.
            if (m != before && midletClass.isInstance(m) && MIDletBridge.getMIDletAccess(m).getDisplayAccess() != null
                    && Display.getDisplay(m).getCurrent() != null) return m;
        }
        throw new IllegalStateException(midletClass.getName() + " showed no screen within 10 s");
    }

    /** The screen that the running MIDlet shows. */
    public static Displayable current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    /** Presses and releases a key code (Canvas.KEY_NUM5, ...) and waits until it is handled. */
    public static void pressKey(int keyCode) throws InterruptedException {
        DisplayAccess access = MIDletBridge.getMIDletAccess().getDisplayAccess();
        access.keyPressed(keyCode);
        access.keyReleased(keyCode);
        settle();
    }

    /** Presses the key of a game action (Canvas.FIRE, LEFT, ...) of the current Canvas. */
    public static void pressGameAction(int gameAction) throws InterruptedException {
        pressKey(((Canvas) current()).getKeyCode(gameAction));
    }

    /** Runs the current screen's softkey command of that label, as the emulator's softkey does. */
    public static void command(String label) throws Exception {
        Displayable screen = current();
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        for (Object c : (Vector<?>) getCommands.invoke(screen)) {
            if (((Command) c).getLabel().equals(label)) {
                MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction((Command) c, screen);
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no command " + label + " on " + screen);
    }

    /**
     * Waits until the event thread has handled all that is queued (keys, screen changes), and what
     * that queued in turn: a setCurrent queues the switch, and the switch queues the old screen's hideNotify.
     */
    public static void settle() throws InterruptedException {
        for (int round = 0; round < 3; round++) {
            CountDownLatch done = new CountDownLatch(1);
            Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(done::countDown);
            if (!done.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("event thread busy for 10 s");
        }
    }
}
