/* Stand-in for Kawa's gnu.lists.VoidConsumer: what the Search screen and the other stand-ins call. */
package gnu.lists;

/**
 * A consumer that throws away what is written to it.
 */
public class VoidConsumer implements Consumer
{
  public static final VoidConsumer instance = new VoidConsumer();

  @Override
  public void writeObject(Object value)
  {
  }
}
