/* Stand-in for App Inventor's component runtime Component: what the Search screen and the other stand-ins call. */
package com.google.appinventor.components.runtime;

/**
 * A component on a screen.
 */
public interface Component
{
}
