/* Stand-in for Kawa's gnu.expr.Language: what the Search screen and the other stand-ins call. */
package gnu.expr;

public class Language
{
  private static Language defaults;

  /** Makes the language the one that code runs in. */
  public static void setDefaults(Language language)
  {
    defaults = language;
  }
}
