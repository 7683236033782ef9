/*
 * Holds the application's shared look and its global handles. Fonts, backgrounds, borders and a
 * set of ItemAttributes styles are built once at class load. A registry finds each style by a
 * lowercase name or a one-character key, and an image loader has an optional cache. Static fields
 * are initialised in textual order; the static block then fills styleRegistry and writes each
 * style's name, so styles and names are in place once class initialisation finishes. display,
 * midlet, mainCanvas and taskRunner are plain static slots that stay null until other code assigns
 * them.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Final and made only of static members, so every caller shares one set of style objects.
 */
public final class Theme 
{
    /**
     * Fonts come from the device through Font.getFont, so the actual face and size depend on the
     * platform; they are fixed at class load and shared by many styles below.
     */
    public static final Font smallBoldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static final Font smallPlainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * One shared instance: saveScreenStyle, mainScreenStyle and consoleFormStyle all hold this
	 * same object. Its ColorRef is direct (false), so it resolves without a Display.
	 */
	public static final Item focusBackground = new SolidBackground(new ColorRef(0xC63D91,false));
    /**
     * Takes the resource path "/Header.png"; titleStyle is the only style here that uses this
     * background.
     */
    public static final Item headerBackground = new ImageBackground(0xC63D91,"/Header.png",3,0,0);
    public static final Border simpleItemBorder = new RoundedBorder(0xFFFFFF,2,8,8);
    public static final Border plainBorder = new PlainBorder(0xFFFFFF,2);
    public static final Font plainFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
    /**
     * defaultStyle is the only user of these two null constants; it passes them where other styles
     * pass a literal null.
     */
    public static final Item nullBackground = null;
    public static final Border nullBorder = null;
	
