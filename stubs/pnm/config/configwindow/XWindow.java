package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for the host configuration application, which is not part of this project.
 * An open window: its name and its fields in order.
 */
public class XWindow
{
	private final String name;
	private final Vector<XField> fields;

	public XWindow(String name, Vector<XField> fields)
	{
		this.name = name;
		this.fields = fields;
	}

	public String get_window_name()
	{
		return name;
	}

	public Enumeration<XField> getFieldsInWindow()
	{
		return fields.elements();
	}
}
