package pnm.ui;

import java.util.ResourceBundle;

/**
 * Stand-in for the host configuration application, which is not part of this project.
 * Prints the warning on standard output instead of showing a dialog; the text is looked up by its
 * key in the project's message resource, css/metadata/hpdbr/messages.properties.
 */
public class PnmDialog
{
	public static void warning(Object parent, String key)
	{
		System.out.println("Warning: " + ResourceBundle.getBundle("css.metadata.hpdbr.messages").getString(key));
	}
}
