/* Stand-in for Kawa's gnu.mapping.Values: what the Search screen and the other stand-ins call. */
package gnu.mapping;

import gnu.lists.Consumer;

public class Values
{
  /** No value at all, as a void procedure returns. */
  public static final Values empty = new Values();

  public static void writeValues(Object value, Consumer out)
  {
    if (value != empty) {
      out.writeObject(value);
    }
  }
}
