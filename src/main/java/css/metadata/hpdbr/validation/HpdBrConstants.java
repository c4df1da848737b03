package css.metadata.hpdbr.validation;

/**
 * Tx frequency bands of the HPD BR, in Hz, both ends included. The write validator holds the same
 * bands.
 */
public class HpdBrConstants
{
	/**
	 * 851.0125 to 869.9875 MHz.
	 */
	public static boolean isFreqIn800TxRange(int freq)
	{
		return (freq >= 851012500) && (freq <= 869987500);
	}

	/**
	 * 764.0125 to 775.9875 MHz.
	 */
	public static boolean isFreqIn700TxRange(int freq)
	{
		return (freq >= 764012500) && (freq <= 775987500);
	}
}
