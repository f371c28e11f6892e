/*
 * Three constants, each 0, and a one-time StringTable registration of this class under 353.
 */
package hu.elvilix.erste.mobilapp;

import app.proxy.StringTable;

public final class R$bool {
    public final static int abc_action_bar_embed_tabs = 0;
    public final static int abc_config_actionMenuItemAllCaps = 0;
    public final static int mtrl_btn_textappearance_all_caps = 0;

    static {
        StringTable.register(R$bool.class, 353);
    }
}
