package unnamed;

/**
 * A source of GPS fixes.
 */
public interface DataListener
{
    /**
     * The source's latest fix.
     */
    GpsDevice getFix();
}
