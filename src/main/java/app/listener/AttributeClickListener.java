package app.listener;

/**
 * Receives a click on an attribute or value row (AttributeAdapter2, ValueAdapter).
 */
public interface AttributeClickListener {
	/**
	 * @param value         the text of the clicked row
	 * @param position      the row's adapter position
	 * @param attributeCode the attribute the adapter was built for
	 */
	void onAttributeClick(String value, int position, int attributeCode);
}
