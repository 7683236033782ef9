package unnamed;

/**
 * Integer math helper class. Implements {@link #mod(int, int)} operation.
 */
public class IntMath {
    /**
     * Division truncates, so the result takes the sign of a. For example, mod(−7, 3) = −1. A b of
     * 0 throws ArithmeticException.
     */
    public static int mod(int a, int b) {
		return a - (a / b) * b;
	}
}
