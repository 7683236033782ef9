package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The SelectItem controls provide the graphical image of a radio button or
 * check box to the containing list.
 */
public class SelectItem extends ImageItem
{
    /**
     * Default icons are static and drawn once, shared by every instance. They take the iconColor
     * of whichever instance creates them first.
     */
    private static Image radioOnImage;
    private static Image radioOffImage;

    private static Image checkboxOnImage;
    private static Image checkboxOffImage;

    private boolean hasCheckbox;

    /** The image to display when the item is selected. */
    private Image selectedImage;
    /** The image to display when the item is not selected. */
    private Image unselectedImage;


    /** Indicates whether the item is currently selected or not. */
    public boolean selected;

    /** The current image that is being displayed. */
    private Image currentImage;

    /** The total width of the icon, including spacing. */
    private int iconWidth;

    /** The offset to the y-coordinate of the text when the icon is taller than the text itself. */
    private int yOffset;

    /** Whether the object has a selection icon. */
    public boolean hasIcon;

    /** The mode in which the icons will be drawn. 0 - No Icon; 1 - Radio Button; 2 - Check box*/
    private int iconMode;

    private int iconColor;

    /**
     * When set, the matching default icon is not created lazily in layoutText.
     */
    private boolean noOffImage;
    private boolean noOnImage;

    /** The y-offset of the icon within the item. */
    private int iconY;

    //------------------------------------------------------------//
    //--- CONSTRUCTORS -------------------------------------------//
    //------------------------------------------------------------//

    /**
     * Creates a selectable item.
     * @param text The text to display next to the icon. Can be null.
     * @param icon The Image to display.
     * @param mode The mode in which the icons will be drawn.
     * @param attributes The requested style attributes to use.
     */
    public SelectItem(String text, Image icon, int mode, ItemAttributes attributes)
    {
        // Mode 1 gives a radio icon, mode 2 a checkbox, and any other value no icon.
        super(text, icon, attributes);

        //set the iconMode variable
        iconMode = mode;

        //set the hasIcon variable
        if(mode == 1 || mode == 2)
            hasIcon = true;
        else
            hasIcon = false;

        //set hasCheckbox variable
        if(mode == 2)
            hasCheckbox = true;
        else
            hasCheckbox = false;

        //set the itemType
        itemType = 3;
    }

    //------------------------------------------------------------//
    //--- PROPERTY methods ---------------------------------------//
    //------------------------------------------------------------//

    /**
     * This method is invoked when determining the layout for the control.
     */
    protected void layoutText(int firstLineWidth, int lineWidth)
    {
        // Without an icon, the text gets the full width.
        if(!hasIcon) //If no icon, leave
        {
            super.layoutText(firstLineWidth, lineWidth); //layout as if all the space were available
            return;
        }

        //if there is no on or off icon, create them here
        if(selectedImage == null && !noOnImage)
            selectedImage = createOnIcon();

        if(unselectedImage == null && !noOffImage)
            unselectedImage = createOffIcon();

        //set the icon width
        int columnWidth = selectedImage == null ? 0 : selectedImage.getWidth();
        // The icon column is the wider of the two icons plus spacing. For example, a 12 px
        // checkbox with spacing 2 gives 14.
        if (!noOffImage && unselectedImage.getWidth() > columnWidth)
        {
            columnWidth = unselectedImage.getWidth();
        }
        columnWidth += spacing;
        iconWidth = columnWidth; //account for spacing

        //icon image height
        int maxIconHeight = selectedImage == null ? 0 : selectedImage.getHeight();
        if (!noOffImage && unselectedImage.getHeight() > maxIconHeight)
            maxIconHeight = unselectedImage.getHeight();

        //layout the text in the space that remains over
        super.layoutText(firstLineWidth-columnWidth, lineWidth-columnWidth);

        //account for the icon and spacing
        contentWidth += columnWidth;

        //adjust the height if it's smaller than the icon
        if(contentHeight < maxIconHeight)
        {
            // When the icon is taller than the text, the text moves down by the difference and the
            // icon sits at the top. An icon of 12 with text of 9 gives yOffset 3 and height 12.
            yOffset = maxIconHeight - contentHeight;
            contentHeight = maxIconHeight;
            // Otherwise the icon is placed per alignFlags. Centered, content 20 and icon 12 give
            // iconY 4.
            iconY = 0;
        }
        else
        {
            //if the item type is alignTop
            if ((alignFlags & Graphics.TOP) == Graphics.TOP)
                iconY = 0;
            //if aligned to the bottom
            else if((alignFlags & Graphics.BOTTOM) == Graphics.BOTTOM)
                iconY = contentHeight - maxIconHeight;
            //otherwise centered vertically
            else
                iconY = (contentHeight - maxIconHeight) / 2;
            yOffset = 0; //no need to adjust y
        }

        //set the a base image based on the selected status
        if(selected == true)
            currentImage = selectedImage;
        else
            currentImage = unselectedImage;
    }

