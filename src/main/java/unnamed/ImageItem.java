/*
 * Adds an image above the inherited text: layoutText widens the content to the image and adds its
 * height, and paint draws the image at the item's alignment, then paints the text below it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Text with an image above it; either may be null.
 */
public class ImageItem extends TextItem
{
    protected Image image;

    public ImageItem(String text, Image image, ItemAttributes attributes)
    {
        super(text, text, attributes);
        this.image = image;
    }

    protected void layoutText(int firstLineWidth, int lineWidth)
    {
        super.layoutText(firstLineWidth, lineWidth);
        if (image != null)
        {
            if (image.getWidth() > contentWidth)
                contentWidth = image.getWidth();
            // The spacing gap only separates image from text, so it is added only when there is
            // text.
            contentHeight += image.getHeight() + (text == null ? 0 : spacing);
        }
    }

    public void paint(int x, int y, int leftBorder, int rightBorder, Graphics screen)
    {
        if (image != null)
        {
            if (centered)
                screen.drawImage(image, leftBorder + (rightBorder - leftBorder) / 2, y,
                        Graphics.TOP | Graphics.HCENTER);
            else if (rightAligned)
                screen.drawImage(image, rightBorder, y, Graphics.TOP | Graphics.RIGHT);
            else
                screen.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
            // Moves the text start below the image before the inherited paint runs.
            y += image.getHeight() + spacing;
        }
        super.paint(x, y, leftBorder, rightBorder, screen);
    }
}
