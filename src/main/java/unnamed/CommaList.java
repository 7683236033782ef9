package unnamed;

import java.util.Vector;

/**
 * The CommaList class tokenizes a string by commas.
 */
class CommaList
{
    Vector items;

    /**
     * The constructor takes the string to tokenize.
     * @param source The string to tokenize.
     */
    public CommaList(String source)
    {
        items = new Vector();

        int start = 0;
        int end = source.indexOf(",", start);

        // Empty fields between commas are kept as "". For example, "a,,b" yields "a", "", "b".
        while(end >= 0)
        {
            items.addElement(source.substring(start, end));
            start = end+1;
            end = source.indexOf(",", start);
        }
        // A trailing empty field is dropped, so "a,b," yields two tokens.
        if(source.substring(start).length() > 0)
            items.addElement(source.substring(start));
    }

    /**
     * This method is used to determine if the list has more tokens to get.
     * @return Whether there are more tokens to get.
     */
    public boolean hasMore()
    {
        return !items.isEmpty();
    }

    /**
     * This method is used to get the next (next in order from the beginning)
     * of the tokens.  Once the given token is retrieved, it is removed from
     * the list.
     * @return The next token in the set (in order from the beginning of the
     *         string search), or an empty string if there is none.
     */
    public String next()
    {
        String result;

        // Returns "" once exhausted, which looks the same as an empty field. Use hasMore to tell
        // them apart.
        if(hasMore())
        {
            result = (String)items.firstElement();
            items.removeElementAt(0);
        }
        else
            result = "";

        return result;
    }
}
