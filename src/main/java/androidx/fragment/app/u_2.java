package androidx.fragment.app;

/** FragmentActivity under its shrunk name, as the biometric prompt and the action holder take it. */
public class u_2 extends FragmentActivity {
}
