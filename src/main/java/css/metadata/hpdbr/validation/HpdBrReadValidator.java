package css.metadata.hpdbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.DnsComputation;
import css.metadata.common.validation.RadiusComputator;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * Read-side validator for the HPD BR configuration windows. After values are read from the device
 * it resets each field's current value to what was read, sets which fields are enabled, and warns
 * on an unexpected time reference.
 */
public class HpdBrReadValidator implements ObjectValidatorIfc, CssConstants, Constants
{
	private final String FILE = "HpdBrReadValidator";
	
	public HpdBrReadValidator()
	{
	}

	/**
	 * Always returns true, so a read is never rejected here. Any exception in the GUI setup is
	 * only audited, and the DNS and RADIUS updates after the catch still run.
	 */
	public boolean validate(Object[] args)
	{
		XField field = null;

		Audit.audit(1009, FILE, "Enter validate(): args = " + args);
  
    // Initialize the fields in the GUI
    try
    {
			// All three windows must be ready before fields are fetched, otherwise getField may
			// return fields that are not yet loaded.
			CSSUtilities.waitForWindowReady("hpdbr_channel");  
			
			CSSUtilities.waitForWindowReady("hpdbr_configuration");  

			CSSUtilities.waitForWindowReady("hpdbr_network_services");
			
      // Load Illegal Carrier Determination Fields
      field = CSSUtilities.getField( "hpdbr_configuration", "hpdbr_illegal_carrier_determination");
      // Setting the field to its own current value, then refiring its dependencies, makes
      // dependent fields re-evaluate against the value just read.
      CSSUtilities.setFieldValue(field, field.get_current_value());
      CSSUtilities.refireDependencies("hpdbr_configuration", "hpdbr_illegal_carrier_determination");

      // Set the state of the auto-calculate and rx frequency fields from the tx frequency
			CSSUtilities.waitForWindowReady("hpdbr_channel");
			XField fieldTxFreq   = CSSUtilities.getField("hpdbr_channel", "brExciterTxFreq");
			XField fieldRxFreq   = CSSUtilities.getField("hpdbr_channel", "brReceiverRxFreq");
			XField fieldAutoFreq = CSSUtilities.getField("hpdbr_channel", "hpdbr_autocalculate_freq");
			// The tx frequency is parsed even when the auto-calculate field is absent. A value
			// frequencyToInt cannot parse ends the whole try block, which skips the RMC and time
			// reference steps.
			int txFreq = ValidationUtilities.frequencyToInt(fieldTxFreq.get_current_value());
			if (fieldAutoFreq != null)
			{
				// A value of 1 means auto-calculate is on, so rx is derived and the user may not
				// edit it.
				if (Integer.parseInt(fieldAutoFreq.get_current_value()) == 1)
				{
					// disable the rx freq value
					CSSUtilities.disableField(fieldRxFreq);
				}
				// Auto-calculate is offered only when tx lies in the 800 or 700 band. Outside
				// those bands the field keeps whatever enabled state it already had.
				if (HpdBrConstants.isFreqIn800TxRange(txFreq) || HpdBrConstants.isFreqIn700TxRange(txFreq))
				{
					CSSUtilities.enableField(fieldAutoFreq);	
			  }
			}

      // Runs before the time reference check, so an exception in either one, or before them, skips
      // the later steps.
      updateRMCFields();
		  validateTimeReference();
    }
    catch (Exception e)
    {
      Audit.audit(1002, FILE, e.toString() + " : While waiting for read Validation to be completed");
    }
		// Update Domain Name Server 1 and 2 fields
    DnsComputation.initialDnsValidation( "hpdbr_network_services");
		// Update RADIUS Server fields
    RadiusComputator.initialValidation( "hpdbr_network_services");

		Audit.audit(1010, FILE, "Exit validate()");
		return true;
	}

  /**
   * Validate:
   *   Check the Time Reference Source actually read from the device.
   *   If it is not 2, keep the read value as the saved value of the
   *   requested field, set the requested field to 2 and warn the user.
   * Parms:   none
   * Return:  void
   */
  private void validateTimeReference()
  {
    Audit.audit(1009, FILE, "Enter validateTimeReference()");

    XField field1 = CSSUtilities.getField( "hpdbr_configuration", "brTimeRefReq");
    XField field2 = CSSUtilities.getField( "hpdbr_configuration", "hiddenBrTimeRefAct");
    // A non-numeric hidden value throws NumberFormatException, which reaches the catch in
    // validate().
    if (2 != Integer.parseInt(field2.get_current_value()))
    {
      // Keeping the device value as the saved value makes the forced change to 2 count as an edit
      // that differs from what was read.
      field1.set_saved_value(field2.get_current_value());
      CSSUtilities.setFieldCurrentValue(field1, Integer.toString(2));
      PnmDialog.warning(EngineUtilities.getMainApplicationWindow(), "invalid_time_reference_value");
    }

    Audit.audit(1010, FILE, "Exit validateTimeReference()");
  }

