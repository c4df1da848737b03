package css.metadata.common.validation;

import java.math.BigDecimal;

/**
 * Conversions shared by the validators.
 */
public class ValidationUtilities
{
	/**
	 * A frequency as the windows show it, in MHz (851.0125), to whole Hz (851012500), with no
	 * floating point rounding. Text that is not a number throws NumberFormatException.
	 */
	public static int frequencyToInt(String mhz)
	{
		// "869.9875" becomes 869987500. More than six decimals (a fraction of a Hz), or more than
		// 2147.483647 MHz, throws ArithmeticException.
		return new BigDecimal(mhz).movePointRight(6).intValueExact();
	}
}
