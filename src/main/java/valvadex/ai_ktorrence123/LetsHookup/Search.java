/*
 * Builds an App Inventor screen with two WebViewer components, using the Kawa Scheme runtime for
 * lookup, event dispatch and property setting. run(CallContext) resets the form's environments and
 * queues. When the runtime reports a REPL session, it applies properties and hands components over
 * at once; otherwise it records creation descriptors and an after-creation promise. $define calls
 * run, publishes the form, registers queued events, binds global variables and forces the
 * promises. It then creates the queued components, runs their init thunks and calls callInitialize
 * on each, keeping queue order. SearchFrame maps Scheme procedure calls back to these methods by
 * selector number.
 */
package valvadex.ai_ktorrence123.LetsHookup;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

public class Search extends Form implements Runnable{
	/**
	 * Holds the form once $define has called run; run sets it to null, so it stays unset while the
	 * queues are rebuilt.
	 */
	public static Search Search ;

	  public Boolean debugForm ;
	  /**
	   * Set to null by run and filled by $define through reflection on the field whose name
	   * matches the component symbol, so the field name must match that symbol.
	   */
	  public com.google.appinventor.components.runtime.WebViewer WebViewer1 ;
	  public com.google.appinventor.components.runtime.WebViewer WebViewer2 ;
	  /**
	   * Newest-first list of four-element descriptors (container symbol, type name, component
	   * symbol, init thunk); $define reverses it so components are built in the order run queued
	   * them.
	   */
	  public LList componentsToCreate ;
	  /**
	   * Pairs of component name and event name, pushed newest first by addToEvents; $define
	   * registers each one with EventDispatcher.
	   */
	  public LList eventsToRegister ;
	  /**
	   * Promises that $define forces in the order they were added, after global variables are
	   * bound and before any component is created.
	   */
	  public LList formDoAfterCreation ;
	  /**
	   * Maps symbols to the form itself and to its components, and is also where dispatchEvent and
	   * lookupHandler look for event handlers by full event name.
	   */
	  public Environment formEnvironment ;
	  public Symbol formNameSymbol ;
	  public Environment globalVarEnvironment ;
	  /**
	   * Newest-first (symbol thunk) lists; $define calls each thunk and binds its result in
	   * globalVarEnvironment.
	   */
	  public LList globalVarsToCreate ;
	  /**
	   * Zero-argument procedure returning null; $define binds its result under the
	   * *the-null-value* symbol.
	   */
	  static ModuleMethod nullValueThunk =null;
	  /**
	   * These static thunks are reassigned by the constructor, and SearchFrame maps their
	   * selectors to setFormProperties and the WebViewer init methods.
	   */
	  static ModuleMethod afterCreationThunk;
	  static ModuleMethod webViewer1ReplThunk;
	  static ModuleMethod webViewer1Thunk;
	  static ModuleMethod webViewer2ReplThunk;
	  static ModuleMethod webViewer2Thunk;
	  static final SimpleSymbol lookupHandlerSymbol;
	  public final ModuleMethod androidLogFormProc ;
	  public final ModuleMethod addToFormEnvironmentProc;
	  public final ModuleMethod lookupInFormEnvironmentProc ;
	  public final ModuleMethod isBoundInFormEnvironmentProc ;
	  public final ModuleMethod addToGlobalVarEnvironmentProc;
	  public final ModuleMethod addToEventsProc;
	  public final ModuleMethod addToComponentsProc;
	  public final ModuleMethod addToGlobalVarsProc;
	  public final ModuleMethod addToFormDoAfterCreationProc ;
	  public final ModuleMethod sendErrorProc ;
	  public final ModuleMethod processExceptionProc;
	  public final ModuleMethod dispatchEventProc;
	  public final ModuleMethod lookupHandlerProc;
	  public final ModuleMethod defineProc;
	  static final SimpleSymbol dispatchEventSymbol;
	  static final SimpleSymbol sendErrorSymbol;
	  static final SimpleSymbol addToFormDoAfterCreationSymbol ;
	  static final SimpleSymbol addToGlobalVarsSymbol;
	  static final SimpleSymbol addToComponentsSymbol;
	  static final SimpleSymbol addToEventsSymbol;
	  static final SimpleSymbol addToGlobalVarEnvironmentSymbol ;
	  static final SimpleSymbol isBoundInFormEnvironmentSymbol ;
	  static final SimpleSymbol lookupInFormEnvironmentSymbol ;
	  static final SimpleSymbol addToFormEnvironmentSymbol;
	  static final SimpleSymbol androidLogFormSymbol;
	  static final SimpleSymbol appNameSymbol;
	  static final SimpleSymbol homeUrlSymbol;
	  static final FString webViewer2ReplType;
	  static final SimpleSymbol webViewer2Symbol;
	  static final FString webViewer2Type ;
	  static final FString webViewer1Type;
	  static final SimpleSymbol nullValueSymbol;
	  static final SimpleSymbol numberSymbol ;
	  static final IntNum heightValue;
	  static final SimpleSymbol heightSymbol;
	  static final SimpleSymbol webViewer1Symbol ;
	  static final FString webViewer1ReplType;
	  static final SimpleSymbol titleSymbol;
	  static final SimpleSymbol textSymbol ;
	  static final SimpleSymbol getMessageSymbol;
	  static final SimpleSymbol searchSymbol;
	  static {
	    try {
	      // Each symbol goes through readResolve so that the shared interned instance is stored,
	      // and the runtime can match it against symbols coming from Scheme code.
	      lookupHandlerSymbol = (SimpleSymbol)new SimpleSymbol("lookup-handler").readResolve();
	      dispatchEventSymbol = (SimpleSymbol)new SimpleSymbol("dispatchEvent").readResolve();
	      sendErrorSymbol = (SimpleSymbol)new SimpleSymbol("send-error").readResolve();
	      addToFormDoAfterCreationSymbol = (SimpleSymbol)new SimpleSymbol("add-to-form-do-after-creation").readResolve();
	      addToGlobalVarsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-global-vars").readResolve();
	      addToComponentsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-components").readResolve();
	      addToEventsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-events").readResolve();
	      addToGlobalVarEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("add-to-global-var-environment").readResolve();
	      isBoundInFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("is-bound-in-form-environment").readResolve();
	      lookupInFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("lookup-in-form-environment").readResolve();
	      addToFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("add-to-form-environment").readResolve();
	      androidLogFormSymbol = (SimpleSymbol)new SimpleSymbol("android-log-form").readResolve();
	      // The four type strings hold the same class name; the REPL and queued paths each pass
	      // their own copy to the runtime.
	      webViewer2Type = new FString("com.google.appinventor.components.runtime.WebViewer");
	      webViewer2Symbol = (SimpleSymbol)new SimpleSymbol("WebViewer2").readResolve();
	      webViewer2ReplType = new FString("com.google.appinventor.components.runtime.WebViewer");
	      webViewer1Type = new FString("com.google.appinventor.components.runtime.WebViewer");
	      homeUrlSymbol = (SimpleSymbol)new SimpleSymbol("HomeUrl").readResolve();
	      numberSymbol = (SimpleSymbol)new SimpleSymbol("number").readResolve();
	      // Height used by both WebViewer1 init thunks, coerced with the number type.
	      heightValue = IntNum.make(95);
	      heightSymbol = (SimpleSymbol)new SimpleSymbol("Height").readResolve();
	      webViewer1Symbol = (SimpleSymbol)new SimpleSymbol("WebViewer1").readResolve();
	      webViewer1ReplType = new FString("com.google.appinventor.components.runtime.WebViewer");
	      titleSymbol = (SimpleSymbol)new SimpleSymbol("Title").readResolve();
	      textSymbol = (SimpleSymbol)new SimpleSymbol("text").readResolve();
	      appNameSymbol = (SimpleSymbol)new SimpleSymbol("AppName").readResolve();
	      nullValueSymbol = (SimpleSymbol)new SimpleSymbol("*the-null-value*").readResolve();
	      getMessageSymbol = (SimpleSymbol)new SimpleSymbol("getMessage").readResolve();
	      searchSymbol = (SimpleSymbol)new SimpleSymbol("Search").readResolve();
	    }
	    catch (Throwable thrown)
	    {
	      // A failure while building these constants is rethrown unchecked, so class
	      // initialisation fails instead of leaving null symbols behind.
	      throw rethrow(thrown);
	    }
	  }
    @Override
    public void run()
    {
      CallContext context = CallContext.getInstance();
      Consumer consumer = context.consumer;
      // Values that the module body writes with Values.writeValues are discarded while this
      // consumer is installed.
      context.consumer = gnu.lists.VoidConsumer.instance;
      Throwable failure;
      try
      {
        run(context);
        failure = null;
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      // Restores the consumer and rethrows any failure
      ModuleBody.runCleanup(context, failure, consumer);
    }
	  /**
	   * Resets all per-form state and fills the creation queues; $define reads those queues, so it
	   * calls this (through run()) before doing anything with them.
	   */
	  public final void run(CallContext ctx)
	    throws Throwable
	  {
	    Consumer consumer = ctx.consumer;
	    // Loads and runs the shared runtime module first, so its globals, including the REPL flag
	    // read below, are set before use.
	    Object runtimeModule = require.find("com.google.youngandroid.runtime");
	    Runnable runtimeRunnable = null;
	    try
	    {
	      runtimeRunnable = (Runnable)runtimeModule;
	    }
	    catch (ClassCastException castException)
	    {
	      // A module that is not Runnable is reported as a Kawa WrongType naming Runnable.run as
	      // the failing call.
	      throw new WrongType(castException, "java.lang.Runnable.run()", 1, runtimeModule);
	    }
	    runtimeRunnable.run();
	    this.debugForm = Boolean.FALSE;
	    // The form environment is named after the form symbol, Search, and the global one gets the
	    // -global-vars suffix, giving Search-global-vars.
	    this.formEnvironment = Environment.make(misc.symbol$To$String(searchSymbol));
	    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(searchSymbol), "-global-vars");
	    this.globalVarEnvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
	    // Cleared here and set again by $define only after run has returned.
	    Search = null;
	    this.formNameSymbol = searchSymbol;
	    // The queues are emptied on every run, so running it again does not duplicate queued
	    // components, events, globals or promises.
	    this.eventsToRegister = LList.Empty;
	    this.componentsToCreate = LList.Empty;
	    this.globalVarsToCreate = LList.Empty;
	    this.formDoAfterCreation = LList.Empty;
	    runtimeModule = require.find("com.google.youngandroid.runtime");
	    try
	    {
	      runtimeRunnable = (Runnable)runtimeModule;
	    }
	    catch (ClassCastException castException)
	    {
	      throw new WrongType(castException, "java.lang.Runnable.run()", 1, runtimeModule);
	    }
	    runtimeRunnable.run();
	    // In a REPL session AppName and Title are set at once, and only the Title result is
	    // written to the consumer. Otherwise both are deferred into a promise that $define forces
	    // before components exist.
	    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
	      runtime.setAndCoerceProperty$Ex(searchSymbol, appNameSymbol, "LetsHookup", textSymbol);
	      Values.writeValues(runtime.setAndCoerceProperty$Ex(searchSymbol, titleSymbol, "Search", textSymbol), consumer);
	    } else {
	      // The promise wraps afterCreationThunk, whose selector SearchFrame maps to
	      // setFormProperties.
	      addToFormDoAfterCreation(new kawa.lang.Promise(afterCreationThunk));
	    }
	    this.WebViewer1 = null;
	    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
	      // The REPL path passes the component straight to the runtime with its REPL init thunk;
	      // the other path only queues a descriptor for $define to build later.
	      Values.writeValues(runtime.addComponentWithinRepl(searchSymbol, webViewer1ReplType, webViewer1Symbol, webViewer1ReplThunk), consumer);
	    } else {
	      addToComponents(searchSymbol, webViewer1Type, webViewer1Symbol, webViewer1Thunk);
	    }
	    this.WebViewer2 = null;
	    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
	      Values.writeValues(runtime.addComponentWithinRepl(searchSymbol, webViewer2ReplType, webViewer2Symbol, webViewer2ReplThunk), consumer);
	    } else {
	      addToComponents(searchSymbol, webViewer2Type, webViewer2Symbol, webViewer2Thunk);
	    }
	    // Called only after both components have been handed to the runtime or queued.
	    runtime.initRuntime();
	  }
	  /**
	   * Sets AppName and then Title as text; only the Title result is returned, so forcing the
	   * promise in $define yields it.
	   */
	  static Object setFormProperties()
	 throws Throwable
	 {
	   runtime.setAndCoerceProperty$Ex(searchSymbol, appNameSymbol, "LetsHookup", textSymbol);
	   return runtime.setAndCoerceProperty$Ex(searchSymbol, titleSymbol, "Search", textSymbol);
	 }
	  /**
	   * Sets Height to the numeric constant and HomeUrl as text; it matches initWebViewer1, which
	   * the queued descriptor uses instead.
	   */
	  static Object initWebViewer1Repl() throws Throwable
	  {
	    runtime.setAndCoerceProperty$Ex(webViewer1Symbol, heightSymbol, heightValue, numberSymbol);
	    return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "http://www.listings.example/search.html", textSymbol);
	  }

	  static Object initWebViewer1() throws Throwable
	  {
	    runtime.setAndCoerceProperty$Ex(webViewer1Symbol, heightSymbol, heightValue, numberSymbol);
	    return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "http://www.listings.example/search.html", textSymbol);
	  }

	  /**
	   * WebViewer2 gets only a HomeUrl, so none of its init thunks sets Height.
	   */
	  static Object initWebViewer2Repl()
            throws Throwable
	  {
	    return runtime.setAndCoerceProperty$Ex(webViewer2Symbol, homeUrlSymbol, "http://www.listings.example/search1.html", textSymbol);
	  }

	  static Object initWebViewer2()
            throws Throwable
	  {
	    return runtime.setAndCoerceProperty$Ex(webViewer2Symbol, homeUrlSymbol, "http://www.listings.example/search1.html", textSymbol);
	  }

	  /**
	   * Body of nullValueThunk; $define stores its null result as a global.
	   */
	  static Object nullValue() {
	    return null;
	  }
	  /**
	   * Registers the module with Kawa and builds a SearchFrame bound to this instance. Each
	   * ModuleMethod carries a selector that SearchFrame's switches map back to a method here, so
	   * a selector changed on one side must change on the other.
	   */
	  public Search()
	  {
	    ModuleInfo.register(this);
	    SearchFrame searchFrame = new SearchFrame();
	    searchFrame.search = this;
	    this.androidLogFormProc = new ModuleMethod(searchFrame, 1, androidLogFormSymbol, 4097);
	    this.addToFormEnvironmentProc = new ModuleMethod(searchFrame, 2, addToFormEnvironmentSymbol, 8194);
	    this.lookupInFormEnvironmentProc = new ModuleMethod(searchFrame, 3, lookupInFormEnvironmentSymbol, 8193);
	    this.isBoundInFormEnvironmentProc = new ModuleMethod(searchFrame, 5, isBoundInFormEnvironmentSymbol, 4097);
	    this.addToGlobalVarEnvironmentProc = new ModuleMethod(searchFrame, 6, addToGlobalVarEnvironmentSymbol, 8194);
	    this.addToEventsProc = new ModuleMethod(searchFrame, 7, addToEventsSymbol, 8194);
	    this.addToComponentsProc = new ModuleMethod(searchFrame, 8, addToComponentsSymbol, 16388);
	    this.addToGlobalVarsProc = new ModuleMethod(searchFrame, 9, addToGlobalVarsSymbol, 8194);
	    this.addToFormDoAfterCreationProc = new ModuleMethod(searchFrame, 10, addToFormDoAfterCreationSymbol, 4097);
	    this.sendErrorProc = new ModuleMethod(searchFrame, 11, sendErrorSymbol, 4097);
	    this.processExceptionProc = new ModuleMethod(searchFrame, 12, "process-exception", 4097);
	    this.dispatchEventProc = new ModuleMethod(searchFrame, 13, dispatchEventSymbol, 16388);
	    this.lookupHandlerProc = new ModuleMethod(searchFrame, 14, lookupHandlerSymbol, 8194);
	    // The static thunks are reassigned on every construction, so they point at the frame of
	    // the most recently built Search.
	    ModuleMethod nullValueMethod = new ModuleMethod(searchFrame, 15, null, 0);
	    nullValueMethod.setProperty("source-location", "/tmp/runtime6631971800802782974.scm:542");
	    nullValueThunk = nullValueMethod;
	    // $define is also exposed as a zero-argument procedure, reached through selector 16.
	    this.defineProc = new ModuleMethod(searchFrame, 16, "$define", 0);
	    afterCreationThunk = new ModuleMethod(searchFrame, 17, null, 0);
	    webViewer1ReplThunk = new ModuleMethod(searchFrame, 18, null, 0);
	    webViewer1Thunk = new ModuleMethod(searchFrame, 19, null, 0);
	    webViewer2ReplThunk = new ModuleMethod(searchFrame, 20, null, 0);
	    webViewer2Thunk = new ModuleMethod(searchFrame, 21, null, 0);
	  }

	  // Joins the names of the given symbols into one symbol
	  public static SimpleSymbol symbolAppend(Object[] symbolArray)
	    throws Throwable
	  {
	    // Builds the name list in reverse by consing, then reverses it before appending. For
	    // example, symbols Web and Viewer1 give (Viewer1 Web), reversed to (Web Viewer1),
	    // producing WebViewer1.
	    LList symbols = LList.makeList(symbolArray, 0);
	    LList names = LList.Empty;
	    Object rest = symbols;
	    while (rest != LList.Empty)
	    {
	      Pair pair;
	      try
	      {
	        pair = (Pair)rest;
	      }
	      catch (ClassCastException castException)
	      {
	        throw new WrongType(castException, "arg0", -2, rest);
	      }
	      rest = pair.getCdr();

	      Object element = pair.getCar();
	      Symbol symbol;
	      try
	      {
	        symbol = (Symbol)element;
	      }
	      catch (ClassCastException castException)
	      {
	        // An element that is not a Symbol is reported as a WrongType for symbol->string.
	        throw new WrongType(castException, "symbol->string", 1, element);
	      }
	      names = Pair.make(misc.symbol$To$String(symbol), names);
	    }
	    // string-append is applied to the whole name list at once through apply.
	    Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
	    CharSequence sequence;
	    try
	    {
	      sequence = (CharSequence)joined;
	    }
	    catch (ClassCastException castException)
	    {
	      throw new WrongType(castException, "string->symbol", 1, joined);
	    }
	    return misc.string$To$Symbol(sequence);
	  }

	  /**
	   * Has an empty body, so the messages formatted by the environment methods and the error
	   * paths are dropped here.
	   */
	  public void androidLogForm(Object message)
	  {
	  }

	  /**
	   * Passes the error's string form to RetValManager; a null error is passed on as null.
	   */
	  public void sendError(Object error)
	  {
	    RetValManager.sendError(error == null ? null : error.toString());
	  }

	  /**
	   * A second put for the same symbol replaces the earlier value.
	   */
	  public void addToFormEnvironment(Symbol symbol,Object component)
	  {
	    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", new Object[] { symbol, this.formEnvironment, component }));
	    this.formEnvironment.put(symbol, component);
	  }

	  // Falls back to the default when there is no environment or the name is unbound
	  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
	  {
	    return this.formEnvironment != null && this.formEnvironment.isBound(name) ? this.formEnvironment.get(name) : defaultValue;
	  }

	  /**
	   * Returns Boolean.FALSE rather than null for an unbound name, so dispatchEvent's identity
	   * check fails and lookupHandler yields FALSE.
	   */
	  public Object lookupInFormEnvironment(Symbol symbol) {
	    return lookupInFormEnvironment(symbol, Boolean.FALSE);
	  }

	  /**
	   * Unlike lookupInFormEnvironment, this does not check for a null environment, so it needs
	   * run to have created one first.
	   */
	  public boolean isBoundInFormEnvironment(Symbol name)
	  {
	    return this.formEnvironment.isBound(name);
	  }

	  public void addToGlobalVarEnvironment(Symbol name,Object object)
	  {
	    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", new Object[] { name, this.globalVarEnvironment, object }));
	    this.globalVarEnvironment.put(name, object);
	  }

	  /**
	   * Each entry is a (component . event) pair, which $define reads back with car and cdr.
	   */
	  public void addToEvents(Object component,Object event)
	  {
	    this.eventsToRegister = lists.cons(lists.cons(component, event), this.eventsToRegister);
	  }

	  /**
	   * Entries are built with list4 in argument order, and $define reads them with car, cadr,
	   * caddr and cadddr.
	   */
	  public void addToComponents(Object containerName,Object componentType, Object componentName,Object initThunk)
	  {
	    this.componentsToCreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.componentsToCreate);
	  }

	  /**
	   * $define reads the variable with car and its thunk with cadr.
	   */
	  public void addToGlobalVars(Object var,Object init)
	  {
	    this.globalVarsToCreate = lists.cons(LList.list2(var, init), this.globalVarsToCreate);
	  }

	  public void addToFormDoAfterCreation(Object thunk)
	  {
	    this.formDoAfterCreation = lists.cons(thunk, this.formDoAfterCreation);
	  }

	  /**
	   * Calls getMessage on the exception through Kawa's named-part lookup, then shows an alert.
	   * The title is the YailRuntimeError error type, or Runtime Error for any other exception,
	   * and the button text is End Application; anything thrown while doing this is rethrown
	   * unchecked.
	   */
	  public void processException(Object ex)
	  {
	    try
	    {
	      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));

	      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), (ex instanceof YailRuntimeError) ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
	    }
	    catch (Throwable thrown)
	    {
	      throw rethrow(thrown);
	    }
	  }

	  /**
	   * Handles an event only when the name is bound to this exact component object. A name bound
	   * to another object returns false with the delegation left in place. An unbound name
	   * unregisters the delegation so that later events for it stop arriving. A failing handler is
	   * reported through processException, and the method then returns false.
	   */
	  @Override
	  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args)
	  {
	    boolean handled = false;
	    Symbol registeredObject = misc.string$To$Symbol(registeredComponentName);

	    if (isBoundInFormEnvironment(registeredObject))
	    {
	      if (lookupInFormEnvironment(registeredObject) == componentObject)
	      {
	        // The handler is found under the full event name that EventDispatcher builds from the
	        // component and event names.
	        Object handler = lookupHandler(registeredComponentName, eventName);
	        try
	        {
	          Scheme.apply.apply2(handler, LList.makeList(args, 0));

	          handled = true;
	        }
	        catch (Throwable exception)
	        {
	          androidLogForm(exception.getMessage());
	          exception.printStackTrace();
	          processException(exception);
	        }
	      }

	    }
	    else {
	      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
	    }

	    return handled;
	  }

	  /**
	   * Converts both arguments to strings, joins them with makeFullEventName and looks up the
	   * resulting symbol, so an unbound handler yields Boolean.FALSE.
	   */
	  public Object lookupHandler(Object component, Object event)
	  {
	    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(component == null ? null : component.toString(), event != null ? event.toString() : null)));
	  }
	  /**
	   * Steps run in a fixed order: fill the queues, publish the form, register events, bind
	   * globals, force promises, create components, run init thunks, then initialise. Globals and
	   * promises run before any component exists, so a component lookup made from them gets the
	   * default value.
	   */
	  @Override
	  public void $define()
	  {
	    try
	    {
	      // Makes Scheme the default language for the Kawa calls that follow.
	      Language.setDefaults(Scheme.getInstance());
	      try
	      {
	        // An Exception from run is reported but not rethrown, so construction continues with
	        // whatever run had queued before it failed.
	        run();
	      }
	      catch (Exception exception)
	      {
	        androidLogForm(exception.getMessage());
	        processException(exception);
	      }

	      Search = this;
	      // Binds the form under its own symbol, so that descriptors naming Search as their
	      // container find this object.
	      addToFormEnvironment(searchSymbol, this);

	      LList events = this.eventsToRegister;
	      Pair eventPair;
	      for (Object rest = events; rest != LList.Empty; rest = eventPair.getCdr()) {
	        try
	        {
	          eventPair = (Pair)rest;
	        }
	        catch (ClassCastException castException)
	        {
	          throw new WrongType(castException, "arg0", -2, rest);
	        }

	        Object eventInfo = eventPair.getCar();
	        Object componentName = lists.car.apply1(eventInfo);
	        Object eventName = lists.cdr.apply1(eventInfo);

	        // A null component or event name is passed on as null.
	        EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
	      }
	      try
	      {
	        // Consed onto the head of the newest-first list, so after the reverse below it is
	        // bound after every other queued global.
	        addToGlobalVars(nullValueSymbol, nullValueThunk);
	        LList varValPairs = lists.reverse(this.globalVarsToCreate);
	        Pair varPair;
	        for (Object rest = varValPairs; rest != LList.Empty; rest = varPair.getCdr()) {
	          try
	          {
	            varPair = (Pair)rest;
	          }
	          catch (ClassCastException castException)
	          {
	            throw new WrongType(castException, "arg0", -2, rest);
	          }

	          Object varVal = varPair.getCar();
	          Object var = lists.car.apply1(varVal);
	          Object valThunk = lists.cadr.apply1(varVal);
	          Symbol varSymbol;
	          try
	          {
	            varSymbol = (Symbol)var;
	          }
	          catch (ClassCastException castException)
	          {
	            throw new WrongType(castException, "add-to-global-var-environment", 0, var);
	          }
	          // Each thunk is called with no arguments, and its result, not the thunk, is stored.
	          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
	        }

	        Pair thunkPair;
	        // Reversed so promises are forced in the order they were queued.
	        for (Object rest = lists.reverse(this.formDoAfterCreation); rest != LList.Empty; rest = thunkPair.getCdr()) {
	          try
	          {
	            thunkPair = (Pair)rest;
	          }
	          catch (ClassCastException castException)
	          {
	            throw new WrongType(castException, "arg0", -2, rest);
	          }
	          misc.force(thunkPair.getCar());
	        }

	        // Reversed once and reused by the three loops below, so every component is created
	        // before any init thunk runs, and every init thunk runs before any callInitialize.
	        LList componentDescriptors = lists.reverse(this.componentsToCreate);
	        Pair createPair;
	        for (Object rest = componentDescriptors; rest != LList.Empty; rest = createPair.getCdr()) {
	          try
	          {
	            createPair = (Pair)rest;
	          }
	          catch (ClassCastException castException)
	          {
	            throw new WrongType(castException, "arg0", -2, rest);
	          }

	          Object componentInfo = createPair.getCar();
	          // Descriptor layout is (container type name thunk), read here by position.
	          Object componentName = lists.caddr.apply1(componentInfo);
	          lists.cadddr.apply1(componentInfo);
	          Object componentType = lists.cadr.apply1(componentInfo);
	          Object containerName = lists.car.apply1(componentInfo);
	          Symbol containerSymbol;
	          try
	          {
	            containerSymbol = (Symbol)containerName;
	          }
	          catch (ClassCastException castException)
	          {
	            throw new WrongType(castException, "lookup-in-form-environment", 0, containerName);
	          }
	          // The container must already be bound, which holds for Search through the put above;
	          // a component whose container is another component needs that one queued earlier.
	          Object componentContainer = lookupInFormEnvironment(containerSymbol);
	          // Invoke.make constructs the class named by the type string, passing the container
	          // object to its constructor.
	          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
	          // The component is stored in the field of the same name
	          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
	          Symbol componentSymbol;
	          try
	          {
	            componentSymbol = (Symbol)componentName;
	          }
	          catch (ClassCastException castException)
	          {
	            throw new WrongType(castException, "add-to-form-environment", 0, componentName);
	          }
	          addToFormEnvironment(componentSymbol, componentObject);
	        }
	        Pair initPair;
	        for (Object rest = componentDescriptors; rest != LList.Empty; rest = initPair.getCdr()) {
	          try
	          {
	            initPair = (Pair)rest;
	          }
	          catch (ClassCastException castException)
	          {
	            throw new WrongType(castException, "arg0", -2, rest);
	          }

	          Object componentInfo = initPair.getCar();
	          lists.caddr.apply1(componentInfo);
	          Object initThunk = lists.cadddr.apply1(componentInfo);
	          // A descriptor whose thunk is Boolean.FALSE gets no property setup.
	          if (initThunk != Boolean.FALSE)
	          {
	            Scheme.applyToArgs.apply1(initThunk);
	          }
	        }
	        Pair initializePair;
	        for (Object rest = componentDescriptors; rest != LList.Empty; rest = initializePair.getCdr()) {
	          try
	          {
	            initializePair = (Pair)rest;
	          }
	          catch (ClassCastException castException)
	          {
	            throw new WrongType(castException, "arg0", -2, rest);
	          }

	          Object componentInfo = initializePair.getCar();
	          Object componentName = lists.caddr.apply1(componentInfo);
	          lists.cadddr.apply1(componentInfo);
	          // Reads the component back from the field set during creation and passes it to
	          // callInitialize.
	          callInitialize(SlotGet.field.apply2(this, componentName));
	        }

	        return;
	      }
	      catch (YailRuntimeError yailError)
	      {
	        processException(yailError);
	      }
	    }
	    catch (Throwable thrown)
	    {
	      throw rethrow(thrown);
	    }
	  }

	  // Rethrows any throwable without declaring it
	  @SuppressWarnings("unchecked")
	  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	  {
	    // The declared return type lets callers write throw rethrow(...), although no value is
	    // ever returned.
	    throw (T) thrown;
	  }
}
