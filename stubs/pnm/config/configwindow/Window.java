package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for the host configuration application, which is not part of this project.
 * The windows that are open, in the order they were opened.
 */
public class Window
{
	private static final Vector<XWindow> instances = new Vector<>();

	public static Enumeration<XWindow> getInstances()
	{
		return instances.elements();
	}

	public static void open(XWindow window)
	{
		instances.add(window);
	}

	public static void closeAll()
	{
		instances.clear();
	}
}
