package css.metadata.hpdbr.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import css.core.util.CSSUtilities;
import css.metadata.hpdbr.HpdBrExample;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.Test;

import pnm.config.configwindow.XField;

/**
 * The jobs, on windows and a device opened as the example opens them, from example/hpdbr.properties
 * with some values changed.
 */
public class HpdBrValidatorsTest
{
	/**
	 * Changes come as name and value pairs, so an odd count throws at changes[i + 1]; the values
	 * file path is resolved against the working directory.
	 */
	private static void open(String... changes) throws IOException
	{
		Properties device = new Properties();
		try (InputStream in = new FileInputStream("example/hpdbr.properties"))
		{
			device.load(in);
		}
		for (int i = 0; i < changes.length; i += 2)
		{
			device.setProperty(changes[i], changes[i + 1]);
		}
		HpdBrExample.open(device);
	}

	/**
	 * Window names in the values resource carry the "hpdbr_" prefix, so callers pass only the
	 * suffix.
	 */
	private static XField field(String window, String name)
	{
		return CSSUtilities.getField("hpdbr_" + window, name);
	}

	private static boolean write(String operation)
	{
		return new HpdBrWriteValidator().validate(new Object[] { operation });
	}

	@Test
	public void readRestoresTheDeviceValuesAndForcesTheTimeReference() throws IOException
	{
		// Setting hiddenBrTimeRefAct and radius_enable here makes the device and the windows start
		// from these values.
		open("brSiteRMCAttenuation", "32", "hiddenBrTimeRefAct", "1", "radius_enable", "0");
		// These two current values now differ from their saved ones; the assertions below expect
		// read to replace both.
		CSSUtilities.setFieldValue(field("configuration", "brRMCConfigSetting"), "1");
		CSSUtilities.setFieldValue(field("network_services", "dns_server_1"), "192.0.2.99");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try
		{
			assertTrue(new HpdBrReadValidator().validate(new Object[] { "read" }));
		}
		finally
		{
			System.setOut(stdout);
		}

		assertEquals("3", field("configuration", "brRMCConfigSetting").get_current_value());
		assertEquals("Not Applicable", field("configuration", "site_rmc_attenuation").get_current_value());
		assertTrue(field("configuration", "site_rmc_attenuation").is_enabled());
		assertEquals("-6", field("configuration", "system_gain").get_current_value());
		assertFalse(field("configuration", "system_gain").is_enabled());
		assertEquals("12", field("configuration", "cabinet_rmc_attenuation").get_current_value());
		assertTrue(field("configuration", "cabinet_rmc_attenuation").is_enabled());

		// The current value is forced to "2" while the saved value keeps the device's "1", so the
		// two are expected to differ.
		assertEquals("2", field("configuration", "brTimeRefReq").get_current_value());
		assertEquals("1", field("configuration", "brTimeRefReq").get_saved_value());
		assertTrue(out.toString().contains("Warning: The Time Reference Source"));

		assertFalse(field("channel", "brReceiverRxFreq").is_enabled());
		assertEquals("192.0.2.53", field("network_services", "dns_server_1").get_current_value());
		// With radius_enable at "0", RadiusComputator disables both server fields.
		assertFalse(field("network_services", "radius_server_1").is_enabled());
		assertFalse(field("network_services", "radius_server_2").is_enabled());
	}

	@Test
	public void writeChecksTheDeviceLimitsAndTheDomainName() throws IOException
	{
		// The unchanged example values are expected to pass.
		open();
		assertTrue(write("write"));

		// 101 is above the maximum of 100; the cleared limit fields are expected to be filled back
		// with 25 and 100.
		open("brPwrAmpTxPwrOutReq", "101");
		CSSUtilities.setFieldValue(field("configuration", "brPwrAmpTxPwrOutMin"), "");
		CSSUtilities.setFieldValue(field("configuration", "brPwrAmpTxPwrOutMax"), "");
		assertFalse(write("write"));
		assertEquals("25", field("configuration", "brPwrAmpTxPwrOutMin").get_current_value());
		assertEquals("100", field("configuration", "brPwrAmpTxPwrOutMax").get_current_value());

		open("brPwrAmpTxPwrLvlBattBck", "24");
		assertFalse(write("write"));

		// 869.9876 MHz is 869987600 Hz, 100 Hz above the 800 band's top of 869987500.
		open("brExciterTxFreq", "869.9876");
		assertFalse(write("write"));
		assertEquals("851", field("channel", "brExciterTxMinFreq").get_current_value());
		assertEquals("869", field("channel", "brExciterTxMaxFreq").get_current_value());

		// 806.0124 MHz lies below the receive range, whose minimum field is expected to read 806.
		open("brReceiverRxFreq", "806.0124");
		assertFalse(write("write"));
		assertEquals("806", field("channel", "brReceiverRxMinFreq").get_current_value());

		// An underscore is not a letter, digit or hyphen, so the domain name check fails.
		open("domain_name", "site_1.example.com");
		assertFalse(write("write"));
	}

	@Test
	public void saveAndSaveAsSkipTheDevice() throws IOException
	{
		// The same over-limit value that fails a write is expected to pass for both save
		// operations.
		open("brPwrAmpTxPwrOutReq", "101");
		// Built at run time, as an operation from the command line is.
		assertTrue(write(new String("save")));
		assertTrue(write(new String("save as")));
	}
}
