/*
 * Declares named int constants laid out like an Android R.interpolator resource class, each set to
 * 0 and inlined wherever read, and hands the class to StringTable.register on initialisation.
 */
package hu.elvilix.erste.mobilapp;

import app.proxy.StringTable;

public final class R$interpolator {
   public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0;
   public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0;
   public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0;
   public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0;
   public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 0;
   public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 0;
   public static final int fast_out_slow_in = 0;
   public static final int mtrl_fast_out_linear_in = 0;
   public static final int mtrl_fast_out_slow_in = 0;
   public static final int mtrl_linear = 0;
   public static final int mtrl_linear_out_slow_in = 0;

   static {
      // Passes 93 where the integer class passes 53, and runs only on class initialisation, which
      // constant reads alone do not cause.
      StringTable.register(R$interpolator.class, 93);
   }
}
