/*
 * Shows a screen for choosing a location from Tent, Car, Hotel or a typed custom value, and
 * preselects the entry that matches an initial value. Key presses decide which of two commands is
 * shown. Mark is shown for the fixed rows and Select for the custom row, and the selectMode flag
 * tracks which one is up. FIRE then either dispatches Select or asks the listening FindIt MIDlet
 * to save the location. getSelectedValue reads the custom text field only when the fourth row is
 * selected.
 */
package unnamed;

import com.torvitor.mobile.findmy.FindIt;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

public class LocationSelectScreen extends ListenedScreen{
    public ChoiceList optionList;
    public TextInput customField;

    /**
     * An empty string means no preselection is made; otherwise it is matched case-insensitively in
     * applyInitialValue.
     */
    private String initialValue = "";
    /**
     * Flipped by each toggleCustomEntry call and picks whether the text field is shown or hidden
     * on the next call.
     */
    private boolean editing = false;
    /**
     * Set by the first keypad key, so the preloaded custom text is cleared only once per screen.
     */
    private boolean digitEntered = false;

    private Command markCommand = new Command("Mark", Command.BACK, 0);
    private Command selectCommand;

    /**
     * True while Select is offered instead of Mark; keyPressed uses it to choose what FIRE does.
     */
    private boolean selectMode=false;

    private Command exitCommand;
    private Command helpCommand;

    public LocationSelectScreen(String title, String selectedValue, MainMIDlet parentMidlet, ItemAttributes attributes){
        super(title, parentMidlet, attributes);

        this.initialValue = selectedValue;

        exitCommand = new Command("Exit", Command.SCREEN, 1);
        helpCommand = new Command("Help", "HelpLocationSelect", Command.SCREEN, 1);

        this.addCommand(exitCommand);
        this.addCommand(helpCommand);

        // Created here but only added when the custom row is active.
        selectCommand = new Command("Select", "", Command.BACK, 1);

        // The field allows up to 15 characters and is not added to the form here;
        // toggleCustomEntry places it with replaceItem.
        customField = new TextInput("", "Specify", 15, TextField.ANY, Theme.textFieldStyle);

        this.addText("Use your left and right buttons to scroll through the options:", Theme.simpleStringBoldStyle);



        optionList = new ChoiceList("", ChoiceGroup.EXCLUSIVE, Theme.locationChoiceStyle);
        optionList.append("Tent", null, Theme.choiceItemStyle);
        optionList.append("Car", null, Theme.choiceItemStyle);
        optionList.append("Hotel", null, Theme.choiceItemStyle);
        optionList.append("Enter your own",null, Theme.choiceItemStyle);

        optionList.addCommand(markCommand);
        optionList.setListener(parentMidlet);

        this.setCommandListener(parentMidlet);

        this.addItem(optionList);

        // Without an initial value, no row is selected explicitly.
        if(!initialValue.equals("")){
            applyInitialValue();
        }
    }

    /**
     * Chooses a row by case-insensitive match, so "HOTEL" selects index 2. Any other value, such
     * as "Lake", selects the fourth row, switches to Select mode and preloads that text into the
     * custom field.
     */
    private void applyInitialValue(){
        if(this.initialValue.toLowerCase().equals("tent")){
            optionList.select(0, true);
        }else if(this.initialValue.toLowerCase().equals("car")){
            optionList.select(1, true);
        }else if(this.initialValue.toLowerCase().equals("hotel")){
            optionList.select(2, true);
        }else{
            //custom
            this.removeCommand(markCommand);
            this.addCommand(selectCommand);
            selectMode=true;
            optionList.select(3, true);

            // Mark was also attached to the list item itself, so it is removed there as well as
            // from the screen.
            optionList.removeCommand(markCommand);

            customField.setText(this.initialValue);
        }
    }

    /**
     * Index 3 is the custom row, so its value comes from the text field; indices 0 to 2 return the
     * row label, for example "Car" for 1.
     */
    public String getSelectedValue(){
        if(optionList.getSelectedIndex()==3){
            return customField.getText();
        }else{
            return optionList.getStringAt(optionList.getSelectedIndex());
        }
    }

    /**
     * The first call swaps in the text field with Mark and display mode 2. The next call restores
     * mode 1 and removes Mark without adding Select back.
     */
    public void toggleCustomEntry(){
        if(editing==false){
            replaceItem(this.customField, Theme.textFieldStyle);
            this.removeCommand(this.selectCommand);
            this.addCommand(markCommand);
            this.setDisplayMode(2);
            editing=true;
        }else{
            resetDisplayMode(1);
            this.removeCommand(markCommand);
            editing=false;
        }

    }

    public void keyPressed(int keyCode){

        // The base handling runs first, so the selection checks below see its effects.
        super.keyPressed(keyCode);

        // When the menu has focus, FIRE runs whichever of Exit or Help is focused, and nothing
        // else; on the row's Mark or Select the FIRE handling below runs instead.
        if(keyCode == getKeyCode(Canvas.FIRE) && hasFocus()==true){
            FormMenu menu = getMenu();
            CommandItem exitCommandItem = menu.getItem(exitCommand);
            Log.getInstance().add("Exit focused" + exitCommandItem.focused);
            CommandItem helpCommandItem = menu.getItem(helpCommand);
            Log.getInstance().add("help focused" + helpCommandItem.focused);

            if(exitCommandItem.focused==true){
                dispatchCommand(exitCommand);
                return;
            }

            if(helpCommandItem.focused==true){
                dispatchCommand(helpCommand);
                return;
            }
        }


        if(keyCode == getKeyCode(Canvas.FIRE) && selectMode==true){
            dispatchCommand(selectCommand);
        }else if(keyCode == getKeyCode(Canvas.FIRE) && selectMode==false){
            // The cast requires the registered listener to be a FindIt instance, or it throws
            // ClassCastException.
            FindIt midlet = (FindIt) this.listener;
            midlet.saveLocation();
        }else{
            // Only the first key press on the keypad clears the preloaded text, because digitEntered
            // then stays true.
            if((keyCode == Canvas.KEY_NUM0 || keyCode == Canvas.KEY_NUM1 || keyCode == Canvas.KEY_NUM2 || keyCode == Canvas.KEY_NUM3
                    || keyCode == Canvas.KEY_NUM4 || keyCode == Canvas.KEY_NUM5 || keyCode == Canvas.KEY_NUM6 || keyCode == Canvas.KEY_NUM7
                    || keyCode == Canvas.KEY_NUM8 || keyCode == Canvas.KEY_NUM9 || keyCode == Canvas.KEY_POUND || keyCode == Canvas.KEY_STAR)
                    && digitEntered==false)
            {
                //clear out initial value when key is pressed
                customField.deleteRange(0, customField.getText().length() - 1);
                // After the text is cleared, the caret goes back to the start so typing begins
                // there.
                TextInputUtil.setCaretPosition(customField, 0);
                digitEntered=true;
            }

            // Only LEFT or RIGHT while the custom row is selected switches to Select. Any other
            // non-FIRE key, including digits, brings Mark back.
            if((keyCode == getKeyCode(Canvas.LEFT) || keyCode == getKeyCode(Canvas.RIGHT)) && optionList.getSelectedIndex()==3){
                this.removeCommand(markCommand);
                this.addCommand(selectCommand);
                selectMode=true;
            }else{
                this.removeCommand(selectCommand);
                this.addCommand(markCommand);
                selectMode=false;
            }
        }

    }
}
