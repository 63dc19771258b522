/*
 * A callback that carries no value, so the receiver has to read the new range on its own.
 */
package listener;

/**
 * Told by RangeDialogFragment when the user picks another distributor search range.
 */
public interface RangeListener {
	void onRangeChanged();
}
