package css.metadata.common.validation;

import css.core.util.CSSUtilities;
import css.core.util.popup.ErrorPopup;

import pnm.config.configwindow.XField;
import pnm.util.Audit;

/**
 * Domain Name Server fields of a network services window.
 */
public class DnsComputation
{
	private static final String FILE = "DnsComputation";

	// One label: 1 to 63 letters, digits and hyphens, neither starting nor ending with a hyphen.
	private static final String LABEL = "[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?";

	/**
	 * Restore the value read from the device in the DNS server 1 and 2 fields.
	 */
	public static void initialDnsValidation(String window)
	{
		Audit.audit(1009, FILE, "Enter initialDnsValidation(): window = " + window);
		// Only the two server fields are reset; other fields of the window keep any edits.
		for (String name : new String[] { "dns_server_1", "dns_server_2" })
		{
			XField field = CSSUtilities.getField(window, name);
			if (!field.get_current_value().equals(field.get_saved_value()))
			{
				// restore the value read from the device
				CSSUtilities.setFieldValue(field, field.get_saved_value());
			}
		}
		Audit.audit(1010, FILE, "Exit initialDnsValidation()");
	}

	/**
	 * The domain name is valid when empty, or made of dot-separated labels, 253 characters at most.
	 * Otherwise an error popup names the field and the value, and false is returned.
	 */
	public static boolean checkDomainName(String window)
	{
		Audit.audit(1009, FILE, "Enter checkDomainName(): window = " + window);
		String name = CSSUtilities.getField(window, "domain_name").get_current_value();
		// Empty means no domain and passes. The regex must match the whole string, so a trailing
		// dot or an empty label fails. "site-.example.com" fails because one label ends with a
		// hyphen.
		boolean valid = name.isEmpty() || ((name.length() <= 253) && name.matches(LABEL + "(\\." + LABEL + ")*"));
		if (!valid)
		{
			new ErrorPopup().display("Domain Name value " + name + " is not a valid domain name.");
		}
		Audit.audit(1010, FILE, "Exit checkDomainName() return " + valid);
		return valid;
	}
}
