package css.metadata.hpdbr;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.metadata.hpdbr.validation.HpdBrReadValidator;
import css.metadata.hpdbr.validation.HpdBrWriteValidator;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;

/**
 * Plays the host's part: opens the HPD BR windows on the values of a device, runs a validator and
 * prints the fields and the result.
 *
 * Usage: HpdBrExample <read|write|save|"save as"> <values file>
 */
public class HpdBrExample
{
	/**
	 * args[0] is the operation and args[1] the values file; with fewer than two arguments this
	 * throws ArrayIndexOutOfBoundsException. Only the exact text "read" picks the read validator,
	 * and any other text, a misspelling included, runs the write validator.
	 */
	public static void main(String[] args) throws IOException
	{
		Properties device = new Properties();
		try (InputStream in = new FileInputStream(args[1]))
		{
			device.load(in);
		}
		// The windows must be open before the validator runs, because validators read and change
		// the fields of the open windows.
		open(device);

		ObjectValidatorIfc validator = args[0].equals("read") ? new HpdBrReadValidator() : new HpdBrWriteValidator();
		boolean valid = validator.validate(new Object[] { args[0] });

		for (Enumeration<XWindow> win = Window.getInstances(); win.hasMoreElements();)
		{
			XWindow window = win.nextElement();
			for (Enumeration<XField> fld = window.getFieldsInWindow(); fld.hasMoreElements();)
			{
				XField field = fld.nextElement();
				// The saved value is printed only when the current value differs from it.
				System.out.println(window.get_window_name() + "." + field.get_field_name() + " = " + field.get_current_value()
					+ (field.get_saved_value().equals(field.get_current_value()) ? "" : " [saved " + field.get_saved_value() + "]")
					+ (field.is_enabled() ? "" : " (disabled)"));
			}
		}
		System.out.println("validate: " + valid);
	}

	/**
	 * Opens the windows of windows.properties, closing any opened before, each field's saved and
	 * current value set to the device's value for its name, or empty; the device stand-in at the
	 * connected address answers from the same values.
	 */
	public static void open(Properties device) throws IOException
	{
		Properties windows = new Properties();
		// If windows.properties is not on the classpath, the stream is null and load throws
		// NullPointerException.
		try (InputStream in = HpdBrExample.class.getResourceAsStream("windows.properties"))
		{
			windows.load(in);
		}
		Window.closeAll();
		// Property names come out in hash order, so they are sorted to open the windows in the
		// same order on every run.
		for (String name : new TreeSet<>(windows.stringPropertyNames()))
		{
			Vector<XField> fields = new Vector<>();
			for (String field : windows.getProperty(name).split(","))
			{
				// A name the device file lacks gets "" as both its saved and current value.
				fields.add(new XField(field, device.getProperty(field, "")));
			}
			Window.open(new XWindow(name, fields));
		}
		// The windows are opened first, then the same values are registered for the connected
		// address, so reads from the device match the fields as opened.
		SnmpEngineUtilities.setDeviceValues(ConnectionService.getIPAddress(), device);
	}
}
