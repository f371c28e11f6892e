package e;

import androidx.fragment.app.FragmentActivity;

/** AppCompatActivity: the fragment-hosting activity the app's screens build on. */
public class m_2 extends FragmentActivity {
}
