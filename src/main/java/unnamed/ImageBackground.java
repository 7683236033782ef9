package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Background that fills its area with a colour and draws an image over it, placed by a Graphics
 * anchor and offset.
 */
public class ImageBackground extends Item
{
    private int color;
    private Image image;
    private int anchor;
    private int offsetX;
    private int offsetY;

    public ImageBackground(int color, String url, int anchor, int x, int y)
    {
        this.color = color;
        this.anchor = anchor;
        offsetX = x;
        offsetY = y;
        try
        {
            image = Theme.loadImage(url, this, true);
        }
        catch (IOException e)
        {
            // Without the image only the colour is painted.
        }
    }

    public void paint(int x, int y, int width, int height, Graphics screen)
    {
        screen.setColor(color);
        screen.fillRect(x, y, width, height);
        if (image == null)
            return;

        int imageX = x + offsetX;
        int imageY = y + offsetY;
        if ((anchor & Graphics.HCENTER) != 0)
            imageX += width / 2;
        else if ((anchor & Graphics.RIGHT) != 0)
            imageX += width;
        if ((anchor & Graphics.VCENTER) != 0)
            imageY += height / 2;
        else if ((anchor & Graphics.BOTTOM) != 0)
            imageY += height;
        screen.drawImage(image, imageX, imageY, anchor);
    }
}
