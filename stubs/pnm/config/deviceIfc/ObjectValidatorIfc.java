package pnm.config.deviceIfc;

/**
 * Stand-in for the host configuration application, which is not part of this project.
 * The host calls validate() on the validators that it loads.
 */
public interface ObjectValidatorIfc
{
	boolean validate(Object[] args);
}
