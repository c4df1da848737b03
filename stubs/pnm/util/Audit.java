package pnm.util;

/**
 * Stand-in for the host configuration application, which is not part of this project.
 * Writes the audit trail on standard error.
 */
public class Audit
{
	public static void audit(int code, String file, String message)
	{
		System.err.println(code + " " + file + ": " + message);
	}
}
