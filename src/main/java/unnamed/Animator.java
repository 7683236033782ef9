package unnamed;

/**
 * One animation step: marks what it changed in the dirty region.
 */
public interface Animator
{
    public void tick(long currentTime, DirtyRegion region);
}
