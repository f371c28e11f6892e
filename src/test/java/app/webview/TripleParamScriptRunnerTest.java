package app.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TripleParamScriptRunnerTest {
    @Test
    public void theVicaFlowCallRunsItsOwnTemplateOnTheVicaBrowser() {
        WebView vica = new WebView(RuntimeEnvironment.getApplication());
        // BrowserController.loadVicaFlow posts case 8 for the ViCA browser (its server answer is
        // out of reach; the ajax call's case 0 is BridgeRulesTest's PIN change).
        new TripleParamScriptRunner(vica, "f", "msg", "t", 8).run();
        assertEquals("st18096", shadowOf(vica).getLastEvaluatedJavascript());
    }
}
