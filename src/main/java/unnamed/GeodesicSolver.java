/*
 * Computes the distance and the forward and reverse azimuths between two points on an ellipsoid by
 * Vincenty's inverse method. inverse converts the coordinates to radians with AngleUtil, iterates
 * on the longitude difference until it settles, then derives the distance and the azimuths. Its
 * inverse trigonometry goes through the class's own atan, atan2 and asin, which narrow the
 * argument and evaluate one rational approximation.
 */
package unnamed;

public class GeodesicSolver {

	private final double twoPi = 2 * Math.PI;

	public GeodesicSolver() {}

	/**
	 * Calculates the geodesic distance between two points and the forward and reverse azimuths
	 * (in degrees), using Vincenty's inverse formulae.
	 */
	public GeodesicResult inverse(Ellipsoid ellipsoid, GeoPoint a, GeoPoint b) {

        final int MAX_ITERATION = 20;
        final double CONVERGENCE_THRESHOLD = 1e-13;

        double a_major = ellipsoid.getEquatorialRadius();
        double b_minor = ellipsoid.getPolarRadius();
        double f = ellipsoid.getFlattening();

		double phi1 = AngleUtil.toRadians(a.getLatitude());
		double L1 = AngleUtil.toRadians(a.getLongitude());
		double phi2 = AngleUtil.toRadians(b.getLatitude());
        double L2 = AngleUtil.toRadians(b.getLongitude());

        double a2 = a_major * a_major;
        double b2 = b_minor * b_minor;       
        // Second eccentricity squared; it scales cos²α into u² for the A and B series.
        double ee = (a2 - b2)/b2;

        double L = L2 - L1;

        // reduced latitudes
        double U1 = atan((1 - f) * Math.tan(phi1));
        double sinU1 = Math.sin(U1);
        double cosU1 = Math.cos(U1);
        double U2 = atan((1 - f) * Math.tan(phi2));
        double sinU2 = Math.sin(U2);
        double cosU2 = Math.cos(U2);

        double sinU1sinU2 = sinU1 * sinU2;                 
        double cosU1sinU2 = cosU1 * sinU2;
        double sinU1cosU2 = sinU1 * cosU2;
        double cosU1cosU2 = cosU1 * cosU2;

        // L is longitude difference
        
        double lambda = L;
        double lambdaP = 0.0;
        double iterationLimit = MAX_ITERATION;
        double cosSqAlpha = 0.0;
        double sinSqAlpha = 0.0;
        double sinSigma = 0.0;
        double cosSigma = 0.0;
        double cos2SigmaM = 0.0;
        double A = 0.0;
        double sigma = 0.0;
        double deltaSigma = 0.0;

        do {
            lambdaP = lambda;
            double sinLambda = Math.sin(lambda);
            double cosLambda = Math.cos(lambda);

            // sinSqAlpha here holds sin²σ; its root is sinSigma, and sinAlpha is worked out
            // separately below.
            sinSqAlpha = cosU2 * sinLambda * cosU2 * sinLambda + (cosU1sinU2 - sinU1cosU2 * cosLambda) * (cosU1sinU2 - sinU1cosU2 * cosLambda);
            sinSigma = Math.sqrt(sinSqAlpha);

            cosSigma = sinU1sinU2 + cosU1cosU2 * cosLambda;
            sigma = atan2(sinSigma, cosSigma);

            // When sin²σ is zero, the division by sinSigma is skipped and sinAlpha is 0.
            double sinAlpha = (sinSqAlpha == 0.0) ? 0.0 : cosU1cosU2 * sinLambda / sinSigma; 
            double alpha = asin(sinAlpha);
            double cosAlpha = Math.cos(alpha);       
            cosSqAlpha = cosAlpha * cosAlpha;

            // cos²α is zero for a line along the equator, where the cos2σm term is set to 0.
            cos2SigmaM = (cosSqAlpha == 0.0) ? 0.0 : cosSigma - 2 * sinU1sinU2 / cosSqAlpha;

            double u2 = cosSqAlpha * ee;
            double s = cos2SigmaM * cos2SigmaM;
            A = 1 + u2/16384*(4096 + u2 * (-768 + u2 * (320 - 175 * u2)));
            double B = u2/1024 * (256 + u2 * (-128 + u2 * (74 - 47 * u2)));
            deltaSigma = B * sinSigma * (cos2SigmaM + B / 4 * (cosSigma * (- 1 + 2 * s) -
                                            B/6 * cos2SigmaM * (-3 + 4 * sinSqAlpha) * (-3 + 4 * s)));
            double C = f / 16 * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha));
           

            lambda = L + (1 - C) * f * sinAlpha *  (sigma + C * sinSigma * (cos2SigmaM + C * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));

