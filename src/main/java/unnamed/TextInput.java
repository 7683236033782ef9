package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A text field filled with the phone keypad's multi-tap: a key inserts its first character after
 * the caret, pressing the same key again within a second cycles that character, and another key
 * moves on.
 */
public class TextInput extends TextItem
{
    /** The characters of the keys 0 to 9, '*' and '#'. */
    private static final String[] KEYS = {" 0", ".,?!1", "abc2", "def3", "ghi4", "jkl5", "mno6",
            "pqrs7", "tuv8", "wxyz9", "*", "#"};

    private int maxSize;

    /** The character being composed, or where the next one goes when none is. */
    int caret;
    private int lastKey = -1;
    private long lastKeyTime;

    public TextInput(String label, String text, int maxSize, int constraints, ItemAttributes attributes)
    {
        super(label, text, attributes);
        this.maxSize = maxSize;
        caret = text.length();
        itemType = 4;
    }

    public void setText(String text)
    {
        super.setText(text);
        caret = text.length();
        lastKey = -1;
    }

    /**
     * Deletes the characters from start up to, not including, end.
     */
    public void deleteRange(int start, int end)
    {
        update(text.substring(0, start) + text.substring(end), null);
        if (caret > text.length())
            caret = text.length();
    }

    protected boolean dispatchKeyPress(int keyCode, int gameAction)
    {
        int key = keyCode - Canvas.KEY_NUM0;
        if (keyCode == Canvas.KEY_STAR)
            key = 10;
        else if (keyCode == Canvas.KEY_POUND)
            key = 11;
        if (key < 0 || key >= KEYS.length)
            return false;

        String chars = KEYS[key];
        long now = System.currentTimeMillis();
        if (key == lastKey && now - lastKeyTime < 1000 && caret < text.length())
        {
            int next = (chars.indexOf(text.charAt(caret)) + 1) % chars.length();
            update(text.substring(0, caret) + chars.charAt(next) + text.substring(caret + 1), null);
        }
        else
        {
            if (text.length() >= maxSize)
                return true;
            if (lastKey != -1)
                caret++;
            if (caret > text.length())
                caret = text.length();
            update(text.substring(0, caret) + chars.charAt(0) + text.substring(caret), null);
        }
        lastKey = key;
        lastKeyTime = now;
        return true;
    }
}
