/*
 * Contract for hosts that expose an Activity through b() and start activities for results.
 */
package api.internal;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    Activity b();

    void startActivityForResult(Intent intent, int i);
}
