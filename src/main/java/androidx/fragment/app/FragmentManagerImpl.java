package androidx.fragment.app;

/** The support fragment manager that FragmentActivity.getSupportFragmentManager() hands out. */
public class FragmentManagerImpl extends FragmentManager {
    FragmentManagerImpl(FragmentActivity host) {
        super(host);
    }
}
