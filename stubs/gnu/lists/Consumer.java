/* Stand-in for Kawa's gnu.lists.Consumer: what the Search screen and the other stand-ins call. */
package gnu.lists;

/**
 * Where a procedure writes the values it gives.
 */
public interface Consumer
{
  void writeObject(Object value);
}
