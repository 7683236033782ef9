package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A set of text utilities.
 */
public final class TextUtils {

    /**
     * Split a string based on an separator char.
     * @param str the string to split.
     * @param separator the separator char.
     * @return an array with the split parts.
     */
    public static String[] split(String str, char separator) {
        // Every separator closes a part, so consecutive separators give empty parts and a trailing
        // one gives an empty last part: "a,,b" yields {"a", "", "b"} and "a," yields {"a", ""}. A
        // null string throws on toCharArray.
        final char[] chars = str.toCharArray();
        int start = 0;
        ListenerList parts = null;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == separator) {
                if (parts == null) {
                    parts = new ListenerList();
                }
                parts.add(new String(chars, start, i - start));
                start = i + 1;
            }
        }
        
        // With no separator the input itself is the only element, so an empty string yields {""}.
        if (parts == null) { // no match.
            return new String[] { str };
        }

        parts.add(new String(chars, start, chars.length - start));

        return (String[]) parts.toArray(new String[parts.size()]);
    }

    
    /**
     * Wraps text so the first line fits in w and every later line fits in lineWidth. A width of
     * zero or less for either returns the text unwrapped.
     */
    public static String[] wrapText(String str, Font font, int w, int lineWidth) {
        if (w <= 0 || lineWidth <= 0) {
            return new String[] { str };
        }
        boolean containsNewLine = str.indexOf('\n') != -1;
        int strWidth = font.stringWidth(str);
        if (strWidth <= w && containsNewLine == false) {
            return new String[] { str };
        }
        ListenerList lines = new ListenerList();
        if (containsNewLine == false) {
            wrapInto(str, font, strWidth, w, lineWidth, lines);
        } else {
            char chars[] = str.toCharArray();

            int lineCount = 0, start = 0;
            char prevChar = ' ';
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                boolean isEndLine = false;

                // A "\r\n" pair ends the line at the '\r'. The '\n' is skipped below so it does
                // not end a second, empty line.
                if (c == '\r' && i < chars.length - 1 && chars[i+1] == '\n') {
                    isEndLine = true;                    
                }
                if (chars[i] == '\n' || i == chars.length - 1 || isEndLine) {
                    lineCount++;
                    // The last character belongs to the final line, hence the extra one in its
                    // length.
                    String line = (i == chars.length - 1
                         ?  new String(chars, start, i+1 - start)
                         :  new String(chars, start, i - start));

                    strWidth = font.stringWidth(line);
                    if (strWidth <= w) {
                        lines.add(line);
                    } else {
                        wrapInto(line, font, strWidth, w, lineWidth, lines);
                    }

                    // Skip the newline char.
                    if (isEndLine) {
                        i++;
                    }
                    start = i + 1;
                    // Lines after the first are measured against lineWidth, not the first width.
                    w = lineWidth;
                    prevChar = c;
                }
            }

            // Add an empty line at the end, if necessary.
            if (lineCount > 1 && (prevChar == '\n' || prevChar == '\r')) {
                // An empty line is appended only when there were several lines and the last one
                // ended on '\n' or "\r\n".
                lines.add("");
            }
        }
                
        return (String[]) lines.toArray(new String[lines.size()]);
    }


    /**
     * Greedy wrap that breaks at the last space or tab before the width is reached, or mid-word if
     * there is none. After the first break the limit becomes lineWidth.
     */
    public static void wrapInto(String str, Font font, int strWidth, int w,
                                   int lineWidth, ListenerList lines) {

        final char[] chars = str.toCharArray();
        int accumulatedWidth = 0;
        int lastSpaceIdx = -1;
        int lastSpaceWidth = 0;
        int start = 0;
        for (int i = 0; i < chars.length; i++) {
            accumulatedWidth += font.charWidth(chars[i]);
            if (chars[i] == '\n') {
                lines.add(new String(chars, start, i - start));

                lastSpaceIdx = -1;
                start = i + 1;
                accumulatedWidth = 0;
                w = lineWidth;
                i = start;
            } else if (accumulatedWidth >= w && i > 0) {
                // Overflow; wrap the text.
                if (lastSpaceIdx == -1) {
                    // Just break it here.
                    i--;
                    // There is no space on this line, so the word is cut and the character before
                    // the overflow starts the next line.
                    lines.add(new String(chars, start, i - start));
                    start = i;
                    accumulatedWidth = 0;
                } else {
                    // Add a line up to the last space.
                    accumulatedWidth -= lastSpaceWidth;

                    // The space itself is dropped. Its width was taken off above, so the count now
                    // holds only the text after it.
                    lines.add(new String(chars, start, lastSpaceIdx - start));
                    start = lastSpaceIdx + 1;
                    lastSpaceIdx = -1;
                }

                w = lineWidth;
            } else if (chars[i] == ' ' || chars[i] == '\t') {
                lastSpaceIdx = i;
                lastSpaceWidth = accumulatedWidth;
            }
        }

        // Add last portion.
        lines.add(new String(chars, start, chars.length - start));
    }


    /**
     * Replaces every non-overlapping occurrence, scanning left to right: ("a-b-c", "-", "+") gives
     * "a+b+c" and ("aaa", "aa", "b") gives "ba". With no match the target instance itself is
     * returned.
     */
    public static String replaceAll(String target, String from, String to) {
        int start = target.indexOf(from);
        if (start != -1) {
            StringBuffer buf = new StringBuffer();
            int newStart = 0;
            do {
                buf.append(target.substring(newStart, start)).append(to);
                newStart = start + from.length();
                start = target.indexOf(from, newStart);
            } while (start != -1);
            buf.append(target.substring(newStart));
            target = buf.toString();
        }
        return target;
    }
}
