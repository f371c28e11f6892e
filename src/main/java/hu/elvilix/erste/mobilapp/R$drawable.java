/*
 * Declares one public static final int per drawable-style name, with every value set to 0, and
 * registers the class with StringTable under the number 1 during class initialization. The fields
 * are compile-time constants, so a reference such as R$drawable.spinner in another class compiles
 * straight to 0. Such a reference neither touches this class at run time nor causes its static
 * block to run. Registration happens only when something initializes the class directly, for
 * example Class.forName with initialization or reflective field access.
 */
package hu.elvilix.erste.mobilapp;

import app.proxy.StringTable;

/**
 * Marked final and given only static members. The implicit constructor is still public, and
 * calling it would initialize the class and so run the registration.
 */
public final class R$drawable {
    /**
     * All fields from here to the end hold the same value, 0, so equality checks between them are
     * always true. Putting any two in one switch as case labels is a compile-time duplicate-label
     * error. Other classes inline the 0, so editing a value here has no effect on them until they
     * are recompiled.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 0;
    public final static int abc_action_bar_item_background_material = 0;
    public final static int abc_btn_borderless_material = 0;
    public final static int abc_btn_check_material = 0;
    public final static int abc_btn_check_material_anim = 0;
    /**
     * Fields that share a prefix and differ only in a numeric suffix, like the _000 and _015 pair
     * here, are separate constants. Both still equal 0.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 0;
    public final static int abc_btn_check_to_on_mtrl_015 = 0;
    public final static int abc_btn_colored_material = 0;
    public final static int abc_btn_default_mtrl_shape = 0;
    public final static int abc_btn_radio_material = 0;
    public final static int abc_btn_radio_material_anim = 0;
    public final static int abc_btn_radio_to_on_mtrl_000 = 0;
    public final static int abc_btn_radio_to_on_mtrl_015 = 0;
    /**
     * The five-digit suffixes are only part of each identifier. Nothing in the class treats the
     * digits as numbers.
     */
    public final static int abc_btn_switch_to_on_mtrl_00001 = 0;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 0;
    public final static int abc_cab_background_internal_bg = 0;
    public final static int abc_cab_background_top_material = 0;
    public final static int abc_cab_background_top_mtrl_alpha = 0;
    public final static int abc_control_background_material = 0;
    public final static int abc_dialog_material_background = 0;
    public final static int abc_edit_text_material = 0;
    public final static int abc_ic_ab_back_material = 0;
    public final static int abc_ic_arrow_drop_right_black_24dp = 0;
    public final static int abc_ic_clear_material = 0;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 0;
    public final static int abc_ic_go_search_api_material = 0;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 0;
    public final static int abc_ic_menu_cut_mtrl_alpha = 0;
    public final static int abc_ic_menu_overflow_material = 0;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 0;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 0;
    public final static int abc_ic_menu_share_mtrl_alpha = 0;
    public final static int abc_ic_search_api_material = 0;
    public final static int abc_ic_voice_search_api_material = 0;
    public final static int abc_item_background_holo_dark = 0;
    public final static int abc_item_background_holo_light = 0;
    public final static int abc_list_divider_material = 0;
    public final static int abc_list_divider_mtrl_alpha = 0;
    public final static int abc_list_focused_holo = 0;
    public final static int abc_list_longpressed_holo = 0;
    public final static int abc_list_pressed_holo_dark = 0;
    public final static int abc_list_pressed_holo_light = 0;
    public final static int abc_list_selector_background_transition_holo_dark = 0;
    public final static int abc_list_selector_background_transition_holo_light = 0;
    public final static int abc_list_selector_disabled_holo_dark = 0;
    public final static int abc_list_selector_disabled_holo_light = 0;
    public final static int abc_list_selector_holo_dark = 0;
    public final static int abc_list_selector_holo_light = 0;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 0;
    public final static int abc_popup_background_mtrl_mult = 0;
    public final static int abc_ratingbar_indicator_material = 0;
    public final static int abc_ratingbar_material = 0;
    public final static int abc_ratingbar_small_material = 0;
    public final static int abc_scrubber_control_off_mtrl_alpha = 0;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 0;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 0;
    public final static int abc_scrubber_primary_mtrl_alpha = 0;
    public final static int abc_scrubber_track_mtrl_alpha = 0;
    public final static int abc_seekbar_thumb_material = 0;
    public final static int abc_seekbar_tick_mark_material = 0;
    public final static int abc_seekbar_track_material = 0;
    public final static int abc_spinner_mtrl_am_alpha = 0;
    public final static int abc_spinner_textfield_background_material = 0;
    public final static int abc_star_black_48dp = 0;
    public final static int abc_star_half_black_48dp = 0;
    public final static int abc_switch_thumb_material = 0;
    public final static int abc_switch_track_mtrl_alpha = 0;
    public final static int abc_tab_indicator_material = 0;
    public final static int abc_tab_indicator_mtrl_alpha = 0;
    public final static int abc_text_cursor_material = 0;
    public final static int abc_text_select_handle_left_mtrl = 0;
    public final static int abc_text_select_handle_middle_mtrl = 0;
    public final static int abc_text_select_handle_right_mtrl = 0;
    public final static int abc_textfield_activated_mtrl_alpha = 0;
    public final static int abc_textfield_default_mtrl_alpha = 0;
    public final static int abc_textfield_search_activated_mtrl_alpha = 0;
    public final static int abc_textfield_search_default_mtrl_alpha = 0;
    public final static int abc_textfield_search_material = 0;
    public final static int abc_vector_test = 0;
    public final static int arrow_left = 0;
    public final static int avd_hide_password = 0;
    public final static int avd_show_password = 0;
    public final static int btn_checkbox_checked_mtrl = 0;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0;
    public final static int btn_checkbox_unchecked_mtrl = 0;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0;
    public final static int btn_radio_off_mtrl = 0;
    public final static int btn_radio_off_to_on_mtrl_animation = 0;
    public final static int btn_radio_on_mtrl = 0;
    public final static int btn_radio_on_to_off_mtrl_animation = 0;
    public final static int check_icon = 0;
    public final static int close_icon = 0;
    public final static int common_full_open_on_phone = 0;
    /**
     * Each field in this long run of common_google_signin names is an ordinary 0 constant. The
     * class links them to no other code.
     */
    public final static int common_google_signin_btn_icon_dark = 0;
    public final static int common_google_signin_btn_icon_dark_focused = 0;
    public final static int common_google_signin_btn_icon_dark_normal = 0;
    public final static int common_google_signin_btn_icon_dark_normal_background = 0;
    public final static int common_google_signin_btn_icon_disabled = 0;
    public final static int common_google_signin_btn_icon_light = 0;
    public final static int common_google_signin_btn_icon_light_focused = 0;
    public final static int common_google_signin_btn_icon_light_normal = 0;
    public final static int common_google_signin_btn_icon_light_normal_background = 0;
    public final static int common_google_signin_btn_text_dark = 0;
    public final static int common_google_signin_btn_text_dark_focused = 0;
    public final static int common_google_signin_btn_text_dark_normal = 0;
    public final static int common_google_signin_btn_text_dark_normal_background = 0;
    public final static int common_google_signin_btn_text_disabled = 0;
    public final static int common_google_signin_btn_text_light = 0;
    public final static int common_google_signin_btn_text_light_focused = 0;
    public final static int common_google_signin_btn_text_light_normal = 0;
    public final static int common_google_signin_btn_text_light_normal_background = 0;
    public final static int design_fab_background = 0;
    public final static int design_ic_visibility = 0;
    public final static int design_ic_visibility_off = 0;
    public final static int design_password_eye = 0;
    public final static int design_snackbar_background = 0;
    public final static int dialogbackground = 0;
    public final static int dialogbuttonleftbackground = 0;
    public final static int dialogbuttonrightbackground = 0;
    public final static int dialogfooterbackground = 0;
    public final static int dialogtitlebackground = 0;
    /**
     * These three names are declared exactly like their neighbours and carry the same value, 0.
     */
    public final static int erste_appicon_foreground = 0;
    public final static int erste_icon = 0;
    public final static int erste_splash = 0;
    public final static int favicon = 0;
    public final static int fingerprint_dialog_error = 0;
    public final static int fingerprint_dialog_fp_icon = 0;
    public final static int googleg_disabled_color_18 = 0;
    public final static int googleg_standard_color_18 = 0;
    public final static int ic_call_answer = 0;
    public final static int ic_call_answer_low = 0;
    public final static int ic_call_answer_video = 0;
    public final static int ic_call_answer_video_low = 0;
    public final static int ic_call_decline = 0;
    public final static int ic_call_decline_low = 0;
    public final static int ic_clock_black_24dp = 0;
    public final static int ic_keyboard_black_24dp = 0;
    public final static int ic_m3_chip_check = 0;
    public final static int ic_m3_chip_checked_circle = 0;
    public final static int ic_m3_chip_close = 0;
    public final static int ic_mtrl_checked_circle = 0;
    public final static int ic_mtrl_chip_checked_black = 0;
    public final static int ic_mtrl_chip_checked_circle = 0;
    public final static int ic_mtrl_chip_close_circle = 0;
    public final static int imagebutton_bg = 0;
    public final static int m3_appbar_background = 0;
    public final static int m3_popupmenu_background_overlay = 0;
    public final static int m3_radiobutton_ripple = 0;
    public final static int m3_selection_control_ripple = 0;
    public final static int m3_tabs_background = 0;
    public final static int m3_tabs_line_indicator = 0;
    public final static int m3_tabs_rounded_line_indicator = 0;
    public final static int m3_tabs_transparent_background = 0;
    public final static int material_cursor_drawable = 0;
    public final static int material_ic_calendar_black_24dp = 0;
    public final static int material_ic_clear_black_24dp = 0;
    public final static int material_ic_edit_black_24dp = 0;
    public final static int material_ic_keyboard_arrow_left_black_24dp = 0;
    public final static int material_ic_keyboard_arrow_next_black_24dp = 0;
    public final static int material_ic_keyboard_arrow_previous_black_24dp = 0;
    public final static int material_ic_keyboard_arrow_right_black_24dp = 0;
    public final static int material_ic_menu_arrow_down_black_24dp = 0;
    public final static int material_ic_menu_arrow_up_black_24dp = 0;
    public final static int mtrl_dialog_background = 0;
    public final static int mtrl_dropdown_arrow = 0;
    public final static int mtrl_ic_arrow_drop_down = 0;
    public final static int mtrl_ic_arrow_drop_up = 0;
    public final static int mtrl_ic_cancel = 0;
    public final static int mtrl_ic_error = 0;
    public final static int mtrl_navigation_bar_item_background = 0;
    public final static int mtrl_popupmenu_background = 0;
    public final static int mtrl_popupmenu_background_overlay = 0;
    public final static int mtrl_tabs_default_indicator = 0;
    public final static int navigation_empty_icon = 0;
    public final static int nfc_logo = 0;
    public final static int notification_action_background = 0;
    public final static int notification_bg = 0;
    public final static int notification_bg_low = 0;
    public final static int notification_bg_low_normal = 0;
    public final static int notification_bg_low_pressed = 0;
    public final static int notification_bg_normal = 0;
    public final static int notification_bg_normal_pressed = 0;
    public final static int notification_icon_background = 0;
    public final static int notification_template_icon_bg = 0;
    public final static int notification_template_icon_low_bg = 0;
    public final static int notification_tile_bg = 0;
    public final static int notify_panel_notification_icon_bg = 0;
    public final static int scrollbar_thumb = 0;
    public final static int spinner = 0;
    /**
     * The test_ prefix does not change how these fields are declared or initialized. They are 0
     * and public like every other field.
     */
    public final static int test_custom_background = 0;
    public final static int test_level_drawable = 0;
    public final static int tooltip_frame_dark = 0;
    public final static int tooltip_frame_light = 0;

    static {
        // Passes 1, whereas the sibling classes pass 62, 34, 55 and 353, so each class registers
        // with its own number. The call runs once, when this class is initialized, and naming
        // R$drawable.class from inside its own initializer does not restart initialization.
        StringTable.register(R$drawable.class, 1);
    }
}
