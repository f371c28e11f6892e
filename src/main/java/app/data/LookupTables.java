/*
 * Two fixed string tables filled from StringTable at class load, so StringTable must be usable
 * before this class is first touched.
 */
package app.data;

import app.proxy.StringTable;

public abstract class LookupTables {
  /**
   * Fourteen entries from the consecutive ids 10183 through 10196, in id order.
   */
  public static final String[] FIRST_TABLE = {
  StringTable.get(10183),
  StringTable.get(10184),
  StringTable.get(10185),
  StringTable.get(10186),
  StringTable.get(10187),
  StringTable.get(10188),
  StringTable.get(10189),
  StringTable.get(10190),
  StringTable.get(10191),
  StringTable.get(10192),
  StringTable.get(10193),
  StringTable.get(10194),
  StringTable.get(10195),
  StringTable.get(10196),
  };

  /**
   * Fourteen more entries that continue the run, ids 10197 through 10210.
   */
  public static final String[] SECOND_TABLE = {
  StringTable.get(10197),
  StringTable.get(10198),
  StringTable.get(10199),
  StringTable.get(10200),
  StringTable.get(10201),
  StringTable.get(10202),
  StringTable.get(10203),
  StringTable.get(10204),
  StringTable.get(10205),
  StringTable.get(10206),
  StringTable.get(10207),
  StringTable.get(10208),
  StringTable.get(10209),
  StringTable.get(10210),
  };
}
