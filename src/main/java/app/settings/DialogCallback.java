/*
 * Receives a dialog outcome from ClickDismissListener: onConfirm for action 0, otherwise
 * onCancel2.
 */
package app.settings;

public interface DialogCallback
{



	void onConfirm();


	void onCancel2();



}
