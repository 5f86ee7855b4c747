/* Stand-in for Kawa's kawa.standard.require: what the Search screen and the other stand-ins call. */
package kawa.standard;

import gnu.expr.ModuleInfo;

public class require
{
  /**
   * The one instance of the named module class.
   */
  public static Object find(String className) throws ReflectiveOperationException
  {
    return ModuleInfo.find(className);
  }
}
