package css.metadata.common.validation;

import css.core.util.CSSUtilities;

import pnm.config.configwindow.XField;
import pnm.util.Audit;

/**
 * RADIUS Server fields of a network services window.
 */
public class RadiusComputator
{
	private static final String FILE = "RadiusComputator";

	/**
	 * The RADIUS server 1 and 2 fields are enabled while RADIUS is enabled (1), disabled otherwise.
	 */
	public static void initialValidation(String window)
	{
		Audit.audit(1009, FILE, "Enter initialValidation(): window = " + window);
		// Only the exact value "1" enables; "0", "", anything else, or null disables.
		boolean enabled = "1".equals(CSSUtilities.getField(window, "radius_enable").get_current_value());
		for (String name : new String[] { "radius_server_1", "radius_server_2" })
		{
			XField field = CSSUtilities.getField(window, name);
			if (enabled)
			{
				CSSUtilities.enableField(field);
			}
			else
			{
				CSSUtilities.disableField(field);
			}
		}
		Audit.audit(1010, FILE, "Exit initialValidation()");
	}
}
