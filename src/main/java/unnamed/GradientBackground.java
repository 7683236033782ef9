/*
 * Paints a vertical gradient as horizontal bands, each filled with the colour blended at its top
 * offset channel by channel; the last band is cut to the height left, and a height of 0 paints
 * nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Background that blends from a top colour to a bottom colour in bands of the given height.
 */
public class GradientBackground extends Item
{
    private ColorRef top;
    private ColorRef bottom;
    private int step;

    public GradientBackground(ColorRef top, ColorRef bottom, int step)
    {
        this.top = top;
        this.bottom = bottom;
        // A step below 1 would stop the loop from advancing, so it is raised to 1.
        this.step = step < 1 ? 1 : step;
    }

    public void paint(int x, int y, int width, int height, Graphics screen)
    {
        int from = top.resolveRgb();
        int to = bottom.resolveRgb();
        for (int i = 0; i < height; i += step)
        {
            screen.setColor(blend(from, to, i, height, 16), blend(from, to, i, height, 8),
                    blend(from, to, i, height, 0));
            screen.fillRect(x, y + i, width, Math.min(step, height - i));
        }
    }

    private static int blend(int from, int to, int position, int length, int shift)
    {
        int a = (from >> shift) & 0xFF;
        int b = (to >> shift) & 0xFF;
        // Integer linear blend of one 8-bit channel; for a=0, b=255 at position 50 of 100 it gives
        // 127.
        return a + (b - a) * position / length;
    }
}
