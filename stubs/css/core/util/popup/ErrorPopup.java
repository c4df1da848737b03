package css.core.util.popup;

/**
 * Stand-in for the host configuration application, which is not part of this project.
 * Prints the error on standard output instead of showing a popup.
 */
public class ErrorPopup
{
	public void display(String message)
	{
		System.out.println("Error: " + message);
	}
}