            // Estimate convergence; only from the third iteration on

            double diffPercent = Math.abs((lambda - lambdaP)/ lambda);
            
            // The relative change in lambda ends the loop; MAX_ITERATION - iterationLimit > 1
            // holds only after two decrements.
            if (MAX_ITERATION - iterationLimit > 1 && diffPercent < CONVERGENCE_THRESHOLD) {
                break;
            }
            iterationLimit -= 1;
        } while (iterationLimit > 0); 

        double s = b_minor * A * (sigma - deltaSigma);

        double alpha1 = 0;
        double alpha2 = 0;

        // Without convergence, the first point lying further north gives 180 and 0, further south
        // gives 0 and 180, and equal latitudes give NaN; the distance still uses the last
        // iteration.
        if (iterationLimit == 0) {
            //  formula failed to converge
            if (phi1 > phi2) {
                alpha1 = 180.0;
                alpha2 = 0.0;
            }
            else if (phi1 < phi2) {
                alpha1 = 0.0;
                alpha2 = 180.0;
            }
            else {
                alpha1 = Double.NaN;
                alpha2 = Double.NaN;
            }
        }
        else { // formula converged
            alpha1 = atan2(cosU2*Math.sin(lambda), cosU1sinU2- sinU1cosU2*Math.cos(lambda));
            if (alpha1 < 0) {
            	// atan2 returns -π..π, so a negative azimuth is moved into 0..2π before
            	// conversion.
            	alpha1 = alpha1 + twoPi;
            }
            alpha1 = AngleUtil.toDegrees(alpha1);

            // Adding π turns the heading at the second point into the reverse azimuth, e.g. 90°
            // becomes 270°.
            alpha2 = atan2(cosU1*Math.sin(lambda), -sinU1cosU2+cosU1sinU2*Math.cos(lambda))+Math.PI;
            if (alpha2 < 0) {
            	alpha2 = alpha2 + twoPi;
            }
            alpha2 = AngleUtil.toDegrees(alpha2);
            
        }
            // normalise to 0.. 360
            if (alpha1 >= 360.0) {
                alpha1 = alpha1 - 360.0;
            }
            if (alpha2 >= 360.0) {
                alpha2 = alpha2 - 360.0;
            }
        
        return new GeodesicResult(s, alpha1, alpha2);
	}

	private static double atanSeries(double x) {
		double x2 = x * x;
		return (896.7859740366387 + (1780.406316433197 + (1153.029351540485 + (268.42548195503974 + 16.15364129822302 * x2) * x2) * x2) * x2) /
			(896.7859740366387 + (2079.33497444541 + (1666.7838148816338 + (536.2653740312153 + (58.95697050844462 + x2) * x2) * x2) * x2) * x2) * x;
	}


	/**
	 * Takes x ≥ 0 and maps it into ±tan(π/8) by atan(x) = π/2 − atan(1/x) or atan(x) = π/4 +
	 * atan((x−1)/(x+1)); e.g. x = 1 gives π/4 + atanSeries(0) = π/4.
	 */
	private static double atanReduce(double x) {
		if (x < 0.41421356237309503) { // |x| < tan(pi/8)
			return atanSeries(x);
		} else if (x > 2.414213562373095) { // |x| > cot(pi/8)
			return Math.PI / 2 - atanSeries(1 / x);
		} else {
			return Math.PI / 4 + atanSeries((x - 1) / (x + 1));
		}
	}

	public static double atan(double x) {
		return x > 0 ? atanReduce(x) : -atanReduce(-x);
	}


	public static double atan2(double y, double x) {
		// True when x is zero or too small to change y; the angle is then ±π/2, and y = x = 0
		// gives π/2.
		if (y + x == y) {
			return y >= 0 ? Math.PI / 2 : -Math.PI / 2;
		} else {
			double r = atan(y / x);
			if (x < 0) {
				// For x < 0 the angle is moved by π into the left half-plane: y = 1, x = −1 gives
				// r = −π/4 and returns 3π/4.
				return r <= 0 ? r + Math.PI : r - Math.PI;
			} else {
				return r;
			}
		}
	}

	public static double asin(double y) {
		int sgn = 0;
		double x = y;

		if (x < 0) {
			++sgn;
			x = -x;
		}

		if (x > 1) {
			return Double.NaN;
		}

		// z is cos(asin x), so asin x = atan(x/z); above 0.7 the form π/2 − atan(z/x) keeps the
		// quotient bounded as z nears 0, e.g. x = 1 gives π/2.
		double z = Math.sqrt(1 - x * x);

		if (x > 0.7) {
			y = Math.PI / 2 - atan(z / x);
		} else {
			y = atan(x / z);
		}

		return sgn > 0 ? -y : y;

	}
}
