/*
 * Clickable span whose onClick puts the original span id into a Bundle under a table key and calls
 * performAction with the stored action id on the host's provider.
 */
package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import app.proxy.StringTable;

public final class AccessibilityClickableSpan extends ClickableSpan {
    /**
     * Copied into the arguments Bundle on every click.
     */
    public final int mOriginalClickSpanId;
    public final AccessibilityHost mHost;
    public final int mAccessibilityActionId;

    public AccessibilityClickableSpan(int originalClickSpanId, AccessibilityHost host,
            int accessibilityActionId) {
        mOriginalClickSpanId = originalClickSpanId;
        mHost = host;
        mAccessibilityActionId = accessibilityActionId;
    }

    @Override
    public final void onClick(View widget) {
        Bundle arguments = new Bundle();
        arguments.putInt(StringTable.get(2048), mOriginalClickSpanId);
        mHost.provider.performAction(mAccessibilityActionId, arguments);
    }
}
