/* Stand-in for Kawa's gnu.expr.ModuleBody: what the Search screen and the other stand-ins call. */
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

/**
 * Runs the module's procedures. A module overrides the arities it has cases for; the rest hand on
 * to applyN, which reports a wrong argument count unless the module overrides it too.
 */
public abstract class ModuleBody
{
  /** What a match gives when the module has no case for this many arguments. */
  static final int NO_MATCH_WRONG_COUNT = 0xfff10000;

  public Object apply0(ModuleMethod proc) throws Throwable
  {
    return applyN(proc, new Object[0]);
  }

  public Object apply1(ModuleMethod proc, Object value1) throws Throwable
  {
    return applyN(proc, new Object[] { value1 });
  }

  public Object apply2(ModuleMethod proc, Object value1, Object value2) throws Throwable
  {
    return applyN(proc, new Object[] { value1, value2 });
  }

  public Object apply4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4)
    throws Throwable
  {
    return applyN(proc, new Object[] { value1, value2, value3, value4 });
  }

  public Object applyN(ModuleMethod proc, Object[] args) throws Throwable
  {
    throw new IllegalArgumentException("wrong number of arguments (" + args.length + ") to '" + proc
        + "', which takes " + (proc.numArgs & 0xfff) + " to " + (proc.numArgs >> 12));
  }

  public int match0(ModuleMethod proc, CallContext context)
  {
    return NO_MATCH_WRONG_COUNT;
  }

  public int match1(ModuleMethod proc, Object value1, CallContext context)
  {
    return NO_MATCH_WRONG_COUNT;
  }

  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context)
  {
    return NO_MATCH_WRONG_COUNT;
  }

  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context)
  {
    return NO_MATCH_WRONG_COUNT;
  }

  /**
   * Puts back the consumer saved before a module body ran, then rethrows what the body threw.
   */
  public static void runCleanup(CallContext context, Throwable failure, Consumer saved)
  {
    context.consumer = saved;
    if (failure instanceof RuntimeException) {
      throw (RuntimeException) failure;
    }
    if (failure instanceof Error) {
      throw (Error) failure;
    }
    if (failure != null) {
      throw new RuntimeException(failure);
    }
  }
}
