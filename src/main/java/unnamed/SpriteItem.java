package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Display item that renders a single sprite and can play its frame
 * sequence, advancing one frame per {@link #advanceFrame} call once the
 * frame delay has elapsed.
 */
public class SpriteItem extends ClippedWidget
{
    /** The {@link Sprite} instance being rendered. */
    private final Sprite sprite;

    /** The length of time (in milliseconds) to wait between animation frames. */
    private final long frameDelayMillis;

    /** The start frame of the animation sequence. */
    private final int startFrame;

    /** Indicates whether or not the animation loops. */
    private final boolean loops;


    /** Indicates whether or not the animation is currently playing. */
    private boolean playing;


    /**
     * frameIndex counts advances since play started. lastFrame is set only for non-looping
     * sprites.
     */
    private int frameIndex;

    private int lastFrame;

    /** The system time (in milliseconds) at which the last frame was played. */
    private long lastFrameTime;


    //------------------------------------------------------------//
    //--- CONSTRUCTORS -------------------------------------------//
    //------------------------------------------------------------//

    /**
     * Creates an instance of this display item with the specified sprite.
     *
     * @param id The id of the item.
     * @param sprite The sprite instance to use.
     * @param frameDelay The number of milliseconds to wait between frames whilst in the playing state.
     * @param startAt The frame to start animation sequences from.
     * @param loop Indicates whether the animation loops.
     * @param attributes The default style to apply to the widget.
     */
    public SpriteItem(String id, Sprite sprite, long frameDelay, int startAt, boolean loop, ItemAttributes attributes)
    {
        super(id, attributes);

        this.sprite = sprite;
        frameDelayMillis = frameDelay;
        startFrame = startAt;

        loops = loop;

        // The sprite shows startFrame until playback begins.
        sprite.setFrame(startFrame);
    }

    //------------------------------------------------------------//
    //--- PROPERTY methods ---------------------------------------//
    //------------------------------------------------------------//

    protected int preferredWidth(int width)
    {
        return sprite.getWidth();
    }

    protected int preferredHeight(int width)
    {
        return sprite.getHeight();
    }

    protected void paintContent(Graphics graphics, int width, int height)
    {
        // Draws at the sprite's own position; width and height are not used.
        sprite.paint(graphics);

    }

    /**
     * Returns true only when a frame was advanced, at most once per frameDelayMillis.
     * lastFrameTime starts at 0, so the first call passes the time check. A non-looping sprite
     * stops once frameIndex reaches lastFrame: length 4 allows three advances.
     */
    public boolean advanceFrame()
    {
        long currentTime = System.currentTimeMillis();

        // check if enough time has elapsed
        if(currentTime - lastFrameTime < frameDelayMillis)
            return false;

        // update the time field
        lastFrameTime = currentTime;

        // advance to the next anim. frame
        boolean advance;

        // if the sprite is not looping, advance until current reaches last
        if(loops || frameIndex < lastFrame)
        {
            sprite.nextFrame();

            // track where we are
            frameIndex++;
            advance = true;
        }
        else
            advance = false;

        return advance;
    }

    //------------------------------------------------------------//
    //--- HOOK methods -------------------------------------------//
    //------------------------------------------------------------//

    protected boolean handleClipKey(int direction, int width, int height, int[] hitRect)
    {
        // A key press starts playback only when it is not already playing. While playing, the key
        // is not consumed.
        if(playing)
            return false;

        frameIndex = 0;

        // The last index of the sequence, so length 5 gives 4.
        if(!loops)
            lastFrame = sprite.getFrameSequenceLength() - 1;

        playing = true;
        return true;
    }

    /**
     * Activation stops playback and rewinds to startFrame.
     */
    protected void onActivated()
    {
        playing = false;
        sprite.setFrame(startFrame);
    }
}
