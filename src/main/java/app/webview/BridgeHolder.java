/*
 * Holds one shared, lazily created instance whose public activity and Analytics bridge fields
 * other code sets and reads; getInstance builds it on first use with double-checked locking on the
 * class.
 */
package app.webview;

import checks.Analytics;

import hu.elvilix.erste.mobilapp.MainActivity;

public final class BridgeHolder {
    
    public static BridgeHolder INSTANCE = null;
    public MainActivity activity;
    public Analytics bridge;
    
  public static BridgeHolder getInstance() {
      if (INSTANCE == null) {
          synchronized(BridgeHolder.class) {
              if( INSTANCE == null ) {
                  INSTANCE = new BridgeHolder();
              }
          }
      } 
      return INSTANCE;
  }
}
