/*
 * Declares a single callback that takes a slot position.
 */
package net.lanvivex.android.mohafez;

public interface PageControllerInterface {
	public void flipToNextAndSelectFirst(int slotPosition);
}
