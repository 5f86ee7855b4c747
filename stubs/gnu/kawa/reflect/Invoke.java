/* Stand-in for Kawa's gnu.kawa.reflect.Invoke: what the Search screen and the other stand-ins call. */
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public class Invoke
{
  /**
   * (make type arg ...): constructs the class named by the type with the rest of the arguments.
   */
  public static final Procedure make = new Procedure()
  {
    @Override
    public Object applyN(Object[] args) throws Throwable
    {
      Object[] initArgs = Arrays.copyOfRange(args, 1, args.length);
      // Picks by argument count only; Kawa's make also weighs argument types.
      for (Constructor<?> constructor : Class.forName(args[0].toString()).getConstructors()) {
        if (constructor.getParameterCount() == initArgs.length) {
          try
          {
            return constructor.newInstance(initArgs);
          }
          catch (InvocationTargetException thrown)
          {
            throw thrown.getCause();
          }
        }
      }
      throw new NoSuchMethodException(args[0] + " with " + initArgs.length + " arguments");
    }
  };
}
