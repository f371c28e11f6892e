/*
 * Declares named int constants, each 0, and registers this class with StringTable under the number
 * 34 once the class is initialized. Reading a field never triggers that step, because the compiler
 * inlines each constant's 0 at the use site. Only loading the class with initialization, such as
 * through reflection, makes the register call happen.
 */
package hu.elvilix.erste.mobilapp;

import app.proxy.StringTable;

public final class R$animator {
    /**
     * Each of the constants below equals 0, so none can be told apart by value. A switch listing
     * two of them as cases will not compile, and other classes keep the old inlined value until
     * they are rebuilt.
     */
    public final static int design_appbar_state_list_animator = 0;
    public final static int design_fab_hide_motion_spec = 0;
    public final static int design_fab_show_motion_spec = 0;
    public final static int fragment_close_enter = 0;
    public final static int fragment_close_exit = 0;
    public final static int fragment_fade_enter = 0;
    public final static int fragment_fade_exit = 0;
    public final static int fragment_open_enter = 0;
    public final static int fragment_open_exit = 0;
    public final static int linear_indeterminate_line1_head_interpolator = 0;
    public final static int linear_indeterminate_line1_tail_interpolator = 0;
    public final static int linear_indeterminate_line2_head_interpolator = 0;
    public final static int linear_indeterminate_line2_tail_interpolator = 0;
    public final static int m3_btn_elevated_btn_state_list_anim = 0;
    public final static int m3_btn_state_list_anim = 0;
    public final static int m3_card_elevated_state_list_anim = 0;
    public final static int m3_card_state_list_anim = 0;
    public final static int m3_chip_state_list_anim = 0;
    public final static int m3_elevated_chip_state_list_anim = 0;
    public final static int mtrl_btn_state_list_anim = 0;
    public final static int mtrl_btn_unelevated_state_list_anim = 0;
    public final static int mtrl_card_state_list_anim = 0;
    public final static int mtrl_chip_state_list_anim = 0;
    public final static int mtrl_extended_fab_change_size_collapse_motion_spec = 0;
    public final static int mtrl_extended_fab_change_size_expand_motion_spec = 0;
    public final static int mtrl_extended_fab_hide_motion_spec = 0;
    public final static int mtrl_extended_fab_show_motion_spec = 0;
    public final static int mtrl_extended_fab_state_list_animator = 0;
    public final static int mtrl_fab_hide_motion_spec = 0;
    public final static int mtrl_fab_show_motion_spec = 0;
    public final static int mtrl_fab_transformation_sheet_collapse_spec = 0;
    public final static int mtrl_fab_transformation_sheet_expand_spec = 0;

    static {
        // Executes a single time per class loader, when this class is first initialized, and
        // passes the class object rather than any field value.
        StringTable.register(R$animator.class, 34);
    }
}
