/* Stand-in for Kawa's gnu.mapping.CallContext: what the Search screen and the other stand-ins call. */
package gnu.mapping;

import gnu.lists.Consumer;

/**
 * Per-thread call state: where values are written, and the arguments that a match stored.
 */
public class CallContext
{
  private static final ThreadLocal<CallContext> current = ThreadLocal.withInitial(CallContext::new);

  public Consumer consumer;
  public Object value1;
  public Object value2;
  public Object value3;
  public Object value4;
  public Procedure proc;
  public int pc;

  public static CallContext getInstance()
  {
    return current.get();
  }
}
