package e;

import androidx.fragment.app.u_2;

/** AppCompatActivity: the fragment-hosting activity the app's screens build on. */
public class m_2 extends u_2 {
}
