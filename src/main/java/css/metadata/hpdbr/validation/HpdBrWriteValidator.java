/*
 * Checks a base-radio configuration before it is written to the device. It first syncs the channel
 * window's auto-calculate and Rx frequency fields and copies the requested time reference into the
 * saved value of the hidden actual field. Then, unless args[0] names a save or save-as, it reads
 * device limits over SNMP and rejects requested power and frequencies outside them. A rejection
 * shows an ErrorPopup, fills the matching min/max display fields with the device limits and
 * returns false. Any exception during these checks also returns false.
 */
package css.metadata.hpdbr.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.DnsComputation;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;

public class HpdBrWriteValidator implements ObjectValidatorIfc, CssConstants, Constants
{
  private final String FILE = "HpdBrWriteValidator";

	/**
	 * These are matched against args[0]; calling equals on the constant means a null args[0]
	 * counts as neither and the range checks run.
	 */
	private static final String SAVE_OPERATION = "save";
	private static final String SAVEAS_OPERATION = "save as";

  /**
   * Compared with the parsed value of the auto-calculate field.
   */
  private final int ENABLED = 1;

  private final String HPDBR_CHANNEL_WINDOW        = "hpdbr_channel";
  private final String HPDBR_AUTOCALC_FIELD        = "hpdbr_autocalculate_freq";
  private final String HPDBR_RX_FREQ_FIELD         = "brReceiverRxFreq";
  private final String HPDBR_TX_FREQ_FIELD         = "brExciterTxFreq";
  private final String HPDBR_TX_FREQ_MIN           = "brExciterTxMinFreq";
  private final String HPDBR_TX_FREQ_MAX           = "brExciterTxMaxFreq";
  private final String HPDBR_RX_FREQ_MIN           = "brReceiverRxMinFreq";
  private final String HPDBR_RX_FREQ_MAX           = "brReceiverRxMaxFreq";
  private final String HPDBR_POWER_OUT_MIN         = "brPwrAmpTxPwrOutMin";
  private final String HPDBR_POWER_OUT_MAX         = "brPwrAmpTxPwrOutMax";
  /**
   * These bounds use the same units as ValidationUtilities.frequencyToInt returns, since they are
   * compared directly with txFreq.
   */
  private final int    MIN_800_TX_RANGE            = 851012500;
  private final int    MAX_800_TX_RANGE            = 869987500;
  private final int    MIN_700_TX_RANGE            = 764012500;
  private final int    MAX_700_TX_RANGE            = 775987500;
	
