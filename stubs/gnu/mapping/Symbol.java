/* Stand-in for Kawa's gnu.mapping.Symbol: what the Search screen and the other stand-ins call. */
package gnu.mapping;

public abstract class Symbol
{
  private final String name;

  protected Symbol(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  @Override
  public String toString()
  {
    return name;
  }
}
