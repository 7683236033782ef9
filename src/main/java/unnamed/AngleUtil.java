/*
 * Converts angles between degrees and radians by multiplying or dividing by one shared constant.
 */
package unnamed;

/**
 * Conversion between degrees and radians.
 */
public class AngleUtil {
    private AngleUtil() {
    }

    public static double toRadians(double angle) {
        return angle * 0.017453292519943295;
    }

    public static double toDegrees(double angle) {
        return angle / 0.017453292519943295;
    }
}
