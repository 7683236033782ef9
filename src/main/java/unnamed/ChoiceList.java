package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Image;

/**
 * A list of SelectItems of which the user picks one (or several, for a multiple choice).
 */
public class ChoiceList extends ItemList
{
    public int selectedIndex = -1;
    private int choiceType;

    public ChoiceList(String label, int choiceType, ItemAttributes attributes)
    {
        super(label, 2, attributes);
        this.choiceType = choiceType;
    }

    /**
     * A null image is loaded from the style's key 6 pattern, with %INDEX% replaced by the
     * choice's index. An exclusive list selects its first choice.
     */
    public void append(String text, Image image, ItemAttributes style)
    {
        String pattern = style == null ? null : style.getString(6);
        if (image == null && pattern != null)
        {
            try
            {
                image = Theme.loadImage(TextUtils.replaceAll(pattern, "%INDEX%",
                        String.valueOf(size())), this, true);
            }
            catch (IOException e)
            {
                Log.getInstance().add("Problem load image" + e.toString());
            }
        }
        insert(new SelectItem(text, image, choiceType, style), size());
        if (selectedIndex == -1 && choiceType == Choice.EXCLUSIVE)
            setSelectedIndex(0, true);
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public void select(int index, boolean selected)
    {
        setSelectedIndex(index, selected);
    }

    public void setSelectedIndex(int index, boolean selected)
    {
        if (selected)
        {
            if (selectedIndex != -1 && choiceType == Choice.EXCLUSIVE)
                ((SelectItem)getItem(selectedIndex)).setSelected(false);
            selectedIndex = index;
        }
        ((SelectItem)getItem(index)).setSelected(selected);
        invalidate();
    }

    public String getStringAt(int index)
    {
        return ((SelectItem)getItem(index)).getText();
    }

    public void notifyStateChanged()
    {
        markDirty();
    }
}
