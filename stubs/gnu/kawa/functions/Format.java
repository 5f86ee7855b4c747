/* Stand-in for Kawa's gnu.kawa.functions.Format: what the Search screen and the other stand-ins call. */
package gnu.kawa.functions;

public class Format
{
  /**
   * Fills each ~A of the format with the next argument, taken from args[start] on.
   */
  public static String formatToString(int start, String format, Object[] args)
  {
    // Only ~A is handled; Kawa's format knows every directive.
    String[] pieces = format.split("~A", -1);
    StringBuilder out = new StringBuilder(pieces[0]);
    for (int i = 1; i < pieces.length; i++) {
      out.append(args[start + i - 1]).append(pieces[i]);
    }
    return out.toString();
  }
}
