package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text display item that wraps its text into lines and draws them left
 * aligned, right aligned or centered.
 */
public class TextItem extends BaseCanvas
{
    protected String text;
    protected String[] lines;
    protected int textColor;
    protected Font font;

    public TextItem(String id, String text)
    {
        // Alignment 0 with no style.
        this(id, text, 0);
    }
    public TextItem(String id, String text, ItemAttributes style)
    {
        this(id, text, 0, style);
    }

    public TextItem(String id, String text, int alignment)
    {
        this(id, text, alignment, null);
    }

    public TextItem(String id, String text, int alignment, ItemAttributes attributes)
    {
        super(id, 0, alignment, attributes);
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        update(text, null);
    }

    /**
     * Attributes are applied before the text changes. Null text drops the lines; other text keeps
     * the old lines until the next layout after invalidate.
     */
    public void update(String text, ItemAttributes attributes)
    {
        if (attributes != null)
            applyAttributes(attributes);

        this.text = text;

        // invalidate the lines, they will be updated on next render
        if(text == null)
            lines =null;

        invalidate();
    }

    /**
     * Resolved once and cached: the style's font first, then the default font.
     */
    public Font getFont()
    {
        if (font == null)
        {
            if (style != null)
                font = style.font;

            if (font == null)
                font = Font.getDefaultFont();
        }
        return font;
    }

    public void paint(int x, int y, int leftBorder, int rightBorder, Graphics screen)
    {
        if(text != null)
        {
            // set the font and color into the render mode
            screen.setFont(font);
            screen.setColor(textColor);

            // set helper values
            int lineHeight = lineHeight() + spacing;
            int textX = 0;

            if(centered)
                textX = leftBorder + ((rightBorder-leftBorder)/2);

            for(int i=0;i<lines.length;i++)
            {
                String render = lines[i];
                int renderAnchor = Graphics.TOP | Graphics.LEFT;

                int renderX = x;
                int renderY = y;

                if(rightAligned)
                {
                    renderAnchor = Graphics.TOP | Graphics.RIGHT;
                    renderX = rightBorder;
                }
                else if(centered)
                {
                    renderAnchor = Graphics.TOP | Graphics.HCENTER;
                    renderX = textX;
                }

                screen.drawString(render, renderX, renderY, renderAnchor);

                // following lines start at the given left position
                x = leftBorder;
                // Each line advances by the font height plus spacing.
                y += lineHeight;
            }
        }
    }


    public int stringWidth(String strIn)
    {
        return getFont().stringWidth(strIn);
    }

    /**
     * Returns the height of one line of text.
     */
    public int lineHeight()
    {
        return getFont().getHeight();
    }

    /**
     * Wraps the text into lines for the given size and measures them.
     */
    protected void layoutText(int firstLineWidth, int lineWidth)
    {
        // check the font
        if(text != null && font == null)
            font = Font.getDefaultFont();

        // if there's no text, quit.
        if (text == null)
        {
            // No text gives a zero size.
            contentHeight = 0;
            contentWidth = 0;
            lines = null;
            return;
        }

        // layout the text into the given size
        String[] wrapped;

        wrapped = TextUtils.wrapText(text, font, firstLineWidth, lineWidth);

        // set content width/height
        int measuredWidth = 0;
        int measuredHeight = lineHeight();

        // Height is n lines plus n-1 gaps. For example, 3 lines of height 14 with spacing 2 give
        // 46.
        measuredHeight = (measuredHeight + spacing) * wrapped.length - spacing;

        for(int i = 0; i < wrapped.length; i++)
        {
            // Width is that of the widest wrapped line.
            int stringWidth = stringWidth(wrapped[i]);
            if(stringWidth > measuredWidth)
                measuredWidth = stringWidth;
        }

        // output size
        contentWidth = measuredWidth;
        contentHeight = measuredHeight;

        // save the parsed lines in the instance
        lines = wrapped;
    }

    /**
     * Applies the text color and font of the specified style.
     */
    public void applyAttributes(ItemAttributes attributes)
    {
        // attributes must be non-null here, unlike in update.
        super.applyAttributes(attributes);
        textColor = attributes.getFontColor();

        // May set font to null. layoutText then falls back to the default font.
        font = attributes.font;
    }
}