	/**
	 * Every style passes 1 for six of its arguments, except focusedStyle and browserInputStyle,
	 * which pass 2. The last two arguments are parallel arrays: each short array is as long as the
	 * Object array after it, and the two are null together.
	 */
	public static final ItemAttributes titleStyle = new ItemAttributes(0, 0, 10, 5, 1, 1, 1, 1, 1, 1, 2051, 0, null,
			plainFont, headerBackground, null, null, null);
	public static final ItemAttributes helpSectionTitleStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3,
			0xFFFFFF, null, smallBoldFont, null, null, null, null);
	/**
	 * In every style that carries key 209, it is paired with ItemAttributes.FALSE_VALUE.
	 */
	public static final ItemAttributes browserOptionStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 0,
			null, plainFont, null, null, new short[]{209}, new Object[]{ItemAttributes.FALSE_VALUE});
	public static final ItemAttributes spriteItemStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null,
			plainFont, null, null, null, null);
	public static final ItemAttributes noSignalStyle = new ItemAttributes(0, 0, 0, 19, 1, 1, 1, 1, 1, 1, 3, 0xFFFFFF,
			null, smallBoldFont, null, null, null, null);
	public static final ItemAttributes locationOverwriteTextStyle = new ItemAttributes(0, 0, 96, 0, 1, 1, 1, 1, 1, 1, 3,
			0xFFFFFF, null, smallBoldFont, null, null, null, null);
	public static final ItemAttributes browserOptionItemStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0,
			null, plainFont, null, null, new short[]{209}, new Object[]{ItemAttributes.FALSE_VALUE});
	public static final ItemAttributes simpleStringBoldStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3,
			0xFFFFFF, null, smallBoldFont, null, null, null, null);
	public static final ItemAttributes imageStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 0, null,
			plainFont, null, null, null, null);
	/**
	 * Shares focusBackground with mainScreenStyle and consoleFormStyle. Like mainScreenStyle, it
	 * puts a new direct ColorRef under key 36.
	 */
	public static final ItemAttributes saveScreenStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 0xFFFFFF,
			null, smallBoldFont, focusBackground, null, new short[]{36},
			new Object[]{new ColorRef(0xC63D91,false)});
	public static final ItemAttributes walkTitleStyle = new ItemAttributes(0, 0, 0, 32, 1, 1, 1, 1, 1, 1, 3, 0xFFFFFF,
			null, smallBoldFont, null, null, null, null);
	public static final ItemAttributes rssDescriptionAlertStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0,
			null, plainFont, null, null, new short[]{209}, new Object[]{ItemAttributes.FALSE_VALUE});
	public static final ItemAttributes simpleStringStyle = new ItemAttributes(4, 4, 0, 0, 1, 1, 1, 1, 1, 1, 3, 0xFFFFFF,
			null, smallPlainFont, null, null, null, null);
	public static final ItemAttributes defaultStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null,
			plainFont, nullBackground, nullBorder, null, null);
	/**
	 * Every ColorRef in this class is direct, so resolveRgb returns the stored value without
	 * touching Theme.display; none of these styles need the Display set first.
	 */
	public static final ItemAttributes mainScreenStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0xFFFFFF,
			new ColorRef(0xFFFFFF,false), Font.getDefaultFont(), focusBackground, null, new short[]{36},
			new Object[]{new ColorRef(0xC63D91,false)});
	public static final ItemAttributes noGpsStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 0xFFFFFF, null,
			smallBoldFont, null, null, null, null);
	/**
	 * The CarouselItem is created once here, at class load, so every item using this style refers
	 * to that one instance. It sits beside two image resource paths and TRUE_VALUE, matched by
	 * position to keys 39, 57, 56 and 127.
	 */
	public static final ItemAttributes locationChoiceStyle = new ItemAttributes(0, 0, 16, 9, 1, 1, 1, 1, 1, 1, 2051,
			0xFFFFFF, null, smallPlainFont, null, null, new short[]{39, 57, 56, 127},
			new Object[]{new CarouselItem(), "/arrow-left.png", "/arrow-right.png", ItemAttributes.TRUE_VALUE});
	public static final ItemAttributes infoStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0xFFFFFF,
			new ColorRef(0xFFFFFF,false), Font.getDefaultFont(), null, null, null, null);
	public static final ItemAttributes walkFooterStyle = new ItemAttributes(4, 4, 16, 0, 1, 1, 1, 1, 1, 1, 3, 0xFFFFFF,
			null, smallPlainFont, null, null, null, null);
	public static final ItemAttributes browserStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null,
			plainFont, null, null, new short[]{209}, new Object[]{ItemAttributes.FALSE_VALUE});
	public static final ItemAttributes helpSectionPStyle = new ItemAttributes(4, 4, 0, 5, 1, 1, 1, 1, 1, 1, 3, 0xFFFFFF,
			null, smallPlainFont, null, null, null, null);
	public static final ItemAttributes consoleFormStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0,
			new ColorRef(0,false), Font.getDefaultFont(), focusBackground, null, null, null);
	public static final ItemAttributes labelStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2051, 0xFFFFFF,
			new ColorRef(0xFFFFFF,false), Font.getDefaultFont(), null, null, null, null);
	/**
	 * One of two styles passing 2 for the six repeated arguments. It is registered under
	 * "focused", but no other style here links to it.
	 */
	public static final ItemAttributes focusedStyle = new ItemAttributes(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 3, 0xFFFFFF, null,
			smallBoldFont, null, null, null, null);
	/**
	 * Focused styles are declared above the styles that point to them. Java runs these static
	 * initialisers in textual order, so a style moved below one that references it would be read
	 * as null at that point.
	 */
	public static final ItemAttributes browserLinkFocusedStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0,
			0xFF0000, new ColorRef(0xFF0000,false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
			null, null, new short[]{209}, new Object[]{ItemAttributes.FALSE_VALUE});
	public static final ItemAttributes browserInputFocusedStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049,
			0xFF0000, new ColorRef(0xFF0000,false), Font.getDefaultFont(), null, new RoundedBorder(0x142850,2,10,10),
			new short[]{209}, new Object[]{ItemAttributes.FALSE_VALUE});
	public static final ItemAttributes imageItemFocusedStyle = new ItemAttributes(0, 0, 6, 6, 1, 1, 1, 1, 1, 1, 3,
			0xFFFFFF, null, smallBoldFont, null, null, null, null);
	/**
	 * The LineBorder is created inline, so this border object belongs to this style alone.
	 */
	public static final ItemAttributes stringFocusedStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 0xFFFFFF,
			new ColorRef(0xFFFFFF,false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), null,
			new LineBorder(0xFFFFFF,2), null, null);
	public static final ItemAttributes focusedPlotterStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 0, null,
			plainFont, null, null, null, null);
	/**
	 * Keys pair with values by position: 30 with a white direct ColorRef and 80 with TRUE_VALUE.
	 * textFieldStyle carries the same two pairs at positions 1 and 2.
	 */
	public static final ItemAttributes focusedTextStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1027,
			0xFFFFFF, null, smallBoldFont, null, plainBorder, new short[]{30, 80},
			new Object[]{new ColorRef(0xFFFFFF,false), ItemAttributes.TRUE_VALUE});
	public static final ItemAttributes browserTextBoldItalicFocusedStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1,
			1, 0, 0xFF0000, new ColorRef(0xFF0000,false),
			Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_MEDIUM), null, null,
			new short[]{209}, new Object[]{ItemAttributes.FALSE_VALUE});
	public static final ItemAttributes browserTextBoldFocusedStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0,
			0xFF0000, new ColorRef(0xFF0000,false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
			null, null, new short[]{209}, new Object[]{ItemAttributes.FALSE_VALUE});
	public static final ItemAttributes browserTextItalicFocusedStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1,
			0, 0xFF0000, new ColorRef(0xFF0000,false),
			Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM), null, null, new short[]{209},
			new Object[]{ItemAttributes.FALSE_VALUE});
	public static final ItemAttributes browserTextFocusedStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0,
			0xFF0000, new ColorRef(0xFF0000,false), Font.getDefaultFont(), null, null, new short[]{209},
			new Object[]{ItemAttributes.FALSE_VALUE});
	public static final ItemAttributes pressedStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2051, 0xFFFFFF,
			null, smallBoldFont, null, null, null, null);
	/**
	 * Builds its own SolidBackground instead of sharing focusBackground, so this style holds a
	 * separate object with the same colour value.
	 */
	public static final ItemAttributes menuFocusedStyle = new ItemAttributes(2, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0xFFFFFF,
			new ColorRef(0xFFFFFF,false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
			new SolidBackground(new ColorRef(0xC63D91,false)), null, null, null);
	public static final ItemAttributes choiceFocusedStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2051,
			0xFFFFFF, null, smallBoldFont, null, null, null, null);
	/**
	 * In every style that carries key 1, it is paired with a focused style. Here it links to
	 * browserTextBoldFocusedStyle, declared earlier so the reference is not null.
	 */
	public static final ItemAttributes browserTextBoldStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0,
			new ColorRef(0,false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), null, null,
			new short[]{209, 1}, new Object[]{ItemAttributes.FALSE_VALUE, browserTextBoldFocusedStyle});
	public static final ItemAttributes imageItemStyle = new ItemAttributes(0, 0, 6, 6, 1, 1, 1, 1, 1, 1, 3, 0, null,
			plainFont, null, null, new short[]{1}, new Object[]{imageItemFocusedStyle});
	public static final ItemAttributes stringItemStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 0xFFFFFF,
			null, smallBoldFont, null, null, new short[]{1}, new Object[]{stringFocusedStyle});
	/**
	 * Four keys paired by position: 27 with the Integer 108, 30 with a white ColorRef, 80 with
	 * TRUE_VALUE and 1 with focusedTextStyle.
	 */
	public static final ItemAttributes textFieldStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1027, 0xC63D91,
			new ColorRef(0xC63D91,false), Font.getDefaultFont(), null, null, new short[]{27, 30, 80, 1},
			new Object[]{new Integer(108), new ColorRef(0xFFFFFF,false), ItemAttributes.TRUE_VALUE, focusedTextStyle});
	/**
	 * Key 1 goes with choiceFocusedStyle, 7 with Integer 2, 6 with an image path containing the
	 * literal text %INDEX%, and 292 with pressedStyle, which must therefore stay declared above
	 * this line.
	 */
	public static final ItemAttributes choiceItemStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2051,
			0xFFFFFF, null, smallBoldFont, null, null, new short[]{1, 7, 6, 292},
			new Object[]{choiceFocusedStyle, new Integer(2), "/icon_%INDEX%.png", pressedStyle});
	/**
	 * The GradientBackground's two ColorRefs carry the same value. Key 16 takes another white
	 * ColorRef, while key 1 links to menuFocusedStyle.
	 */
	public static final ItemAttributes menuStyle = new ItemAttributes(2, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0xC63D91,
			new ColorRef(0xC63D91,false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
			new GradientBackground(new ColorRef(0xFFFFFF,false), new ColorRef(0xFFFFFF,false), 2), null,
			new short[]{1, 16}, new Object[]{menuFocusedStyle, new ColorRef(0xFFFFFF,false)});
	/**
	 * Each RoundedBorder here is its own instance; browserInputStyle and browserInputFocusedStyle
	 * do not share one.
	 */
	public static final ItemAttributes browserInputStyle = new ItemAttributes(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2049, 0,
			new ColorRef(0,false), Font.getDefaultFont(), null, new RoundedBorder(0x1E5556,1,10,10),
			new short[]{209, 1}, new Object[]{ItemAttributes.FALSE_VALUE, browserInputFocusedStyle});
	public static final ItemAttributes plotterStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 0, null,
			plainFont, null, null, new short[]{1}, new Object[]{focusedPlotterStyle});
	public static final ItemAttributes browserTextBoldItalicStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0,
			0, new ColorRef(0,false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC,
			Font.SIZE_MEDIUM), null, null, new short[]{209, 1},
			new Object[]{ItemAttributes.FALSE_VALUE, browserTextBoldItalicFocusedStyle});
	public static final ItemAttributes browserTextItalicStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0,
			new ColorRef(0,false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM), null, null,
			new short[]{209, 1}, new Object[]{ItemAttributes.FALSE_VALUE, browserTextItalicFocusedStyle});
	public static final ItemAttributes browserLinkStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0x0000FF,
			new ColorRef(0x0000FF,false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), null,
			null, new short[]{209, 1}, new Object[]{ItemAttributes.FALSE_VALUE, browserLinkFocusedStyle});
	public static final ItemAttributes browserTextStyle = new ItemAttributes(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0,
			new ColorRef(0,false), Font.getDefaultFont(), null, null, new short[]{209, 1},
			new Object[]{ItemAttributes.FALSE_VALUE, browserTextFocusedStyle});
	/**
	 * Ends up with 62 entries: 49 lowercase names, one per style, plus 13 one-character keys that
	 * point at styles already stored under a name. The 49 is only the starting capacity; Hashtable
	 * grows as entries pass its load factor.
	 */
	static final Hashtable styleRegistry = new Hashtable(49);
	
	
	/**
	 * Global handles filled in by other code; each reads as null until it is assigned.
	 */
	public static Animator2 mainCanvas;
    /**
     * ColorRef.resolveRgb reads this for indirect colours and throws IllegalStateException while
     * it is null, so it must be set before any such colour is resolved.
     */
    public static Display display; // singular reference to a MIDP Display instance.
    public static MIDlet midlet;
    public static TaskRunner taskRunner;
    
	    /**
	     * In MIDP a lower priority number marks a more important command, so OK (2) ranks ahead of
	     * Cancel (3) when the device orders them.
	     */
	    public static final Command okCommand = new Command("OK",Command.OK,2);
	    public static final Command cancelCommand = new Command("Cancel",Command.CANCEL,3);
    
	/**
	 * Runs after all the static field initialisers above, so every style it touches already
	 * exists.
	 */
	static
	{
		// Keys are exact lowercase names; Hashtable compares String keys with equals, so a lookup
		// of "Title" finds nothing where "title" would.
		styleRegistry.put("title", titleStyle);
		styleRegistry.put("helpsectiontitle", helpSectionTitleStyle);
		styleRegistry.put("browseroption", browserOptionStyle);
		styleRegistry.put("spriteitem", spriteItemStyle);
		styleRegistry.put("nosignal", noSignalStyle);
		styleRegistry.put("locationoverwritetext", locationOverwriteTextStyle);
		styleRegistry.put("browseroptionitem", browserOptionItemStyle);
		styleRegistry.put("simplestringbold", simpleStringBoldStyle);
		styleRegistry.put("image", imageStyle);
		styleRegistry.put("savescreen", saveScreenStyle);
		styleRegistry.put("walktitle", walkTitleStyle);
		styleRegistry.put("rssdescriptionalert", rssDescriptionAlertStyle);
		styleRegistry.put("simplestring", simpleStringStyle);
		styleRegistry.put("default", defaultStyle);
		styleRegistry.put("mainscreen", mainScreenStyle);
		styleRegistry.put("nogps", noGpsStyle);
		styleRegistry.put("locationchoice", locationChoiceStyle);
		styleRegistry.put("info", infoStyle);
		styleRegistry.put("walkfooter", walkFooterStyle);
		styleRegistry.put("browser", browserStyle);
		styleRegistry.put("helpsectionp", helpSectionPStyle);
		styleRegistry.put("consoleform", consoleFormStyle);
		styleRegistry.put("label", labelStyle);
		styleRegistry.put("focused", focusedStyle);
		styleRegistry.put("browserlinkfocused", browserLinkFocusedStyle);
		styleRegistry.put("browserinputfocused", browserInputFocusedStyle);
		styleRegistry.put("imageitemfocused", imageItemFocusedStyle);
		styleRegistry.put("stringfocused", stringFocusedStyle);
		styleRegistry.put("focusedplotter", focusedPlotterStyle);
		styleRegistry.put("focusedtext", focusedTextStyle);
		styleRegistry.put("browsertextbolditalicfocused", browserTextBoldItalicFocusedStyle);
		styleRegistry.put("browsertextboldfocused", browserTextBoldFocusedStyle);
		styleRegistry.put("browsertextitalicfocused", browserTextItalicFocusedStyle);
		styleRegistry.put("browsertextfocused", browserTextFocusedStyle);
		styleRegistry.put("pressedstyle", pressedStyle);
		styleRegistry.put("menufocused", menuFocusedStyle);
		styleRegistry.put("choicefocused", choiceFocusedStyle);
		styleRegistry.put("browsertextbold", browserTextBoldStyle);
		styleRegistry.put("imageitem", imageItemStyle);
		styleRegistry.put("stringitem", stringItemStyle);
		styleRegistry.put("textfield", textFieldStyle);
		styleRegistry.put("choiceitem", choiceItemStyle);
		styleRegistry.put("menu", menuStyle);
		styleRegistry.put("browserinput", browserInputStyle);
		styleRegistry.put("plotter", plotterStyle);
		styleRegistry.put("browsertextbolditalic", browserTextBoldItalicStyle);
		styleRegistry.put("browsertextitalic", browserTextItalicStyle);
		styleRegistry.put("browserlink", browserLinkStyle);
		styleRegistry.put("browsertext", browserTextStyle);
        
        // short keys for the focused and pressed styles
		styleRegistry.put("0", browserTextBoldFocusedStyle);
		styleRegistry.put("1", imageItemFocusedStyle);
		styleRegistry.put("2", stringFocusedStyle);
		styleRegistry.put("3", focusedTextStyle);
		styleRegistry.put("4", choiceFocusedStyle);
		styleRegistry.put("5", pressedStyle);
		styleRegistry.put("6", menuFocusedStyle);
		styleRegistry.put("7", browserInputFocusedStyle);
		styleRegistry.put("8", focusedPlotterStyle);
		styleRegistry.put("9", browserTextBoldItalicFocusedStyle);
		styleRegistry.put("A", browserTextItalicFocusedStyle);
		styleRegistry.put("B", browserLinkFocusedStyle);
		styleRegistry.put("C", browserTextFocusedStyle);
		
		// Each name matches the style's long registry key, so a style's name can be used to look
		// it up again. A key changed above but not here would leave the two out of step.
		defaultStyle.name = "default";
		titleStyle.name = "title";
		helpSectionTitleStyle.name = "helpsectiontitle";
		browserOptionStyle.name = "browseroption";
		spriteItemStyle.name = "spriteitem";
		noSignalStyle.name = "nosignal";
		locationOverwriteTextStyle.name = "locationoverwritetext";
		browserOptionItemStyle.name = "browseroptionitem";
		simpleStringBoldStyle.name = "simplestringbold";
		imageStyle.name = "image";
		saveScreenStyle.name = "savescreen";
		walkTitleStyle.name = "walktitle";
		rssDescriptionAlertStyle.name = "rssdescriptionalert";
		simpleStringStyle.name = "simplestring";
		mainScreenStyle.name = "mainscreen";
		noGpsStyle.name = "nogps";
		locationChoiceStyle.name = "locationchoice";
		infoStyle.name = "info";
		walkFooterStyle.name = "walkfooter";
		browserStyle.name = "browser";
		helpSectionPStyle.name = "helpsectionp";
		consoleFormStyle.name = "consoleform";
		labelStyle.name = "label";
		focusedStyle.name = "focused";
		browserLinkFocusedStyle.name = "browserlinkfocused";
		browserInputFocusedStyle.name = "browserinputfocused";
		imageItemFocusedStyle.name = "imageitemfocused";
		stringFocusedStyle.name = "stringfocused";
		focusedPlotterStyle.name = "focusedplotter";
		focusedTextStyle.name = "focusedtext";
		browserTextBoldItalicFocusedStyle.name = "browsertextbolditalicfocused";
		browserTextBoldFocusedStyle.name = "browsertextboldfocused";
		browserTextItalicFocusedStyle.name = "browsertextitalicfocused";
		browserTextFocusedStyle.name = "browsertextfocused";
		pressedStyle.name = "pressedstyle";
		menuFocusedStyle.name = "menufocused";
		choiceFocusedStyle.name = "choicefocused";
		browserTextBoldStyle.name = "browsertextbold";
		imageItemStyle.name = "imageitem";
		stringItemStyle.name = "stringitem";
		textFieldStyle.name = "textfield";
		choiceItemStyle.name = "choiceitem";
		menuStyle.name = "menu";
		browserInputStyle.name = "browserinput";
		plotterStyle.name = "plotter";
		browserTextBoldItalicStyle.name = "browsertextbolditalic";
		browserTextItalicStyle.name = "browsertextitalic";
		browserLinkStyle.name = "browserlink";
		browserTextStyle.name = "browsertext";
    }
    
   
    /**
     * The cache is checked first whatever the cache flag says; the flag only decides whether a
     * freshly loaded image is stored. loadImage("/Header.png", a, true) followed by
     * loadImage("/Header.png", b, false) returns the same Image both times.
     */
    public static Image loadImage(String url, Object owner, boolean cache) throws IOException
    {
        if (imageCache != null)
        {
            Image cached = (Image)imageCache.get(url);
            if (cached != null) return cached;
        }
        // Image.createImage(String) loads a resource by name and throws IOException when it cannot
        // be read; nothing is stored in that case.
        Image image = Image.createImage(url);
        
        // The table is created on the first store, so it stays null while only uncached loads
        // happen; the lookup above allows for that null.
        if (cache)
        {
            if (imageCache == null)
            {
                imageCache = new Hashtable();
            }
            imageCache.put(url,image);
        }
        return image;
    }
    
    /**
     * Null until the first cached load. It then maps resource path to Image and keeps each image
     * until clearImageCache runs.
     */
    protected static Hashtable imageCache;
    
    public static void clearImageCache()
    {
        if (imageCache != null)
        {
            // Empties the table but keeps it, so later cached loads reuse it; Image objects
            // already returned stay with their holders.
            imageCache.clear();
        }
    }
}
