/*
 * Reads the Material elevation-overlay theme attributes from a Context once and keeps them as
 * final fields. These are whether overlays are enabled, the overlay, accent and surface colours,
 * and the display density. A missing attribute gives false or colour 0 rather than an error, so
 * the constructor sets every field.
 */
package ui.elevation;

import android.content.Context;
import android.util.TypedValue;

import app.data.ThemeAttributes;

import com.google.android.material.R;

public final class ElevationOverlayProvider
{

	public static final int defaultElevationDp;
	public final int accentColor;
	public final float density;
	public final boolean enabled;
	public final int overlayColor;
	public final int surfaceColor;


	static
	{
		// Math.round of 5.1 gives 5, so the default elevation is 5 dp.
		defaultElevationDp = (int) Math.round( 5.1000000000000005 );
	}

	public ElevationOverlayProvider( Context context )
	{
		boolean overlayEnabled = false;
		TypedValue enabledValue = ThemeAttributes.resolveAttribute( context, R.attr.elevationOverlayEnabled );
		// type 18 is a boolean attribute
		if ( enabledValue != null && enabledValue.type == TypedValue.TYPE_INT_BOOLEAN && enabledValue.data != 0 )
		{
			overlayEnabled = true;
		}
		this.enabled = overlayEnabled;
		TypedValue overlayValue = ThemeAttributes.resolveAttribute( context, R.attr.elevationOverlayColor );
		this.overlayColor = overlayValue != null ? overlayValue.data : 0;
		TypedValue accentValue = ThemeAttributes.resolveAttribute( context, R.attr.elevationOverlayAccentColor );
		this.accentColor = accentValue != null ? accentValue.data : 0;
		TypedValue surfaceValue = ThemeAttributes.resolveAttribute( context, R.attr.colorSurface );
		this.surfaceColor = surfaceValue != null ? surfaceValue.data : 0;

		this.density = context.getResources().getDisplayMetrics().density;
	}
}
