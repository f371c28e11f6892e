package hu.elvilix.erste.mobilapp;

import app.proxy.StringTable;

/**
 * Follows the same pattern as R$string, but passes 100 to StringTable.loadFields. Every field
 * starts as 0.
 */
public final class R$xml {
        public static final int backup_rules = 0;
        public static final int bank = 0;
        public static final int banklist = 0;
        public static final int data_extraction_rules = 0;
        public static final int network_security_config = 0;
        public static final int provider_paths = 0;
        public static final int standalone_badge = 0;
        public static final int standalone_badge_gravity_bottom_end = 0;
        public static final int standalone_badge_gravity_bottom_start = 0;
        public static final int standalone_badge_gravity_top_start = 0;
        /**
         * New fields belong above the static block, because static initializers run in textual
         * order.
         */
        public static final int standalone_badge_offset = 0;

    static {
        // Field values are filled in at class load time
        StringTable.loadFields(R$xml.class, 100);
    }
}
