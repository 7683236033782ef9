/*
 * Runs an endless background loop that drives animation. Every 100 ms it updates the main canvas
 * and each registered BaseCanvas into a shared DirtyRegion, then asks the canvas to repaint that
 * region. When cleanupPending is set, it first drops the main canvas once it is no longer
 * displayed, and on a later pass clears the image cache.
 */
package unnamed;

public class TaskRunner extends Thread {

    /**
     * Handled in two passes: first Theme.mainCanvas is nulled, then the next pass clears the cache
     * and resets this flag.
     */
    protected static boolean cleanupPending = false;

    /**
     * Static, so the list of canvases is shared by every TaskRunner and the static add and remove
     * methods.
     */
    private static ListenerList listeners;

    public void run() {
        final long TICK = 100L;
        long sleep = TICK;

        // Three minutes in milliseconds; after that long without use, updates stop but the loop
        // keeps sleeping.
        final long maxIdleTime = 3 * 60 * 1000L;
        DirtyRegion dirtyRegion = new DirtyRegion();

        for (;;) {
            try {
                Thread.sleep(sleep);

                Animator2 mainCanvas = Theme.mainCanvas;
                if (mainCanvas != null) {
                    long now = System.currentTimeMillis();

                    // only update while the main canvas was used within the last 3 minutes
                    if (now - mainCanvas.lastTime < maxIdleTime) {
                        mainCanvas.update(now, dirtyRegion);
                        if (listeners != null) {
                            Object[] listenerArray = listeners.toArray();
                            for (int i = 0; i < listenerArray.length; i++) {
                                BaseCanvas listener = (BaseCanvas)listenerArray[i];
                                // Iteration stops at the first null entry, skipping any that
                                // follow.
                                if (listener == null)
                                    break;

                                listener.update(now, dirtyRegion);
                            }
                        }

                        if (dirtyRegion.isDirty()) {
                            mainCanvas.markDirtyRegion(dirtyRegion.getX(), dirtyRegion.getY(),
                                    dirtyRegion.getWidth(), dirtyRegion.getHeight());
                            dirtyRegion.clear();
                            // The delay returns to 100 ms only when something was dirty. After the
                            // idle branch sets it to 300 ms, it stays there until the first
                            // repaint.
                            sleep = TICK;
                        }
                    }

                    // release the main canvas once it is no longer the current display
                    if (cleanupPending && DisplayUtil.currentCanvas(Theme.display) != mainCanvas)
                        Theme.mainCanvas = null;

                } else {
                    if (cleanupPending) {
                        Theme.clearImageCache();
                        cleanupPending = false;
                    }
                    // With no main canvas, polling slows to 300 ms.
                    sleep = 300L;
                }
            } catch (InterruptedException e) {
            } catch (Throwable t) {
            }
        }
    }

    public static void addTask(BaseCanvas listener) {
        if (listeners == null)
            listeners = new ListenerList();

        // Duplicates are ignored, so a canvas is updated at most once per tick.
        if (listeners.contains(listener) == false)
            listeners.add(listener);
    }

    public static void removeTask(BaseCanvas listener) {
        if (listeners != null)
            listeners.remove(listener);
    }

}
