/*
 * Paints a filled rectangle with a border of a set thickness in another colour. Both colours come
 * from ColorRef objects that are resolved to RGB once, on the first paint, and then cached in int
 * fields. Each paint fills the whole area, then draws nested outlines inward from the edge.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BorderedRectPainter extends Item
{
    private int fillColor;
    private ColorRef fillColorRef;
    private int borderColor;
    private ColorRef borderColorRef;
    private int thickness;
    /**
     * Becomes true after the first paint; later paints reuse the cached colours, so changes to the
     * refs are never seen.
     */
    private boolean resolved;

    public BorderedRectPainter(ColorRef fillColor, ColorRef borderColor, int thickness)
    {
        fillColorRef = fillColor;
        borderColorRef = borderColor;
        this.thickness = thickness;
        resolved = false;
    }

    public void paint(int relX, int relY, int w, int h, Graphics gc)
    {
        if(resolved == false){
            fillColor = fillColorRef.resolveRgb();
            borderColor = borderColorRef.resolveRgb();
            resolved = true;
            //there's no need to keep them around after we set the values
            fillColorRef = null;
            borderColorRef = null;
        }

        gc.setColor(fillColor);
        gc.fillRect(relX, relY, w, h);
        // MIDP drawRect covers width+1 by height+1 pixels, so shrinking by one keeps the outline
        // inside the filled area.
        w--;
        h--;
        gc.setColor(borderColor);
        gc.drawRect(relX, relY, w, h);
        if(thickness > 1){
            // Each pass insets the outline by i on every side; with thickness 3 and w 20 (now 19),
            // this draws widths 15 and 17 inside the outer 19.
            for(int i=thickness-1;i>0;i--)
                gc.drawRect(relX+i, relY+i, w-i*2, h-i*2);
        }
    }

    public BorderedRectPainter()
    {
    }
}
