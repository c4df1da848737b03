package css.core.util;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * Stand-in for the host configuration application, which is not part of this project.
 * Access to the fields of the open windows.
 */
public class CSSUtilities
{
	/**
	 * The field of an open window, or null where the window or the field is not open.
	 */
	public static XField getField(String window, String field)
	{
		for (Enumeration<XWindow> win = Window.getInstances(); win.hasMoreElements();)
		{
			XWindow xWindow = win.nextElement();
			if (xWindow.get_window_name().equals(window))
			{
				for (Enumeration<XField> fld = xWindow.getFieldsInWindow(); fld.hasMoreElements();)
				{
					XField xField = fld.nextElement();
					if (xField.get_field_name().equals(field))
					{
						return xField;
					}
				}
			}
		}
		return null;
	}

	public static void setFieldValue(XField field, String value)
	{
		field.set_current_value(value);
	}

	public static void setFieldCurrentValue(XField field, String value)
	{
		field.set_current_value(value);
	}

	public static void setFieldSavedValue(XField field, String value)
	{
		field.set_saved_value(value);
	}

	public static void enableField(XField field)
	{
		field.set_enabled(true);
	}

	public static void disableField(XField field)
	{
		field.set_enabled(false);
	}

	/**
	 * Returns at once: the stand-in opens its windows before any validator runs.
	 */
	public static void waitForWindowReady(String window)
	{
	}

	/**
	 * Does nothing: the stand-in holds no dependency rules to re-evaluate.
	 */
	public static void refireDependencies(String window, String field)
	{
	}
}
