package androidx.fragment.app;

/** The support fragment manager that FragmentActivity.getSupportFragmentManager() hands out. */
public class FragmentManager extends i0_2 {
    FragmentManager(FragmentActivity host) {
        super(host);
    }
}
