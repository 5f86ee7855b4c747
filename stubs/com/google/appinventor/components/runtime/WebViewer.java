/* Stand-in for App Inventor's component runtime WebViewer: what the Search screen and the other stand-ins call. */
package com.google.appinventor.components.runtime;

import android.webkit.WebView;

/**
 * A web view on its form.
 */
public class WebViewer extends WebView implements Component
{
  private String homeUrl;

  /**
   * Unlike App Inventor's WebViewer, which wraps a WebView, this stub is the view itself.
   */
  public WebViewer(Form container)
  {
    super(container);
    container.layout.addView(this);
  }

  /**
   * Sets the height in pixels.
   */
  public void Height(int height)
  {
    getLayoutParams().height = height;
    requestLayout();
  }

  public void HomeUrl(String url)
  {
    homeUrl = url;
    loadUrl(url);
  }
}
