/*
 * Holds int constants that are all fixed at 0, and hands this class object with the number 62 to
 * StringTable.register when the class is initialized. Every field is a compile-time constant, so
 * code that reads one gets 0 copied into its own bytecode and does not initialize this class. The
 * registration therefore runs only when the class is initialized some other way, for example
 * through reflection or a forced class load.
 */
package hu.elvilix.erste.mobilapp;

import app.proxy.StringTable;

public final class R$anim {
    /**
     * Every field here is 0, so any two are equal. Using two of them as case labels in one switch
     * fails to compile as a duplicate. Changing a value here only reaches other classes after they
     * are recompiled, because they hold the inlined 0.
     */
    public final static int abc_fade_in = 0;
    public final static int abc_fade_out = 0;
    public final static int abc_grow_fade_in_from_bottom = 0;
    public final static int abc_popup_enter = 0;
    public final static int abc_popup_exit = 0;
    public final static int abc_shrink_fade_out_from_bottom = 0;
    public final static int abc_slide_in_bottom = 0;
    public final static int abc_slide_in_top = 0;
    public final static int abc_slide_out_bottom = 0;
    public final static int abc_slide_out_top = 0;
    public final static int abc_tooltip_enter = 0;
    public final static int abc_tooltip_exit = 0;
    public final static int btn_checkbox_to_checked_box_inner_merged_animation = 0;
    public final static int btn_checkbox_to_checked_box_outer_merged_animation = 0;
    public final static int btn_checkbox_to_checked_icon_null_animation = 0;
    public final static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0;
    public final static int btn_checkbox_to_unchecked_check_path_merged_animation = 0;
    public final static int btn_checkbox_to_unchecked_icon_null_animation = 0;
    public final static int btn_radio_to_off_mtrl_dot_group_animation = 0;
    public final static int btn_radio_to_off_mtrl_ring_outer_animation = 0;
    public final static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0;
    public final static int btn_radio_to_on_mtrl_dot_group_animation = 0;
    public final static int btn_radio_to_on_mtrl_ring_outer_animation = 0;
    public final static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0;
    public final static int design_bottom_sheet_slide_in = 0;
    public final static int design_bottom_sheet_slide_out = 0;
    public final static int design_snackbar_in = 0;
    public final static int design_snackbar_out = 0;
    public final static int fragment_fast_out_extra_slow_in = 0;
    public final static int mtrl_bottom_sheet_slide_in = 0;
    public final static int mtrl_bottom_sheet_slide_out = 0;
    public final static int mtrl_card_lowers_interpolator = 0;

    static {
        // Runs once, on the first initialization of this class. Naming R$anim.class inside its own
        // initializer does not start initialization again, because the JVM lets the initializing
        // thread go on.
        StringTable.register(R$anim.class, 62);
    }
}
