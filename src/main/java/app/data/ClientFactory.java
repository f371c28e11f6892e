package app.data;

import android.content.Context;
import android.os.Looper;

public abstract class ClientFactory {
    /**
     * Subclasses decide how the context, looper and four other arguments become one client.
     */
    public abstract l2.i_2 createClient(Context context, Looper looper, l2.f_2 singleUserSetting,
                                        j2.b_2 jlSingleUserSetting, j2.g_2 mw, j2.h_2 jlAuthData);
}
