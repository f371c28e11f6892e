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
    public void theAjaxCallAndTheVicaFlowCallRunTheirOwnTemplateOnTheirBrowser() {
        WebView remote = new WebView(RuntimeEnvironment.getApplication());
        WebView vica = new WebView(RuntimeEnvironment.getApplication());
        new TripleParamScriptRunner(remote, "m", "k", "v", 0).run();
        // BrowserController.loadVicaFlow posts case 8 for the ViCA browser.
        new TripleParamScriptRunner(vica, "f", "msg", "t", 8).run();
        assertEquals("st18095", shadowOf(remote).getLastEvaluatedJavascript());
        assertEquals("st18096", shadowOf(vica).getLastEvaluatedJavascript());
    }
}
