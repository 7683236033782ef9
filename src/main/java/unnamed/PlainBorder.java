package unnamed;

/**
 * Border that draws a rectangle of the given line width around the component.
 */
public class PlainBorder extends RoundedBorder
{
    public PlainBorder(int color, int width)
    {
        // Arcs of 0 give square corners.
        super(color, width, 0, 0);
    }
}
