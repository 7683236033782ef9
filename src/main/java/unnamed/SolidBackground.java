/*
 * Fills the whole given area with the colour its ColorRef resolves to, resolved again on every
 * paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Background that fills its area with one colour.
 */
public class SolidBackground extends Item
{
    private ColorRef color;

    public SolidBackground(ColorRef color)
    {
        this.color = color;
    }

    public void paint(int x, int y, int width, int height, Graphics screen)
    {
        screen.setColor(color.resolveRgb());
        screen.fillRect(x, y, width, height);
    }
}