    private Image createOnIcon()
    {
        if(hasCheckbox)
        {
            if(checkboxOnImage == null)
            {
                // The checkbox is 12x12: a double outline, with an X across it when on.
                checkboxOnImage = Image.createImage(12,12);
                Graphics g = checkboxOnImage.getGraphics();
                g.setColor(iconColor);
                g.drawRect(0,0,11,11);
                g.drawRect(1,1,9,9);
                g.drawLine(0,0,11,11);
                g.drawLine(11,0,0,11);
            }

            return checkboxOnImage;
        }
        else
        {
            if(radioOnImage == null)
            {
                // The radio is 11x11. The 12x12 fill is clipped to the image, then a white disc is
                // drawn, plus an inner dot when on.
                radioOnImage = Image.createImage(11, 11);
                Graphics g = radioOnImage.getGraphics();
                g.setColor(iconColor);
                g.fillRect(0,0,12,12);
                g.setColor(0xffffff);
                g.fillArc(1,1,9,9,0,360);
                g.setColor(iconColor);
                g.fillArc(3,3,5,5,0,360);
            }

            return radioOnImage;
        }
    }

    private Image createOffIcon()
    {
        if(hasCheckbox)
        {
            if(checkboxOffImage == null)
            {
                checkboxOffImage = Image.createImage(12,12);
                Graphics g = checkboxOffImage.getGraphics();
                g.setColor(iconColor);
                g.drawRect(0,0,11,11);
                g.drawRect(1,1,9,9);
            }
            return checkboxOffImage;
        }
        else
        {
            if(radioOffImage == null)
            {
                radioOffImage = Image.createImage(11, 11);
                Graphics g = radioOffImage.getGraphics();
                g.setColor(iconColor);
                g.fillRect(0,0,12,12);
                g.setColor(0xffffff);
                g.fillArc(1,1,9,9,0,360);
            }
            return radioOffImage;
        }
    }

    /**
     * This method is invoked when painting the control.
     */
    public void paint(int x, int y, int leftBorder, int rightBorder, Graphics screen)
    {
        if(hasIcon)
        {
            // currentImage stays null until layoutText has run, so an icon may be skipped on an
            // early paint.
            if (currentImage != null)
                screen.drawImage(currentImage, x, y + iconY, Graphics.TOP | Graphics.LEFT);

            // The text starts after the icon column and is shifted by yOffset.
            x += iconWidth;
            leftBorder += iconWidth;
            y += yOffset;
        }

        super.paint(x, y, leftBorder, rightBorder, screen);
    }

    //------------------------------------------------------------//
    //--- CONTROL methods ----------------------------------------//
    //------------------------------------------------------------//

    /**
     * This method is used to turn an item on/off.
     */
    public void setSelected(boolean onOrOff)
    {
        //set the selected condition based on onOrOff
        selected = onOrOff;
        //set the modify the image to be selected or not based on onOrOff
        if(selected == true)
            currentImage = selectedImage;
        else
            currentImage = unselectedImage;
    }

    /**
     * Only layoutMode is copied.
     */
    public void syncFrom(BaseCanvas other)
    {
        layoutMode = other.layoutMode;
    }

}
