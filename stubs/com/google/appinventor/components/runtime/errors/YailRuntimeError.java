/* Stand-in for App Inventor's component runtime YailRuntimeError: what the Search screen and the other stand-ins call. */
package com.google.appinventor.components.runtime.errors;

/**
 * A runtime error of a given type, which titles its alert.
 */
public class YailRuntimeError extends RuntimeException
{
  private final String errorType;

  public YailRuntimeError(String message, String errorType)
  {
    super(message);
    this.errorType = errorType;
  }

  public String getErrorType()
  {
    return errorType;
  }
}
