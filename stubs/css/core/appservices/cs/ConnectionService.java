package css.core.appservices.cs;

import java.net.InetAddress;

/**
 * Stand-in for the host configuration application, which is not part of this project.
 * The connected device is the device stand-in, at this machine's loopback address.
 */
public class ConnectionService
{
	public static String getIPAddress()
	{
		return InetAddress.getLoopbackAddress().getHostAddress();
	}
}
