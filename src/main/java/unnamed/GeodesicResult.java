package unnamed;

/**
 * Distance in metres and forward azimuth in degrees from GeodesicSolver.inverse.
 */
public class GeodesicResult
{
    private final double distance;
    private final double azimuth;

    /**
     * The reverse azimuth is not kept, since nothing reads it.
     */
    public GeodesicResult(double distance, double azimuth, double reverseAzimuth)
    {
        this.distance = distance;
        this.azimuth = azimuth;
    }

    public double getDistance()
    {
        return distance;
    }

    /**
     * Degrees clockwise from north, 0..360; NaN for two equal points.
     */
    public double getAzimuth()
    {
        return azimuth;
    }
}
