package listeners;

/**
 * Host of the e-mail option dialog (dialogs.EmailOptionDialog): receives the option picked.
 */
public interface ResultListener {
	/**
	 * @param option 0 distribute, 1 tech support, 2 BOM
	 * @param email  the address that goes with the option, "" when none
	 */
	void onOptionSelected(int option, String email);
}
