/* Stand-in for Kawa's gnu.mapping.WrongType: what the Search screen and the other stand-ins call. */
package gnu.mapping;

/**
 * An argument of the wrong type, naming the procedure and the argument's position.
 */
public class WrongType extends RuntimeException
{
  public WrongType(ClassCastException cause, String procName, int argNo, Object value)
  {
    super("argument " + argNo + " of '" + procName + "' has the wrong type: " + value, cause);
  }
}
