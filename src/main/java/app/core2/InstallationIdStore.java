/*
 * Keeps one random UUID per install in private shared preferences and creates it on first request.
 * The static block registers a component for this class that depends on ServiceLocator and
 * Context.
 */
package app.core2;

import android.content.Context;

import app.storage.CodecRegistry;

import app.proxy.StringTable;

import components.Component;
import components.Dependency;

import xml.XmlNode;

import java.util.UUID;

public final class InstallationIdStore {
    public static final Component COMPONENT;
    public final Context context;

    static {
        CodecRegistry codecRegistry = CodecRegistry.sharedInstanceF;
        XmlNode builder = Component.builder(InstallationIdStore.class);
        builder.add(new Dependency(1, 0, ServiceLocator.class));
        builder.add(new Dependency(1, 0, Context.class));
        // CodecRegistry's shared instance becomes the component's factory before build.
        builder.factory = codecRegistry;
        COMPONENT = builder.build();
    }

    public InstallationIdStore(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two first-time callers can't each make and store a different id.
     */
    public final synchronized String getInstallationId() {
        String id;
        id = this.context.getSharedPreferences(StringTable.get(19519), Context.MODE_PRIVATE).getString(StringTable.get(19520), null);
        // A missing value means no id was stored yet, so a fresh random UUID is generated, saved
        // with apply(), and returned.
        if (id == null) {
            id = UUID.randomUUID().toString();
            this.context.getSharedPreferences(StringTable.get(19521), Context.MODE_PRIVATE).edit().putString(StringTable.get(19522), id).apply();
        }
        return id;
    }
}
