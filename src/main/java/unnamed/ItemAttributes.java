package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A style: margins, padding, layout, font colour, font, background and border, plus a table of
 * extra attributes read by key (1 = focused style, 6 = choice icon pattern, 39 = item view,
 * 56/57 = right/left arrow image, 127 = wrap around).
 */
public class ItemAttributes
{
    public static final Boolean TRUE_VALUE = new Boolean(true);
    public static final Boolean FALSE_VALUE = new Boolean(false);

    public String name;

    public int marginLeft, marginRight, marginTop, marginBottom;
    public int paddingLeft, paddingRight, paddingTop, paddingBottom;
    public int paddingVertical, paddingHorizontal;

    /** MIDP Item layout bits: 3 centre, 1 left, 2 right, 0x800 expand, 0x400 shrink. */
    public int layout;

    public int fontColor;
    public ColorRef fontColorRef;
    public Font font;
    public Item background;
    public Border border;

    private short[] keys;
    private Object[] values;

    public ItemAttributes(int marginLeft, int marginRight, int marginTop, int marginBottom,
                          int paddingLeft, int paddingRight, int paddingTop, int paddingBottom,
                          int paddingVertical, int paddingHorizontal, int layout,
                          int fontColor, ColorRef fontColorRef, Font font, Item background,
                          Border border, short[] keys, Object[] values)
    {
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.paddingVertical = paddingVertical;
        this.paddingHorizontal = paddingHorizontal;
        this.layout = layout;
        this.fontColor = fontColor;
        this.fontColorRef = fontColorRef;
        this.font = font;
        this.background = background;
        this.border = border;
        this.keys = keys;
        this.values = values;
    }

    /**
     * The colour reference wins over the plain colour when both are given.
     */
    public int getFontColor()
    {
        if (fontColorRef != null)
            return fontColorRef.resolveRgb();
        return fontColor;
    }

    /**
     * Returns the value stored under key, or null when the style has none.
     */
    public Object getAttribute(int key)
    {
        if (keys != null)
        {
            for (int i = 0; i < keys.length; i++)
            {
                if (keys[i] == key)
                    return values[i];
            }
        }
        return null;
    }

    public String getString(int key)
    {
        Object value = getAttribute(key);
        return value instanceof String ? (String)value : null;
    }

    public Boolean getBoolean(int key)
    {
        Object value = getAttribute(key);
        return value instanceof Boolean ? (Boolean)value : null;
    }
}
