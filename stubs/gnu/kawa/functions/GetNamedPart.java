/* Stand-in for Kawa's gnu.kawa.functions.GetNamedPart: what the Search screen and the other stand-ins call. */
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetNamedPart
{
  /**
   * Applied to an object and a name, gives the procedure that calls the object's public method of
   * that name with as many arguments as it is given. A number argument takes the method's own
   * number type.
   */
  public static final Procedure getNamedPart = new Procedure()
  {
    @Override
    public Object applyN(Object[] part)
    {
      Object target = part[0];
      String name = part[1].toString();
      return new Procedure()
      {
        @Override
        public Object applyN(Object[] args) throws Throwable
        {
          // Finds only a public method with this many arguments; Kawa's GetNamedPart also resolves
          // fields and classes.
          for (Method method : target.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(name) && types.length == args.length) {
              Object[] actual = new Object[args.length];
              for (int i = 0; i < args.length; i++) {
                actual[i] = toType(args[i], types[i]);
              }
              try
              {
                return method.invoke(target, actual);
              }
              catch (InvocationTargetException thrown)
              {
                throw thrown.getCause();
              }
            }
          }
          throw new NoSuchMethodException(target.getClass().getName() + "." + name);
        }
      };
    }
  };

  static Object toType(Object value, Class<?> type)
  {
    if (value instanceof Number) {
      Number number = (Number) value;
      return type == int.class ? number.intValue() : type == double.class ? number.doubleValue() : value;
    }
    return value;
  }
}
