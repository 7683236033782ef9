package unnamed;

/**
 * Class represents an ellipsoid.
 */
public class Ellipsoid {

    /**
     * Radii are in meters, and the polar radius is always derived as (1 - f) * a.
     */
    private final double equatorialRadius;
    private final double polarRadius;
    private final double flattening;
    private final double inverseFlattening;

    /** WGS 84, the default ellipsoid */
    public static final Ellipsoid WGS84 = ofInverseFlattening(
            6378137D, 298.257223563D);

    /** GRS 80 */
    public static final Ellipsoid GRS80 = ofInverseFlattening(
            6378137D, 298.257222101D);

    /** GRS 67 */
    public static final Ellipsoid GRS67 = ofInverseFlattening(6378160D,
            298.25);

    /** Australian National Spheroid */
    public static final Ellipsoid ANS = ofInverseFlattening(6378160D,
            298.25);

    /** WGS 72 */
    public static final Ellipsoid WGS72 = ofInverseFlattening(6378135D,
            298.26);

    /** Clarke 1858 */
    public static final Ellipsoid CLARKE_1858 = ofInverseFlattening(6378293.645D,
            294.26D);

    /** Clarke 1880 */
    public static final Ellipsoid CLARKE_1880 = ofInverseFlattening(6378249.145D,
            293.465D);

    /** Sphere */
    public static final Ellipsoid SPHERE = ofFlattening(6371000D, 0D);

    /**
     * Create ellipsoid with inverse flatting.
     * 
     * @param a
     *            the equatorial earth radius
     * @param invf
     *            the inverse flattening
     */
    public static Ellipsoid ofInverseFlattening(double a, double invf) {
        // For 6378137 m and 298.257223563, f is about 0.0033528 and the polar radius is about
        // 6356752.3 m.
        double f = 1D / invf;

        return new Ellipsoid(a, (1D - f) * a, f, invf);
    }

    /**
     * Create ellipsoid with flattening.
     * 
     * @param a
     *            the equatorial earth radius
     * @param f
     *            the flattening
     */
    public static Ellipsoid ofFlattening(double a, double f) {
        // A flattening of 0 gives a sphere with equal radii and an inverse flattening of positive
        // infinity.
        return new Ellipsoid(a, (1D - f) * a, f, 1D / f);
    }

    private Ellipsoid(double a, double b, double f, double invf) {
        equatorialRadius = a;
        polarRadius = b;
        flattening = f;
        inverseFlattening = invf;
    }

    /**
     * Get the equatorial radius in meters of this ellipsoid.
     * 
     * @return the equatorial radius in meters
     */
    public double getEquatorialRadius() {
        return equatorialRadius;
    }

    /**
     * Get the polar radius in meters of this ellipsoid.
     * 
     * @return the polar radius in meters
     */
    public double getPolarRadius() {
        return polarRadius;
    }

    /**
     * Get the flattening of this ellipsoid.
     * 
     * @return the flattening
     */
    public double getFlattening() {
        return flattening;
    }

}
