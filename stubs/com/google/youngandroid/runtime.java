/* Stand-in for App Inventor's Scheme runtime module com.google.youngandroid.runtime: what the Search screen calls. */
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.mapping.Procedure;
import kawa.standard.Scheme;

/**
 * The runtime module that a screen loads with require. It reaches the active form through the
 * form's own procedures; the form's own name stands for the form.
 */
public class runtime implements Runnable
{
  /** Not false only in the live companion (the REPL); false in a packaged app. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;

  /**
   * The module body: this stand-in has nothing to define.
   */
  @Override
  public void run()
  {
  }

  /**
   * Called once a screen's components are queued or added: this stand-in keeps no state to set up.
   */
  public static void initRuntime()
  {
  }

  /**
   * Sets the property of the named component to the value coerced to the type: text gives a
   * string, and a number takes the setter's own number type.
   */
  public static Object setAndCoerceProperty$Ex(Object componentName, Object property, Object value, Object type)
    throws Throwable
  {
    // Only text is coerced here; App Inventor's runtime coerces every property type.
    Object coerced = "text".equals(type.toString()) ? String.valueOf(value) : value;
    return ((Procedure) GetNamedPart.getNamedPart.apply2(lookupComponent(componentName), property)).apply1(coerced);
  }

  /**
   * Makes a component of the type in the named container, binds it in the form environment under
   * its name, and runs its init thunk where there is one.
   */
  public static Object addComponentWithinRepl(Object containerName, Object type, Object componentName, Object initThunk)
    throws Throwable
  {
    Object component = Invoke.make.apply2(type, lookupComponent(containerName));
    formProcedure("addToFormEnvironmentProc").apply2(componentName, component);
    if (initThunk != Boolean.FALSE) {
      Scheme.applyToArgs.apply1(initThunk);
    }
    return component;
  }

  private static Object lookupComponent(Object name) throws Throwable
  {
    Form form = Form.getActiveForm();
    return name == SlotGet.field.apply2(form, "formNameSymbol") ? form : formProcedure("lookupInFormEnvironmentProc").apply1(name);
  }

  private static Procedure formProcedure(String field) throws Throwable
  {
    return (Procedure) SlotGet.field.apply2(Form.getActiveForm(), field);
  }
}
