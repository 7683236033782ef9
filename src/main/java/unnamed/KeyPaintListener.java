package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The KeyPaintListener interface specifies the key, visibility, size and
 * paint callbacks of a screen.
 */

public interface KeyPaintListener
{
    /**
     * Handle a key press.
     *
     * @param eventCode the key event code
     */
    public void keyPressed(int eventCode);

    /**
     * Handle key repeat events
     *
     * @param eventCode the key event code
     **/
    public void keyRepeated(int eventCode);

    /**
     * Handles the release of a key.
     *
     * @param eventCode the key event code
     */
    public void keyReleased(int eventCode);

    /**
     * Invoked when the screen is shown.
     */
    public void showNotify();

    /**
     * Invoked when the screen is hidden.
     */
    public void hideNotify();

    /**
     * Screen size changed.
     *
     * @param  w  the screen's new width
     * @param  h  the screen's new height
     */
    public void sizeChanged(int w, int h);

    /**
     * Paints the screen.
     *
     * @param  graphics  the screen's graphics context
     */
    public void paint(Graphics graphics);
}
