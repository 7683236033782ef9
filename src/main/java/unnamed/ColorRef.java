package unnamed;

import javax.microedition.lcdui.Display;

//Represents a colour reference that can either be direct or indirect.
 //A direct reference is a simple RGB value.
 //An indirect reference is resolved to an RGB value through {midp}Display.getColor(). 
public class ColorRef 
{
    public ColorRef(int value, boolean indirect)
    {
        this.value = value;
        this.indirect = indirect;
    }
    
    /**
     * Leaves value 0 and indirect false, so this resolves to 0.
     */
    public ColorRef()
    {
    }
    
    public Integer toInteger()
    {
        // Keeps the first successful resolution; a failed one stores nothing and is retried on the
        // next call.
        if (cachedInteger == null)
        {
            cachedInteger = new Integer(resolveRgb());
        }
        return cachedInteger;
    }
    
    public int resolveRgb()
    {                
        if (!indirect) return value;
        // -1 is returned as it is, without needing a Display.
        if (value == -1) return -1;
        Display theDisplay = Theme.display;
        if (theDisplay != null)
        {
            return theDisplay.getColor(value);
        }
        // Reached for an indirect colour while Theme.display is unset.
        throw new IllegalStateException();
    }
    
    public String toString()
    {
        try
        {
            return Integer.toHexString(resolveRgb());
        }
        catch (IllegalStateException e)
        {
            return super.toString();
        }
    }
        
    private int value;
    private boolean indirect;
    private transient Integer cachedInteger;
}
