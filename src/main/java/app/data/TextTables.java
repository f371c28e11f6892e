/*
 * Four fixed string tables filled at class load from the consecutive StringTable ids 9230 to 9310,
 * plus a describe method that feeds two of them to StringArrays.join.
 */
package app.data;

import app.proxy.StringTable;

public abstract class TextTables {
  /**
   * Thirty entries, ids 9230 through 9259; index i holds id 9230 + i, so index 5 is id 9235.
   */
  public static final String[] TABLE_FIRST = {
  StringTable.get(9230),
  StringTable.get(9231),
  StringTable.get(9232),
  StringTable.get(9233),
  StringTable.get(9234),
  StringTable.get(9235),
  StringTable.get(9236),
  StringTable.get(9237),
  StringTable.get(9238),
  StringTable.get(9239),
  StringTable.get(9240),
  StringTable.get(9241),
  StringTable.get(9242),
  StringTable.get(9243),
  StringTable.get(9244),
  StringTable.get(9245),
  StringTable.get(9246),
  StringTable.get(9247),
  StringTable.get(9248),
  StringTable.get(9249),
  StringTable.get(9250),
  StringTable.get(9251),
  StringTable.get(9252),
  StringTable.get(9253),
  StringTable.get(9254),
  StringTable.get(9255),
  StringTable.get(9256),
  StringTable.get(9257),
  StringTable.get(9258),
  StringTable.get(9259),
  };

  /**
   * A single entry, id 9260, which sits between the first and third runs.
   */
  public static final String[] TABLE_SECOND = {
      StringTable.get(9260),
  };

  /**
   * Thirty entries, ids 9261 through 9290; index i holds id 9261 + i.
   */
  public static final String[] TABLE_THIRD = {
  StringTable.get(9261),
  StringTable.get(9262),
  StringTable.get(9263),
  StringTable.get(9264),
  StringTable.get(9265),
  StringTable.get(9266),
  StringTable.get(9267),
  StringTable.get(9268),
  StringTable.get(9269),
  StringTable.get(9270),
  StringTable.get(9271),
  StringTable.get(9272),
  StringTable.get(9273),
  StringTable.get(9274),
  StringTable.get(9275),
  StringTable.get(9276),
  StringTable.get(9277),
  StringTable.get(9278),
  StringTable.get(9279),
  StringTable.get(9280),
  StringTable.get(9281),
  StringTable.get(9282),
  StringTable.get(9283),
  StringTable.get(9284),
  StringTable.get(9285),
  StringTable.get(9286),
  StringTable.get(9287),
  StringTable.get(9288),
  StringTable.get(9289),
  StringTable.get(9290),
  };

  /**
   * Twenty entries, ids 9291 through 9310, so index 19 is id 9310.
   */
  public static final String[] TABLE_FOURTH = {
  StringTable.get(9291),
  StringTable.get(9292),
  StringTable.get(9293),
  StringTable.get(9294),
  StringTable.get(9295),
  StringTable.get(9296),
  StringTable.get(9297),
  StringTable.get(9298),
  StringTable.get(9299),
  StringTable.get(9300),
  StringTable.get(9301),
  StringTable.get(9302),
  StringTable.get(9303),
  StringTable.get(9304),
  StringTable.get(9305),
  StringTable.get(9306),
  StringTable.get(9307),
  StringTable.get(9308),
  StringTable.get(9309),
  StringTable.get(9310),
  };

  public static String describe() {
    // Passes TABLE_THIRD first and TABLE_FIRST last to StringArrays.join, with the string at id
    // 9311 between them, and returns its result unchanged; TABLE_SECOND and TABLE_FOURTH take no
    // part here.
    return StringArrays.join(TABLE_THIRD, StringTable.get(9311), TABLE_FIRST);
  }
}
