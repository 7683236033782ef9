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

    /** Default ellipsoid */
    public static final Ellipsoid DEFAULT_ELLIPSOID = ofInverseFlattening(
            6378137D, 298.257223563D);

    /** Alternate Default ellipsoid */
    public static final Ellipsoid ALTERNATE_ELLIPSOID = ofInverseFlattening(
            6378137D, 298.257222101D);

    /** Ellipsoid C */
    public static final Ellipsoid ELLIPSOID_C = ofInverseFlattening(6378160D,
            298.25);

    /** Ellipsoid D */
    public static final Ellipsoid ELLIPSOID_D = ofInverseFlattening(6378160D,
            298.25);

    /** Ellipsoid E */
    public static final Ellipsoid ELLIPSOID_E = ofInverseFlattening(6378135D,
            298.26);

    /** Ellipsoid F */
    public static final Ellipsoid ELLIPSOID_F = ofInverseFlattening(6378293.645D,
            294.26D);

    /** Ellipsoid G */
    public static final Ellipsoid ELLIPSOID_G = ofInverseFlattening(6378249.145D,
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
