/* Stand-in for App Inventor's component runtime EventDispatcher: what the Search screen and the other stand-ins call. */
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps which events each form handles, and hands a component's events to its form.
 */
public class EventDispatcher
{
  /** For each form, the (component name, event name) pairs that it handles. */
  private static final Map<Form, Set<List<String>>> delegations = new HashMap<>();

  private static Set<List<String>> delegations(Form form)
  {
    return delegations.computeIfAbsent(form, key -> new HashSet<>());
  }

  public static void registerEventForDelegation(Form form, String componentName, String eventName)
  {
    delegations(form).add(Arrays.asList(componentName, eventName));
  }

  public static void unregisterEventForDelegation(Form form, String componentName, String eventName)
  {
    delegations(form).remove(Arrays.asList(componentName, eventName));
  }

  /**
   * Fires an event of a component: the form is offered each name under which it handles that
   * event, and runs the handler of the name bound to this component. True when a handler ran.
   */
  public static boolean dispatchEvent(Form form, Component component, String eventName, Object... args)
  {
    boolean handled = false;
    for (List<String> delegation : new ArrayList<>(delegations(form))) {
      if (delegation.get(1).equals(eventName)) {
        handled |= form.dispatchEvent(component, delegation.get(0), eventName, args);
      }
    }
    return handled;
  }

  public static String makeFullEventName(String componentName, String eventName)
  {
    return componentName + "$" + eventName;
  }
}
