/*
 * Robolectric tests of the Search screen, each starting it through StartSearch.start() as the
 * launcher would. They check the title and the two web viewers, and events reaching handlers bound
 * in the form environment, through EventDispatcher or directly. They also check the alert from
 * processException and the procedures that reach the screen's methods through their selectors. The
 * REPL test changes a static flag of the runtime module and puts it back in finally, so later
 * tests in the same JVM still see false.
 */
package valvadex.ai_ktorrence123.LetsHookup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;

import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;

import java.util.ArrayList;
import java.util.List;

import kawa.lib.misc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest
{
  /**
   * Symbols come from string$To$Symbol, so equal names give the same object; the assertSame checks
   * on lookups and on symbolAppend rely on that.
   */
  private static SimpleSymbol symbol(String name)
  {
    return misc.string$To$Symbol(name);
  }

  /**
   * A handler that keeps the arguments of each call, and throws the failure where there is one.
   */
  private static Procedure handler(List<Object[]> calls, RuntimeException failure)
  {
    return new Procedure()
    {
      @Override
      public Object applyN(Object[] args)
      {
        // The arguments are recorded before the throw, so a handler that fails is still counted as
        // called.
        calls.add(args);
        if (failure != null) {
          throw failure;
        }
        return null;
      }
    };
  }

  /**
   * The screen of the design: the title, and both web viewers, each bound in the form environment.
   */
  private static void assertSearchScreen(Search search)
  {
    assertEquals("Search", search.getTitle().toString());
    // screen() gives the form's vertical LinearLayout, to which each WebViewer adds itself in its
    // constructor, so child order is creation order.
    ViewGroup screen = StartSearch.screen(search);
    assertEquals(2, screen.getChildCount());
    WebView first = (WebView) screen.getChildAt(0);
    WebView second = (WebView) screen.getChildAt(1);
    assertEquals("http://www.listings.example/search.html", first.getUrl());
    // 95 is a pixel height set through WebViewer.Height; the second viewer keeps the WRAP_CONTENT
    // height that the vertical layout gave it on addView.
    assertEquals(95, first.getLayoutParams().height);
    assertEquals("http://www.listings.example/search1.html", second.getUrl());
    assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, second.getLayoutParams().height);
    assertSame(first, search.lookupInFormEnvironment(symbol("WebViewer1")));
    assertSame(second, search.lookupInFormEnvironment(symbol("WebViewer2")));
  }

  @Test
  public void startShowsTheSearchScreen() throws Exception
  {
    Search search = StartSearch.start();
    assertSearchScreen(search);
    // The public fields must hold the very views on the screen, not copies.
    assertSame(search.WebViewer1, StartSearch.screen(search).getChildAt(0));
    assertSame(search.WebViewer2, StartSearch.screen(search).getChildAt(1));
    assertSame(search, Search.Search);
  }

  @Test
  public void replStartAppliesTheDesignAtOnce() throws Exception
  {
    // The flag is a static field, so it is reset in finally; otherwise every later test would
    // start the screen in REPL mode.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    try
    {
      Search search = StartSearch.start();
      assertSearchScreen(search);
      // Nothing was queued for $define(), so the REPL thunks are the ones that ran.
      assertSame(LList.Empty, search.componentsToCreate);
      assertSame(LList.Empty, search.formDoAfterCreation);
    }
    finally
    {
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
  }

  @Test
  public void dispatchEventRunsOnlyTheHandlerOfTheComponentBoundToTheName() throws Exception
  {
    Search search = StartSearch.start();
    List<Object[]> calls = new ArrayList<>();
    // The handler is bound under WebViewer1$PageLoaded, the joined name that makeFullEventName
    // gives for this component and event.
    search.addToFormEnvironment(symbol("WebViewer1$PageLoaded"), handler(calls, null));
    // EventDispatcher only offers the form the names registered for this event name; without this
    // registration no handler would run.
    EventDispatcher.registerEventForDelegation(search, "WebViewer1", "PageLoaded");
    assertTrue(EventDispatcher.dispatchEvent(search, search.WebViewer1, "PageLoaded", "http://www.listings.example/"));
    assertArrayEquals(new Object[] { "http://www.listings.example/" }, calls.get(0));

    // A name bound to another component runs nothing.
    assertFalse(search.dispatchEvent(search.WebViewer2, "WebViewer1", "PageLoaded", new Object[0]));
    assertEquals(1, calls.size());

    // A name that is not bound unregisters the event: bound later, its handler still never runs.
    EventDispatcher.registerEventForDelegation(search, "Ghost", "Click");
    // EventDispatcher loops over a copy of the form's set, so Ghost/Click can be unregistered
    // during this very dispatch without a ConcurrentModificationException.
    assertFalse(EventDispatcher.dispatchEvent(search, search.WebViewer1, "Click"));
    search.addToFormEnvironment(symbol("Ghost"), search.WebViewer1);
    search.addToFormEnvironment(symbol("Ghost$Click"), handler(calls, null));
    // Still false: the pair has left EventDispatcher's set, so the form is never offered Ghost,
    // even though both names are now bound.
    assertFalse(EventDispatcher.dispatchEvent(search, search.WebViewer1, "Click"));
    assertEquals(1, calls.size());

    // A handler that throws gives an alert of its message, and false.
    search.addToFormEnvironment(symbol("WebViewer2$Click"), handler(calls, new IllegalStateException("listing gone")));
    // Calling the form's dispatchEvent directly needs no registration; the handler runs and
    // throws, and the failure becomes an alert instead of escaping.
    assertFalse(search.dispatchEvent(search.WebViewer2, "WebViewer2", "Click", new Object[0]));
    assertEquals("listing gone", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
  }

  @Test
  public void processExceptionAlertsAndItsButtonEndsTheScreen() throws Exception
  {
    Search search = StartSearch.start();
    // A YailRuntimeError titles its alert with its error type.
    search.processException(new YailRuntimeError("no such page", "Web Error"));
    assertEquals("Web Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    search.processException(new IllegalStateException("broken"));
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Runtime Error", shadowOf(alert).getTitle());
    assertEquals("broken", shadowOf(alert).getMessage());
    assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    // The dialog delivers the click as a message on the main looper, so the looper is idled before
    // the activity's finishing state is read.
    alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(search.isFinishing());
  }

  @Test
  public void proceduresReachTheScreenThroughTheirSelectors() throws Throwable
  {
    Search search = StartSearch.start();
    SimpleSymbol listing = symbol("Listing");
    SimpleSymbol unbound = symbol("Nowhere");
    // Each ...Proc is a ModuleMethod whose apply for this arity goes to the module's apply of the
    // same arity, which picks the screen's method by selector.
    search.addToFormEnvironmentProc.apply2(listing, "flat");
    assertEquals("flat", search.lookupInFormEnvironmentProc.apply1(listing));
    // With one argument an unbound name gives #f; with two, the second argument is returned
    // instead.
    assertEquals(Boolean.FALSE, search.lookupInFormEnvironmentProc.apply1(unbound));
    assertEquals("none", search.lookupInFormEnvironmentProc.apply2(unbound, "none"));
    assertEquals(Boolean.TRUE, search.isBoundInFormEnvironmentProc.apply1(listing));
    assertEquals(Boolean.FALSE, search.isBoundInFormEnvironmentProc.apply1(unbound));

    search.addToGlobalVarEnvironmentProc.apply2(listing, "house");
    assertEquals("house", search.globalVarEnvironment.get(listing));
    search.addToEventsProc.apply2("WebViewer1", "PageLoaded");
    // The first pair of eventsToRegister is (component . event), so its cdr is the event name.
    assertEquals("PageLoaded", kawa.lib.lists.cdr.apply1(kawa.lib.lists.car.apply1(search.eventsToRegister)));

    Procedure handler = handler(new ArrayList<>(), null);
    search.addToFormEnvironmentProc.apply2(symbol("WebViewer1$PageLoaded"), handler);
    assertSame(handler, search.lookupHandlerProc.apply2("WebViewer1", "PageLoaded"));
    // A name with no handler bound gives #f, not null.
    assertEquals(Boolean.FALSE, search.lookupHandlerProc.apply2("WebViewer1", "Click"));
    assertEquals(Boolean.TRUE, search.dispatchEventProc.apply4(search.WebViewer1, "WebViewer1", "PageLoaded", new Object[0]));
    // The matches accept what the applies take: a component, two names and the arguments; a throwable.
    assertEquals(0, search.dispatchEventProc.module.match4(search.dispatchEventProc, search.WebViewer1, "WebViewer1", "PageLoaded", new Object[0], new CallContext()));
    // A match of 0 means the arguments are accepted; an arity without its own case gets
    // ModuleBody's NO_MATCH_WRONG_COUNT instead.
    assertEquals(0, search.processExceptionProc.module.match1(search.processExceptionProc, new YailRuntimeError("lost", "Listing"), new CallContext()));

    search.sendErrorProc.apply1("listing lost");
    // RetValManager.sendError writes to Android's error log under its own tag, which ShadowLog
    // captures.
    assertEquals("listing lost", ShadowLog.getLogsForTag("RetValManager").get(0).msg);

    // A String where a symbol is expected gives WrongType, naming the argument's position and the
    // procedure.
    WrongType wrongType = assertThrows(WrongType.class, () -> search.lookupInFormEnvironmentProc.apply1("Listing"));
    assertTrue(wrongType.getMessage().startsWith("argument 1 of 'lookup-in-form-environment'"));
    // One argument to a two-argument procedure ends in ModuleBody.applyN, whose message gives the
    // count and the procedure's name.
    IllegalArgumentException wrongCount = assertThrows(IllegalArgumentException.class, () -> search.addToFormEnvironmentProc.apply1(listing));
    assertTrue(wrongCount.getMessage().startsWith("wrong number of arguments (1) to 'add-to-form-environment'"));
  }

  @Test
  public void symbolAppendJoinsNamesIntoOneInternedSymbol() throws Throwable
  {
    // The joined name is interned, so the result is the same object that symbol("abc") gives.
    assertSame(symbol("abc"), Search.symbolAppend(new Object[] { symbol("a"), symbol("bc") }));
    // Every part must be a symbol; a plain String gives WrongType.
    assertThrows(WrongType.class, () -> Search.symbolAppend(new Object[] { symbol("a"), "bc" }));
  }
}
