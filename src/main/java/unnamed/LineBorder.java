package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Border implementation that draws a colored line along the bottom edge of
 * the specified component.
 */
public class LineBorder extends Border
{
    private int lineColor;

    public LineBorder(int color, int borderSize)
    {
        this.lineColor = color;
        this.width = borderSize;
    }

    /**
     * Draws width lines stacked upward from y + borderHeight. For example, width 3 fills yBottom,
     * yBottom-1 and yBottom-2.
     */
    public void paintBorder(int x, int y, int borderWidth, int borderHeight, Graphics screen)
    {
        screen.setColor(lineColor);
        int yBottom = y + borderHeight;

        // draw the initial line
        screen.drawLine(x, yBottom, x + borderWidth, yBottom);

        if(width > 1)
        {
            // draw the rest of the border
            for(int yStart = width - 1; yStart > 0; yStart--)
                screen.drawLine(x, yBottom - yStart, x + borderWidth, yBottom - yStart);
        }
    }

    /**
     * Leaves color 0 and the inherited width of 1.
     */
    public LineBorder()
    {
    }
}
