package pnm.util;

/**
 * Stand-in for the host configuration application, which is not part of this project.
 */
public class EngineUtilities
{
	/**
	 * The stand-in has no main window.
	 */
	public static Object getMainApplicationWindow()
	{
		return null;
	}
}
