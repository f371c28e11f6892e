package androidx.fragment.app;

/** A FragmentActivity, the type the biometric prompt and the action holder take. */
public class u_2 extends FragmentActivity {
}
