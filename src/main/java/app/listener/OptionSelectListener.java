package app.listener;

/**
 * Receives a pick in one of the cabinet attribute lists (AttributeAdapter).
 */
public interface OptionSelectListener {
	/**
	 * @param name     the text shown for the option
	 * @param position index of the option in its list
	 * @param group    the list the adapter was built for
	 * @param code     the option's code
	 */
	void onOptionSelected(String name, int position, int group, String code);
}
