package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * An abstract widget support class which clips items to the visible part of
 * the canvas.
 */
public abstract class ClippedWidget extends BaseCanvas {

    // Default canvas font.
    private static final Font DEFAULT_FONT = Font.getDefaultFont();

    // Focus rectangle filled by handleClipKey.
    private int[] hitRect = new int[4];
    /**
     * Clip size seen at the last paint. It stays zero until the first paint, and it is what
     * handleClipKey receives.
     */
    private int clipWidth, clipHeight;
    private boolean clipHandled;
    /**
     * Set by markDirty and markDirtyRegion, so a key handler that repaints counts as having
     * consumed the key.
     */
    protected boolean eventConsumed;
    

    /**
     * Constructor.
     * @param title the widget title, if any.
     */
    protected ClippedWidget(String title) {
	this(title, null);
    }

    protected ClippedWidget(String title, ItemAttributes attr) {
        super(title, 0, 3, attr);
	hitRect = new int[4];
    }

    /**
     * Get the preferred canvas width for this widget. Should not be
     * called prior to the widget's parent item being properly set.
     * @param width the available width, if -1 the preferred width
     * should be calculated, otherwise the partially clipped
     * content width must be anticipated.
     * @return the minimal layout width.
     */
    protected abstract int preferredWidth(int width);

    /**
     * Get the preferred canvas height for this widget, given the canvas
     * width. Should not be called prior to the widget's parent item
     * being properly set.
     * @param width the available width.
     * @return the minimal layout height.
     */
    protected abstract int preferredHeight(int width);

    /**
     * Called when the widget's content had to be clipped to the available width.
     * @param width the available width.
     * @param height the available height.
     */
    protected void onResize(int width, int height) {
    }

    /**
     * Paint the scaled content with the graphics clipped to the content.
     * The graphics translation will be set to the top-left part of
     * the canvas.
     * @param g the graphics context.
     * @param width the available width.
     * @param height the available height.
     */
    protected abstract void paintContent(Graphics g, int width, int height);

    /**
     * Called when the focus tries to move in a direction inside the
     * clipped content.
     * @param direction the movement direction.
     * @param width the clip width.
     * @param height the clip height.
     * @param hitRect receives the new focus rectangle.
     * @return true if the movement was handled by the content.
     */
    protected boolean handleClipKey(int direction, int width, int height, int[] hitRect) {
	return false;
    }

    /**
     * Called when the control created becomes the active widget in the
     * canvas.
     */
    protected void onActivated() {
    }

    protected void onKeyPressed(int keyCode) {
    }

    protected void onKeyRepeated(int keyCode) {
    }

    protected void onKeyReleased(int keyCode) {
    }

    /**
     * Requests that the widget recalculates its content size. 
     * @param ignored not used by this implementation.
     * @param maxWidth the maximal content width.
     */
    protected void setContentSize(int ignored, int maxWidth) {
 	boolean clip;
	// Width -1 asks for the full, unclipped width, which is kept in fullWidth even when the
	// content is clipped.
	int w = preferredWidth(-1);
	fullWidth = w;
	if ((clip = w > maxWidth)) {
	    w = maxWidth;
	}
	// Height is computed for the clipped width, since narrower content may need more rows.
	int h = preferredHeight(w);
	fullHeight = h;
	if (clip) {
	    onResize(w, h);
	}

        // This compares against the previous content height, before it is replaced below, so only
        // content that shrinks resets the list viewport.
        if (contentHeight > h && container instanceof ItemList) {
            ((ItemList) container).setViewport(0, 0, viewportWidth, w, h);
        }
	contentWidth = w;
	contentHeight = h;
    }

    /**
     * Paint the clipped content into the graphics.
     * @param px the painted region top-left corner x coordinate.
     * @param py the painted region top-left corner y coordinate.
     * @param w the painted region available width.
     * @param h the painted region available height.
     * @param g the graphics context.
     */
    protected void paintClipped(int px, int py, int w, int h,
        Graphics g) {

        int oldX = g.getClipX();
        int oldY = g.getClipY();
	clipWidth = g.getClipWidth();
	clipHeight = g.getClipHeight();
        // The clip is narrowed to the content box and the origin is moved to its corner. Both are
        // undone after painting so later items draw with the original clip.
        g.clipRect(px, py, contentWidth, contentHeight);
        g.translate(px, py);
        g.setColor(0);
        g.setStrokeStyle(Graphics.SOLID);

        // paint content.
        g.setFont(DEFAULT_FONT);

        paintContent(g, contentWidth, contentHeight);

        g.translate(-px, -py);
        g.setClip(oldX, oldY, clipWidth, clipHeight);
    }

    protected void onShowScreen(ItemAttributes attr) {
	super.onShowScreen(attr);
	onActivated();
    }

    protected ItemAttributes beforeDisplay(ItemAttributes attr, int direction) {
	// Records whether the content handles movement in this direction, which gates the focus
	// handling in dispatchKeyPress.
	clipHandled = handleClipKey(direction, clipWidth, clipHeight, hitRect);
	return super.beforeDisplay(attr, direction);
    }

    protected boolean dispatchKeyPress(int keyCode, int gameAction) {
	// Only direction events not produced by the matching number key are offered to the content.
	if (clipHandled &&
	    ((gameAction == Canvas.UP && keyCode != Canvas.KEY_NUM2) ||
	     (gameAction == Canvas.LEFT && keyCode != Canvas.KEY_NUM4) ||
	     (gameAction == Canvas.DOWN && keyCode != Canvas.KEY_NUM8) ||
	     (gameAction == Canvas.RIGHT && keyCode != Canvas.KEY_NUM6))) {
	    // The content starts from a focus rectangle that covers all of it, and it may narrow that
	    // rectangle.
	    hitRect[0] = 0;
	    hitRect[1] = 0;
	    hitRect[2] = contentWidth;
	    hitRect[3] = contentHeight;
	    // Let the content move the focus within the clipped region.
	    if (handleClipKey(gameAction, clipWidth, clipHeight, hitRect)) {
		hitX = hitRect[0];
		hitY = hitRect[1];
		hitWidth = hitRect[2];
		hitHeight = hitRect[3];
		return true;
	    }
	}
	// Reset before each handler so that only a mark made during this key counts.
	eventConsumed = false;
	onKeyPressed(keyCode);
	// The key goes to the base canvas only when nothing consumed it and forwardEvents is set.
	// Otherwise it counts as handled.
	if (!eventConsumed && forwardEvents) {
	    return super.dispatchKeyPress(keyCode, gameAction);
	} else {
	    return true;
	}
    }

    protected boolean dispatchKeyRelease(int keyCode, int gameAction) {
	eventConsumed = false;
	onKeyReleased(keyCode);
	if (!eventConsumed && forwardEvents) {
	    return super.dispatchKeyRelease(keyCode, gameAction);
	} else {
	    return true;
	}
    }

    protected boolean dispatchKeyRepeat(int keyCode, int gameAction) {
	eventConsumed = false;
	onKeyRepeated(keyCode);
	if (!eventConsumed && forwardEvents) {
	    return super.dispatchKeyRepeat(keyCode, gameAction);
	} else {
	    return true;
	}
    }

    protected void markDirty() {
	eventConsumed = true;
	super.markDirty();
    }

    protected void markDirtyRegion(int x, int y, int width, int height) {
	eventConsumed = true;
	super.markDirtyRegion(x, y, width, height);
    }
}
