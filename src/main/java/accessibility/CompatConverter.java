package accessibility;

import android.view.View;

/**
 * The command an accessibility action runs on its view.
 */
public interface CompatConverter {
    boolean perform(View view, Object arguments);
}
