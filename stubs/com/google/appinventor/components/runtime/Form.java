/* Stand-in for App Inventor's component runtime Form: what the Search screen and the other stand-ins call. */
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * A screen: an activity whose components stand one under another. Properties are methods named
 * like the property.
 */
public abstract class Form extends Activity
{
  private static Form activeForm;

  /** The layout that the form's components are added to. */
  LinearLayout layout;
  private String appName;

  public static Form getActiveForm()
  {
    return activeForm;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    activeForm = this;
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
  }

  /**
   * Creates the form's components and sets their properties.
   */
  public abstract void $define();

  /**
   * Runs the handler of an event that the form registered. True when it ran.
   */
  public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  /**
   * Calls the component's Initialize() where it has one.
   */
  public void callInitialize(Object component) throws ReflectiveOperationException
  {
    try
    {
      component.getClass().getMethod("Initialize").invoke(component);
    }
    catch (NoSuchMethodException none)
    {
    }
  }

  public void Title(String title)
  {
    setTitle(title);
  }

  public void AppName(String appName)
  {
    this.appName = appName;
  }
}
