package css.metadata.common.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import css.metadata.hpdbr.validation.HpdBrConstants;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

public class ValidationRulesTest
{
	@Test
	public void txBandsHoldBothEdgesAndNothingBeyond()
	{
		// Each band is checked at both included ends and one Hz beyond each, so an off-by-one in
		// either bound fails here.
		assertTrue(HpdBrConstants.isFreqIn800TxRange(851012500));
		assertTrue(HpdBrConstants.isFreqIn800TxRange(869987500));
		assertFalse(HpdBrConstants.isFreqIn800TxRange(851012499));
		assertFalse(HpdBrConstants.isFreqIn800TxRange(869987501));
		assertTrue(HpdBrConstants.isFreqIn700TxRange(764012500));
		assertTrue(HpdBrConstants.isFreqIn700TxRange(775987500));
		assertFalse(HpdBrConstants.isFreqIn700TxRange(764012499));
		assertFalse(HpdBrConstants.isFreqIn700TxRange(775987501));
	}

	@Test
	public void frequencyToIntConvertsMhzToExactHz()
	{
		// Moving "869.9875" six places right gives exactly 869987500, the top of the 800 band,
		// with no double rounding involved.
		assertEquals(869987500, ValidationUtilities.frequencyToInt("869.9875"));
	}

	@Test(expected = NumberFormatException.class)
	public void frequencyToIntRejectsText()
	{
		ValidationUtilities.frequencyToInt("abc");
	}

	@Test
	public void checkDomainNameAcceptsLabelsOrNothingAndReportsTheRest()
	{
		XField field = new XField("domain_name", "site-1.example.com");
		// Window keeps its open windows in a static list across tests, and getField returns the
		// first name match, so earlier windows are closed first.
		Window.closeAll();
		Window.open(new XWindow("services", new Vector<>(List.of(field))));
		assertTrue(DnsComputation.checkDomainName("services"));
		field.set_current_value("");
		assertTrue(DnsComputation.checkDomainName("services"));

		// The label "site-" ends with a hyphen, which LABEL forbids.
		field.set_current_value("site-.example.com");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try
		{
			assertFalse(DnsComputation.checkDomainName("services"));
		}
		finally
		{
			// Restored in finally so a failed assertion does not leave standard output redirected
			// for later tests.
			System.setOut(stdout);
		}
		assertTrue(out.toString().contains("Error: Domain Name value site-.example.com"));
	}
}
