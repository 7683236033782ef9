/*
 * Draws `width` nested rounded outlines, each inset one pixel on every side from the one before.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Border that draws a rectangle with rounded corners of the given line width.
 */
public class RoundedBorder extends Border
{
    private int color;
    private int arcWidth;
    private int arcHeight;

    public RoundedBorder(int color, int width, int arcWidth, int arcHeight)
    {
        this.color = color;
        this.width = width;
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight;
    }

    public void paintBorder(int x, int y, int borderWidth, int borderHeight, Graphics screen)
    {
        screen.setColor(color);
        // The minus 1 keeps the outline inside the area, as drawRoundRect covers width+1 pixels;
        // each inset removes two more, one per side.
        for (int i = 0; i < width; i++)
            screen.drawRoundRect(x + i, y + i, borderWidth - 1 - 2 * i, borderHeight - 1 - 2 * i,
                    arcWidth, arcHeight);
    }
}
