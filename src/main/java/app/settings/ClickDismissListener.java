/*
 * Handles a click on an error dialog button: it cancels and clears the shared
 * ErrorDialogs.currentDialog, then reports to an optional DialogCallback, calling onConfirm for
 * action 0 and onCancel2 for any other action.
 */
package app.settings;

import android.app.Dialog;
import android.view.View;

import app.data.ErrorDialogs;

public final class ClickDismissListener implements View.OnClickListener
{
	public final int action;
	public final DialogCallback callback;

	public ClickDismissListener( DialogCallback onResultCallback, int i )
	{
		this.action = i;
		this.callback = onResultCallback;
	}

	@Override
	public final void onClick( View view )
	{
		switch ( this.action )
		{
			case 0:
			{
				Dialog dialog = ErrorDialogs.currentDialog;
				if ( dialog != null )
				{
					try
					{
						// Errors from cancel are ignored so that the shared reference is still
						// cleared and the callback still runs.
						dialog.cancel();
					}

					catch ( Exception unused )
					{
					}
					ErrorDialogs.currentDialog = null;
				}

				if ( this.callback != null )
				{
					this.callback.onConfirm();
				}
				break;
			}

			default:
			{
				Dialog dialog4 = ErrorDialogs.currentDialog;
				if ( dialog4 != null )
				{
					try
					{
						dialog4.cancel();
					}

					catch ( Exception unused3 )
					{
					}
					ErrorDialogs.currentDialog = null;
				}

				if ( this.callback != null )
				{
					this.callback.onCancel2();
				}
				break;
			}
		}
	}
}