  /**
   * updateRMCFields
   *
   * Update the RMC configuration fields. 
   *
   * Arguments:
   *   none
   */
  private void updateRMCFields()
  {
    Audit.audit(1009, FILE, "Enter updateRMCFields()");

    try
    {
      // The mode is parsed from the saved (device) value, not the current one. A non-numeric saved
      // value aborts every later step of this method.
      XField field1 = CSSUtilities.getField("hpdbr_configuration", "brRMCConfigSetting");
      String savedValue1 = field1.get_saved_value();
      int    configType = Integer.parseInt(savedValue1);

      XField field2 = CSSUtilities.getField("hpdbr_configuration", "brSiteRMCConfigSetting");
      String savedValue2 = field2.get_saved_value();

      XField field3 = CSSUtilities.getField("hpdbr_configuration", "site_rmc_attenuation");
      // The display field and the raw source field have different names. The attenuation shown is
      // taken from the saved value of the br* field.
      String savedValue3 = CSSUtilities.getField("hpdbr_configuration", "brSiteRMCAttenuation").get_saved_value();

      XField field4 = CSSUtilities.getField("hpdbr_configuration", "brRMCConfigSetting");
      String savedValue4 = field4.get_saved_value();
      
      XField field5 = CSSUtilities.getField("hpdbr_configuration", "cabinet_rmc_attenuation");
      String savedValue5 = CSSUtilities.getField("hpdbr_configuration", "brCabinetRMCAttenuation").get_saved_value();
      
      XField field6 = CSSUtilities.getField("hpdbr_configuration", "system_gain");
      String savedValue6 = CSSUtilities.getField("hpdbr_configuration", "brRMCGain").get_saved_value();
      int   rawGain = Integer.parseInt(savedValue6);
      
      XField field7 = CSSUtilities.getField("hpdbr_configuration", "brXcvrElecAtten");
      String savedValue7 = field7.get_saved_value();

      // 1:  RMC Config Mode
      if (!field1.get_current_value().equals(savedValue1))
      {
        // restore the value read from the device
        CSSUtilities.setFieldValue(field1, savedValue1);
      }

      // 2:  RMC Config Location
      if (configType == 3)
      {
        CSSUtilities.enableField(field2);
      }
      else
      {
        CSSUtilities.disableField(field2);
      }
      if (!field2.get_current_value().equals(savedValue2))
      {
        // restore the value read from the device
        CSSUtilities.setFieldValue(field2, savedValue2);
      }

      // 3:  Site RMC Attenuation (dB)
      if ((configType == 2) || ((configType == 3) && savedValue2.equals("1")))
      {
        CSSUtilities.enableField(field3);
      }
      else
      {
        CSSUtilities.disableField(field3);
      }
      // A raw value of 32 is shown as "Not Applicable" rather than as a number, and this overrides
      // any current value.
      if (savedValue3.equals("32"))
      {
        CSSUtilities.setFieldValue(field3, "Not Applicable");
      }
      else if (!field3.get_current_value().equals(savedValue3))
      {
        // restore the value read from the device
        CSSUtilities.setFieldValue(field3, savedValue3);
      }

      // 4:  RMC Config Mode
      if (!field4.get_current_value().equals(savedValue4))
      {
        // restore the value read from the device
        CSSUtilities.setFieldValue(field4, savedValue4);
      }

      // 5:  Cabinet RMC Attenuation (dB)
      // 3 is RMC Mode;      2 is the individual level
      if (configType == 3)
      {
        CSSUtilities.enableField(field5);
      }
      else
      {
        CSSUtilities.disableField(field5);
      }
      if (savedValue5.equals("32"))
      {
        CSSUtilities.setFieldValue(field5, "Not Applicable");
      }
      else if (!field5.get_current_value().equals(savedValue5))
      {
        // restore the value read from the device
        CSSUtilities.setFieldValue(field5, savedValue5);
      }

      // 6:  System Gain (dB)
      // 1 is system mode;      2 and 3 are in individual level and rmc mode, respectively
      if (configType == 1)
      {
        CSSUtilities.enableField(field6);
      }
      else
      {
        CSSUtilities.disableField(field6);
      }
      // values above 128 encode negative gains, e.g. 134 is -6
      if (rawGain > 128)
      {
        // For example, 134 becomes 134 - 128 = 6, then -6. A value of exactly 128 is not above the
        // limit and stays "128".
        int gain = rawGain - 128;
        gain = gain * -1;
        savedValue6 = Integer.toString(gain);
      }
      // The comparison uses the converted gain, so a field already showing "-6" is left alone.
      if (!field6.get_current_value().equals(savedValue6))
      {
        // restore the value read from the device
        CSSUtilities.setFieldValue(field6, savedValue6);
      }
      // 7:  Transceiver Electronic Attenuation

      CSSUtilities.setFieldValue(field7, savedValue7);

    }  // end try
    
   	catch (Exception e)
    {
      Audit.audit(1002, FILE, e.toString() + " : While waiting for read Validation to be completed");
    }
    Audit.audit(1010, FILE, "Exit updateRMCFields()");
 
  } // end updateRMCFields
}
