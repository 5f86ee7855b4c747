/* Stand-in for App Inventor's component runtime RetValManager: what the Search screen and the other stand-ins call. */
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager
{
  /**
   * Hands an error on to where the companion would read it: here, Android's log.
   */
  public static void sendError(String error)
  {
    Log.e("RetValManager", error);
  }
}
