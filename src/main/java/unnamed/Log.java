/*
 * Keeps log messages in memory in one vector, reached through LogHolder; messages longer than 35
 * characters are split into 35-character pieces.
 */
package unnamed;

import java.util.Vector;

public class Log
{
    private Vector messages;

    Log()
    {
        messages = new Vector();
    }

    public static Log getInstance()
    {
        return LogHolder.getInstance();
    }

    /**
     * Adds a message, split into chunks of at most 35 characters.
     */
    public void add(String message)
    {
        // Index of the last piece: an 80-character message gives 79/35 = 2, so pieces 0–34, 35–69
        // and 70–79.
        int cutOff = (message.length() - 1)/35;
        if(message.length() > 35)
        {
            for(int i=0; i<=cutOff;i++)
            {
                if((i+1)*35 > message.length())
                {
                    messages.addElement(message.substring(i*35,message.length()));
                    continue;
                }
                messages.addElement(message.substring(i*35,(i+1)*35));
            }
        }
        else
            messages.addElement(message);
    }

    public Vector getMessages()
    {
        // Returns the live vector rather than a snapshot.
        return this.messages;
    }
}
