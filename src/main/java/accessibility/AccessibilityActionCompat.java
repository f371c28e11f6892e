/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with its integer id, an
 * optional CompatConverter and an optional view class. A static initializer builds one instance
 * per known action. The legacy bit-flag ids from 1 up to 2097152 go through the id-only
 * constructors. The framework action constants, keyed by their android.R.id values, go through the
 * full constructor. Equality and hashing depend only on the wrapped action object, while toString
 * names the id through AccessibilityHost.actionToString and can fall back to the action's label.
 */
package accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import app.proxy.StringTable;

public final class AccessibilityActionCompat {
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_COLLAPSE;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    /**
     * Id as given to the constructor; toString uses it, but getId reads the id from the wrapped
     * action instead.
     */
    public final int actionId;
    /**
     * Optional; every instance built in the static initializer passes null here.
     */
    public final CompatConverter converter;
    /**
     * Never null after construction, since the constructor builds an AccessibilityAction when none
     * is passed; declared as Object, so each reader casts it.
     */
    public final Object action;
    /**
     * Optional class; the static initializer attaches one to some ids, e.g. NavigationRequest to
     * 256 and 512, and leaves it null for the rest.
     */
    public final Class viewClass;

    /**
     * Builds a fresh platform action for this id with a null label.
     */
    public AccessibilityActionCompat(int i) {
        this(null, i, null, null, null);
    }

    public AccessibilityActionCompat(int i, Class cls) {
        this(null, i, null, null, cls);
    }

    /**
     * When accessibilityAction is null, a new AccessibilityAction(i, label) is created, so every
     * instance ends up with a non-null action; when one is passed it is kept and label is ignored.
     */
    public AccessibilityActionCompat(Object accessibilityAction, int i, String label, CompatConverter compatConverter, Class cls) {
        this.actionId = i;
        this.converter = compatConverter;
        this.action = accessibilityAction == null ? new AccessibilityNodeInfo.AccessibilityAction(i, label) : accessibilityAction;
        this.viewClass = cls;
    }

    /**
     * Casts the wrapped action, so an object passed in that is not an AccessibilityAction makes
     * this throw ClassCastException.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.action).getId();
    }

    /**
     * Two wrappers are equal only when their wrapped actions are equal; actionId, converter and
     * viewClass play no part, which keeps this consistent with hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object actionItem = ((AccessibilityActionCompat) o).action;
        Object obj = this.action;
        if (obj == null) {
            if (actionItem != null) {
                return false;
            }
        } else if (!obj.equals(actionItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.action;
        return obj != null ? obj.hashCode() : 0;
    }

    /**
     * Starts from a fixed prefix and appends the name from AccessibilityHost.actionToString; when
     * that name equals one particular table entry, the action's label replaces it, but only if the
     * label is non-null.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(StringTable.get(2595));
        String actionName = AccessibilityHost.actionToString(this.actionId);
        if (actionName.equals(StringTable.get(2596))) {
            Object obj = this.action;
            CharSequence label = ((AccessibilityNodeInfo.AccessibilityAction) obj).getLabel();
            if (label != null) {
                actionName = ((AccessibilityNodeInfo.AccessibilityAction) obj).getLabel().toString();
            }
        }
        sb.append(actionName);
        return sb.toString();
    }

    static {
        // Ids 1 through 2097152 are successive powers of two, one bit each; e.g. 16 is 1 << 4 and
        // is the one kept as ACTION_CLICK. Of all instances created here, eight are kept in the
        // public fields.
        new AccessibilityActionCompat(1);
        new AccessibilityActionCompat(2);
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        ACTION_CLICK = new AccessibilityActionCompat(16);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        new AccessibilityActionCompat(256, NavigationRequest.class);
        new AccessibilityActionCompat(512, NavigationRequest.class);
        new AccessibilityActionCompat(1024, TextAction.class);
        new AccessibilityActionCompat(2048, TextAction.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192);
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(131072, SetSelectionAction.class);
        ACTION_EXPAND = new AccessibilityActionCompat(262144);
        ACTION_COLLAPSE = new AccessibilityActionCompat(524288);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576);
        new AccessibilityActionCompat(2097152, ScheduledRemoteLoad.class);
        // Read once and used only for the last six entries, whose framework constants depend on
        // the platform level.
        int sdkInt = Build.VERSION.SDK_INT;
        // From here on the framework constant is passed in directly and the id is its android.R.id
        // resource value.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionAction.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
                android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
                android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP,
                android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN,
                android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT,
                android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT,
                android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS,
                android.R.id.accessibilityActionSetProgress, null, null, SetProgressAction.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW,
                android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowAction.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP,
                android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP,
                android.R.id.accessibilityActionHideTooltip, null, null, null);
        // Below level 30 the constant is replaced by null, so the constructor builds a new
        // AccessibilityAction from the resource id and a null label; the entries below do the same
        // under level 32 and 33.
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
    }
}
