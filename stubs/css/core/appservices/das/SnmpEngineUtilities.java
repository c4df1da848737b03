package css.core.appservices.das;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the device's SNMP agent, which is not part of this project. Each device answers
 * from the table of values that the host's part gives it for its address.
 */
public class SnmpEngineUtilities
{
	private static final Map<String, Properties> devices = new HashMap<>();

	public static void setDeviceValues(String ip, Properties values)
	{
		devices.put(ip, values);
	}

	/**
	 * The device's values for the names, in order. A name that the device holds no value for
	 * throws, as an SNMP get with no answer would.
	 */
	public static String[] getDeviceFieldValues(String ip, String[] names) throws IOException
	{
		Properties values = devices.getOrDefault(ip, new Properties());
		String[] results = new String[names.length];
		for (int i = 0; i < names.length; i++)
		{
			results[i] = values.getProperty(names[i]);
			if (results[i] == null)
			{
				throw new IOException("No answer from " + ip + " for " + names[i]);
			}
		}
		return results;
	}
}
