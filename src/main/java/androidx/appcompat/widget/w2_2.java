package androidx.appcompat.widget;

import android.view.View;

/** Click listeners by kind: 5 runs the target (the NFC prompt's OK button cancels the read). */
public final class w2_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public w2_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5:
                ((Runnable) target).run();
                return;
            default:
        }
    }
}
