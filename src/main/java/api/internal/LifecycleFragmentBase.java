/*
 * An abstract framework Fragment that implements ActivityHost and declares no members.
 */
package api.internal;

import android.app.Fragment;

public abstract class LifecycleFragmentBase extends Fragment implements ActivityHost {
}
