/*
 * Declares named int constants laid out like an Android R.integer resource class, each set to 0,
 * plus a static block that passes this class to StringTable.register. No method here reads the
 * constants. Code elsewhere refers to them by name, and javac copies their value into that code at
 * compile time. The static block's call is the only behavior, and it runs once, when the JVM
 * initialises the class.
 */
package hu.elvilix.erste.mobilapp;

import app.proxy.StringTable;

/**
 * Final, so it cannot be subclassed; it carries no instance state, only constants and the
 * registration block.
 */
public final class R$integer {
   /**
    * Every field below is a constant variable initialised to 0, so javac inlines the 0 into any
    * reading code; such reads do not load or initialise this class, so they never trigger the
    * static block.
    */
   public static final int abc_config_activityDefaultDur = 0;
   public static final int abc_config_activityShortDur = 0;
   public static final int app_bar_elevation_anim_duration = 0;
   public static final int bottom_sheet_slide_duration = 0;
   public static final int cancel_button_image_alpha = 0;
   public static final int config_tooltipAnimTime = 0;
   public static final int design_snackbar_text_max_lines = 0;
   public static final int design_tab_indicator_anim_duration_ms = 0;
   public static final int google_play_services_version = 0;
   public static final int hide_password_duration = 0;
   public static final int m3_btn_anim_delay_ms = 0;
   public static final int m3_btn_anim_duration_ms = 0;
   public static final int m3_card_anim_delay_ms = 0;
   public static final int m3_card_anim_duration_ms = 0;
   public static final int m3_chip_anim_duration = 0;
   public static final int m3_sys_motion_duration_100 = 0;
   public static final int m3_sys_motion_duration_1000 = 0;
   public static final int m3_sys_motion_duration_150 = 0;
   public static final int m3_sys_motion_duration_200 = 0;
   public static final int m3_sys_motion_duration_250 = 0;
   public static final int m3_sys_motion_duration_300 = 0;
   public static final int m3_sys_motion_duration_350 = 0;
   public static final int m3_sys_motion_duration_400 = 0;
   public static final int m3_sys_motion_duration_450 = 0;
   public static final int m3_sys_motion_duration_50 = 0;
   public static final int m3_sys_motion_duration_500 = 0;
   public static final int m3_sys_motion_duration_550 = 0;
   public static final int m3_sys_motion_duration_600 = 0;
   public static final int m3_sys_motion_duration_700 = 0;
   public static final int m3_sys_motion_duration_800 = 0;
   public static final int m3_sys_motion_duration_900 = 0;
   public static final int m3_sys_motion_path = 0;
   public static final int material_motion_duration_long_1 = 0;
   public static final int material_motion_duration_long_2 = 0;
   public static final int material_motion_duration_medium_1 = 0;
   public static final int material_motion_duration_medium_2 = 0;
   public static final int material_motion_duration_short_1 = 0;
   public static final int material_motion_duration_short_2 = 0;
   public static final int material_motion_path = 0;
   public static final int mtrl_badge_max_character_count = 0;
   public static final int mtrl_btn_anim_delay_ms = 0;
   public static final int mtrl_btn_anim_duration_ms = 0;
   public static final int mtrl_calendar_header_orientation = 0;
   public static final int mtrl_calendar_selection_text_lines = 0;
   public static final int mtrl_calendar_year_selector_span = 0;
   public static final int mtrl_card_anim_delay_ms = 0;
   public static final int mtrl_card_anim_duration_ms = 0;
   public static final int mtrl_chip_anim_duration = 0;
   public static final int mtrl_tab_indicator_anim_duration_ms = 0;
   /**
    * These three, like every field here, hold the same value 0, so an equality check cannot tell
    * them apart and a switch cannot use more than one of them as a case label.
    */
   public static final int mtrl_view_gone = 0;
   public static final int mtrl_view_invisible = 0;
   public static final int mtrl_view_visible = 0;
   public static final int show_password_duration = 0;
   public static final int status_bar_notification_info_maxnum = 0;

   static {
      // Runs once on class initialisation, passing the class object and the fixed number 53 to
      // StringTable.register.
      StringTable.register(R$integer.class, 53);
   }
}