	public boolean validate(Object[] args)
	{
		Audit.audit(1009, FILE, "Enter validate(): args = " + args);
		// The order of these names fixes the layout of the SNMP results: 0 and 1 are power
		// min/max, 2 and 3 are Tx frequency min/max, 4 and 5 are Rx frequency min/max.
		String[] fields = new String[6];
		String[] results = null;
		XWindow window = null;	
		Enumeration win, fld;
		XField field1 = null;
		XField field2 = null;
		XField field3 = null;
		XField field4 = null;

		int deviceMinTxPwr = 0;
		int deviceMaxTxPwr = 0;
		int reqTxPwr = 0;
		int reqBkupTxPwr = 0;
		String pwrOutValueMinText = null;
		String pwrOutValueMaxText = null;
		String freqTxValueMinText = null;
		String freqTxValueMaxText = null;
		String freqRxValueMinText = null;
		String freqRxValueMaxText = null;
		XField fieldPwrOutMin = null;
		XField fieldPwrOutMax = null;
		String ipAddr = null;
  
    // Error pop up window
		ErrorPopup popup = new ErrorPopup();

		fields[0] = HPDBR_POWER_OUT_MIN;
		fields[1] = HPDBR_POWER_OUT_MAX;
		fields[2] = HPDBR_TX_FREQ_MIN;
		fields[3] = HPDBR_TX_FREQ_MAX;
		fields[4] = HPDBR_RX_FREQ_MIN;
		fields[5] = HPDBR_RX_FREQ_MAX;
		
		// Get the IP address of the device
		ipAddr = ConnectionService.getIPAddress();

		CSSUtilities.waitForWindowReady(HPDBR_CHANNEL_WINDOW);

		field1 = CSSUtilities.getField(HPDBR_CHANNEL_WINDOW, HPDBR_AUTOCALC_FIELD);
		field2 = CSSUtilities.getField(HPDBR_CHANNEL_WINDOW, HPDBR_RX_FREQ_FIELD);
		field3 = CSSUtilities.getField(HPDBR_CHANNEL_WINDOW, HPDBR_TX_FREQ_FIELD);
		// Both frequencies are read here, before the save-as exit, and are reused in the range
		// checks further down.
		int txFreq = ValidationUtilities.frequencyToInt(field3.get_current_value());
		int rxFreq = ValidationUtilities.frequencyToInt(field2.get_current_value());
		if (field1 != null)
		{
			// This parse is outside the try block, so a non-numeric value propagates to the caller
			// instead of showing the popup.
			if (Integer.parseInt(field1.get_current_value()) == ENABLED)
			{
				// disable the rx freq value
				CSSUtilities.disableField(field2);
			}
			// && binds tighter than ||, so this reads as (in 800 band) or (in 700 band); for
			// example 851012500 enables the field, while 800000000 leaves it unchanged.
			if ((txFreq >= MIN_800_TX_RANGE) && (txFreq <= MAX_800_TX_RANGE) || (txFreq >= MIN_700_TX_RANGE) && (txFreq <= MAX_700_TX_RANGE))
			{
				CSSUtilities.enableField(field1);	
			}
		}

		// Update the hidden saved Time Reference value
		field1 = CSSUtilities.getField("hpdbr_configuration", "brTimeRefReq");
		field2 = CSSUtilities.getField( "hpdbr_configuration", "hiddenBrTimeRefAct");
		// The requested time reference becomes the saved value of the hidden actual field, which
		// the read validator later checks against 2.
		CSSUtilities.setFieldSavedValue(field2, field1.get_current_value());

		// Save and save-as skip all device range checks.
		if (SAVE_OPERATION.equals(args[0]) || SAVEAS_OPERATION.equals(args[0]))
		{
			Audit.audit(1010, FILE, "Exit validate() return true");
			return true;
		}

		try
		{
			// look up what SNMP has for:  Power Out Min, Power Out Max, Freq Min, Freq Max
			results = SnmpEngineUtilities.getDeviceFieldValues(ipAddr, fields);
			
			// convert the frequency values into (MHz)
			deviceMinTxPwr = Integer.parseInt(results[0]);
			pwrOutValueMinText = results[0];
			deviceMaxTxPwr = Integer.parseInt(results[1]);
			pwrOutValueMaxText = results[1];
			// Integer division truncates to whole MHz; for example 851012500 becomes "851".
			freqTxValueMinText = Integer.parseInt(results[2]) / 1000000 + "";
			freqTxValueMaxText = Integer.parseInt(results[3]) / 1000000 + "";
			freqRxValueMinText = Integer.parseInt(results[4]) / 1000000 + "";
			freqRxValueMaxText = Integer.parseInt(results[5]) / 1000000 + "";

			// The loop stops on the first window named hpdbr_configuration, ignoring case. If no
			// window has that name, window is left at the last one enumerated, and with no windows
			// at all it stays null and the exception handler below catches the failure.
			win = Window.getInstances();

			while(win.hasMoreElements())
			{
				window = (XWindow)win.nextElement();
				if(window.get_window_name().equalsIgnoreCase("hpdbr_configuration"))
				{
					break;
				}
			}
		
			fld = window.getFieldsInWindow();
    	String strName = null;
			// A requested power field that is not found leaves its value at 0, and a min/max field
			// that is not found leaves its reference null.
			while(fld.hasMoreElements())
			{
				XField field = (XField)fld.nextElement();
				strName = field.get_field_name();
				if (strName.equalsIgnoreCase("brPwrAmpTxPwrOutReq"))
				{
					reqTxPwr = Integer.parseInt(field.get_current_value());
				}
				else if (strName.equalsIgnoreCase("brPwrAmpTxPwrLvlBattBck"))
				{
					reqBkupTxPwr = Integer.parseInt(field.get_current_value());
				}
			    else if (strName.equalsIgnoreCase(HPDBR_POWER_OUT_MIN))
			    {
			    	fieldPwrOutMin = field;
			    }
			    else if (strName.equalsIgnoreCase(HPDBR_POWER_OUT_MAX))
			    {
			    	fieldPwrOutMax = field;
			    }
			}
		
			// Bounds are inclusive, so a request equal to the device maximum passes. Power is
			// checked before frequency, and only the first failing check is reported on each call.
			if (( reqTxPwr > deviceMaxTxPwr ) || ( reqTxPwr < deviceMinTxPwr ))
			{
		  	popup.display("Tx Power Out value is not in range of the device minimum " + deviceMinTxPwr + " (Watts) and maximum " + deviceMaxTxPwr
		  	 	+ " (Watts).");
		  	CSSUtilities.setFieldValue(fieldPwrOutMin, pwrOutValueMinText);
		  	CSSUtilities.setFieldValue(fieldPwrOutMax, pwrOutValueMaxText);
		  	Audit.audit(1010, FILE, "Exit validate() return false");
		  	return false;
			}
			else if (( reqBkupTxPwr > deviceMaxTxPwr ) || ( reqBkupTxPwr < deviceMinTxPwr ))
			{
		  	popup.display("Tx Power Level Battery Backup value is not in range of the device minimum " + deviceMinTxPwr + " (Watts) and maximum " + deviceMaxTxPwr
		  	 	+ " (Watts).");
		  	CSSUtilities.setFieldValue(fieldPwrOutMin, pwrOutValueMinText);
		  	CSSUtilities.setFieldValue(fieldPwrOutMax, pwrOutValueMaxText);
		  	Audit.audit(1010, FILE, "Exit validate() return false");
		  	return false;
			}

			field1 = CSSUtilities.getField("hpdbr_channel", HPDBR_TX_FREQ_MIN);
			field2 = CSSUtilities.getField("hpdbr_channel", HPDBR_TX_FREQ_MAX);
			field3 = CSSUtilities.getField("hpdbr_channel", HPDBR_RX_FREQ_MIN);
			field4 = CSSUtilities.getField("hpdbr_channel", HPDBR_RX_FREQ_MAX);
				
			// The comparison uses the raw device values rather than the truncated MHz text, so a
			// fractional-MHz limit is still enforced exactly.
			if ((txFreq > Integer.parseInt(results[3])) || (txFreq < Integer.parseInt(results[2])))
			{
		  	popup.display("Tx Frequency value is not in range of the device minimum " + (Integer.parseInt(results[2])/1000000) + " (MHz) and maximum " + (Integer.parseInt(results[3])/1000000)  
		  	 	+ " (MHz).");
		  	CSSUtilities.setFieldValue(field1, freqTxValueMinText);
		  	CSSUtilities.setFieldValue(field2, freqTxValueMaxText);
		  	Audit.audit(1010, FILE, "Exit validate() return false");
		  	return false;
			}
			else if ((rxFreq > Integer.parseInt(results[5])) || (rxFreq < Integer.parseInt(results[4])))
			{
		  	popup.display("Rx Frequency value is not in range of the device minimum " + (Integer.parseInt(results[4])/1000000) + " (MHz) and maximum " + (Integer.parseInt(results[5])/1000000)
		  	 	+ " (MHz).");
		  	CSSUtilities.setFieldValue(field3, freqRxValueMinText);
		  	CSSUtilities.setFieldValue(field4, freqRxValueMaxText);
		  	Audit.audit(1010, FILE, "Exit validate() return false");
		  	return false;
			}

			// verify the domain name
			if (false == DnsComputation.checkDomainName("hpdbr_network_services"))
			{
				return false;
			}
		}
		catch (Exception e)
		{
			popup.display("Exception error found!");
			Audit.audit(1002, FILE, "Exit validate() return false because exception was catch");
			return false;
		}
		Audit.audit(1010, FILE, "Exit validate() return true");
		return true;
	}
}
