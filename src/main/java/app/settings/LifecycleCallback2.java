/*
 * Declares four parameterless hooks an implementer receives for start, stop, resume and destroy
 * events.
 */
package app.settings;

public interface LifecycleCallback2
{


	void onStart();



	void onStop();



	void onResume();



	void onDestroy();


}
