/*
 * Reports whether a drawable state array marks the view enabled and also focused, pressed or
 * hovered: {state_enabled, state_pressed} gives true, while {state_focused} alone or an empty
 * array gives false.
 */
package app.data;

public abstract class DrawableStates 
{
    public static boolean hasEnabledAndFocusedState(int[] states) 
    {
        boolean enableFound = false;
        boolean focusFound = false;
        // A null array throws NullPointerException here.
        int size = states.length;
        for (int i = 0; i < size; i++) 
        {
            if (states[i] == android.R.attr.state_enabled) 
            {
                enableFound = true;
            } 
            else if(states[i] == android.R.attr.state_focused
                     || states[i] == android.R.attr.state_pressed
                      || states[i] == android.R.attr.state_hovered) 
            {
                focusFound = true;
            }
        }
        return enableFound && focusFound;
    }
}
