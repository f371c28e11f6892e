package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

/** An activity that hosts fragments and moves them along with its own lifecycle. */
public class FragmentActivity extends Activity {
    final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatchState(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatchState(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.dispatchState(3);
    }

    @Override
    protected void onPause() {
        fragments.dispatchState(2);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.dispatchState(1);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatchState(0);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragments.saveState(outState);
    }
}
