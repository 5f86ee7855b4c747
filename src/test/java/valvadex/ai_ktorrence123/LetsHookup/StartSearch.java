/*
 * Starts the app as Android's launcher would and prints its screen, for SearchTest and for its own
 * showScreen test. start() reads the manifest and takes the first activity whose intent filter has
 * both MAIN and LAUNCHER. It builds that activity through Robolectric with a full setup; screen()
 * then reaches the layout that holds the components.
 */
package valvadex.ai_ktorrence123.LetsHookup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.manifest.ActivityData;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.manifest.IntentFilterData;

/**
 * The start: launches the app's launcher activity as Android's launcher does, and prints what the
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSearch
{
  /**
   * Starts the activity that the app's manifest names as its launcher, with the launcher's intent.
   */
  static Search start() throws ClassNotFoundException
  {
    // The path is relative, so the tests must run with the module directory as the working
    // directory.
    AndroidManifest manifest = new AndroidManifest(Paths.get("src/main/AndroidManifest.xml"), null, null);
    for (ActivityData activity : manifest.getActivityDatas().values()) {
      for (IntentFilterData filter : activity.getIntentFilters()) {
        // The action and the category must both be in one filter; an activity with MAIN in one
        // filter and LAUNCHER in another does not match.
        if (filter.getActions().contains(Intent.ACTION_MAIN) && filter.getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
          Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
              .setClassName(manifest.getPackageName(), activity.getName());
          // setup() runs the activity through create, start and resume, so Form.onCreate has run
          // before the Search is returned.
          return (Search) Robolectric.buildActivity(Class.forName(activity.getName()).asSubclass(Activity.class), launch).setup().get();
        }
      }
    }
    throw new AssertionError("the manifest names no launcher activity");
  }

  /**
   * The views that the screen shows, one under another.
   */
  static ViewGroup screen(Search search)
  {
    // android.R.id.content holds what setContentView set, so its first child is the form's
    // LinearLayout.
    return (ViewGroup) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
  }

  @Test
  public void showScreen() throws Exception
  {
    Search search = start();
    System.out.println("Screen: " + search.getTitle());
    ViewGroup screen = screen(search);
    for (int i = 0; i < screen.getChildCount(); i++) {
      View view = screen.getChildAt(i);
      int height = view.getLayoutParams().height;
      // WRAP_CONTENT prints as automatic; any other height prints as its pixel value.
      System.out.println("  " + view.getClass().getSimpleName() + " url=" + ((WebView) view).getUrl()
          + " height=" + (height == ViewGroup.LayoutParams.WRAP_CONTENT ? "automatic" : height));
    }
  }
}
