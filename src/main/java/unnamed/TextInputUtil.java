package unnamed;

/**
 * Caret control for TextInput.
 */
public final class TextInputUtil
{
    /**
     * Puts the caret on the character at position, keeping the key being composed.
     */
    public static void setCaretPosition(TextInput input, int position)
    {
        input.caret = position;
    }
}
