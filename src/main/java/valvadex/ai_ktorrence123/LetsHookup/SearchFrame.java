/*
 * Routes calls on the ModuleMethod objects made in the Search constructor to the Search instance
 * held in the search field, choosing by selector number and argument count. Each matchN checks
 * argument types, then stores the arguments and procedure in the CallContext and returns 0, or
 * returns a negative code when an argument has the wrong type. Each applyN casts the arguments and
 * makes the call. Methods with no result return Values.empty, booleans become Boolean.TRUE or
 * FALSE, and unknown selectors fall through to ModuleBody.
 */
package valvadex.ai_ktorrence123.LetsHookup;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class SearchFrame extends ModuleBody{
	/**
	 * Set by the Search constructor right after this frame is created; every non-static case
	 * dereferences it.
	 */
	Search search;

	  /**
	   * Selector 3 here uses the one-argument lookup, so an unbound name returns Boolean.FALSE.
	   */
	  @Override
	  public Object apply1(ModuleMethod proc , Object value1)
	    throws Throwable
	  {
	    switch (proc.selector)
	    {
	    case 1:
	      this.search.androidLogForm(value1);
	      return Values.empty;
	    case 3:
	    {
	      Symbol symbol;
	      try
	      {
	        symbol = (Symbol)value1;
	      }
	      catch (ClassCastException castException)
	      {
	        // A non-Symbol argument becomes a WrongType naming the Scheme procedure and argument
	        // position 1.
	        throw new WrongType(castException, "lookup-in-form-environment", 1, value1);
	      }
	      return this.search.lookupInFormEnvironment(symbol);
	    }
	    case 5:
	    {
	      Symbol symbol;
	      try
	      {
	        symbol = (Symbol)value1;
	      }
	      catch (ClassCastException castException)
	      {
	        throw new WrongType(castException, "is-bound-in-form-environment", 1, value1);
	      }
	      return this.search.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
	    }
	    case 10:
	      this.search.addToFormDoAfterCreation(value1);
	      return Values.empty;
	    case 11:
	      this.search.sendError(value1);
	      return Values.empty;
	    case 12:
	      this.search.processException(value1);
	      return Values.empty;
	    }
	    return super.apply1(proc, value1);
	  }

	  /**
	   * Selectors 1, 10 and 11 accept any value, 3 and 5 require a Symbol, and 12 a Throwable; on
	   * a mismatch the negative code is returned and nothing is stored.
	   */
	  @Override
	  public int match1(ModuleMethod proc, Object value1, CallContext context)
	  {
	    switch (proc.selector)
	    {
	    case 1:
	      context.value1 = value1;
	      context.proc = proc;
	      context.pc = 1;
	      return 0;
	    case 3:
	      if (!(value1 instanceof Symbol)) {
	        return -786431;
	      }
	      context.value1 = value1;
	      context.proc = proc;
	      context.pc = 1;
	      return 0;
	    case 5:
	      if (!(value1 instanceof Symbol)) {
	        return -786431;
	      }
	      context.value1 = value1;
	      context.proc = proc;
	      context.pc = 1;
	      return 0;
	    case 10:
	      context.value1 = value1;
	      context.proc = proc;
	      context.pc = 1;
	      return 0;
	    case 11:
	      context.value1 = value1;
	      context.proc = proc;
	      context.pc = 1;
	      return 0;
	    case 12:
	      if (!(value1 instanceof Throwable)) {
	        return -786431;
	      }
	      context.value1 = value1;
	      context.proc = proc;
	      context.pc = 1;
	      return 0;
	    }
	    return super.match1(proc, value1, context);
	  }

	  /**
	   * Selector 3 appears here as well, taking a default value, so lookup-in-form-environment
	   * accepts one or two arguments.
	   */
	  @Override
	  public Object apply2(ModuleMethod proc, Object value1, Object value2)
	    throws Throwable
	  {
	    switch (proc.selector)
	    {
	    case 2:
	    {
	      Symbol symbol;
	      try
	      {
	        symbol = (Symbol)value1;
	      }
	      catch (ClassCastException castException)
	      {
	        // Only the first argument is type-checked; the value is stored as given.
	        throw new WrongType(castException, "add-to-form-environment", 1, value1);
	      }
	      this.search.addToFormEnvironment(symbol, value2);
	      return Values.empty;
	    }
	    case 3:
	    {
	      Symbol symbol;
	      try
	      {
	        symbol = (Symbol)value1;
	      }
	      catch (ClassCastException castException)
	      {
	        throw new WrongType(castException, "lookup-in-form-environment", 1, value1);
	      }
	      return this.search.lookupInFormEnvironment(symbol, value2);
	    }
	    case 6:
	    {
	      Symbol symbol;
	      try
	      {
	        symbol = (Symbol)value1;
	      }
	      catch (ClassCastException castException)
	      {
	        throw new WrongType(castException, "add-to-global-var-environment", 1, value1);
	      }
	      this.search.addToGlobalVarEnvironment(symbol, value2);
	      return Values.empty;
	    }
	    case 7:
	      this.search.addToEvents(value1, value2);
	      return Values.empty;
	    case 9:
	      this.search.addToGlobalVars(value1, value2);
	      return Values.empty;
	    // Returns the handler bound under the full event name, or Boolean.FALSE if none is bound.
	    case 14:
	      return this.search.lookupHandler(value1, value2);
	    }
	    return super.apply2(proc, value1, value2);
	  }

	  /**
	   * Only selectors 2, 3 and 6 check that their first argument is a Symbol; 7, 9 and 14 accept
	   * any pair of values.
	   */
	  @Override
	  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context)
	  {
	    switch (proc.selector)
	    {
	    case 2:
	      if (!(value1 instanceof Symbol)) {
	        return -786431;
	      }

	      context.value1 = value1;
	      context.value2 = value2;
	      context.proc = proc;
	      context.pc = 2;
	      return 0;
	    case 3:
	      if (!(value1 instanceof Symbol)) {
	        return -786431;
	      }

	      context.value1 = value1;
	      context.value2 = value2;
	      context.proc = proc;
	      context.pc = 2;
	      return 0;
	    case 6:
	      if (!(value1 instanceof Symbol)) {
	        return -786431;
	      }

	      context.value1 = value1;
	      context.value2 = value2;
	      context.proc = proc;
	      context.pc = 2;
	      return 0;
	    case 7:
	      context.value1 = value1;
	      context.value2 = value2;
	      context.proc = proc;
	      context.pc = 2;
	      return 0;
	    case 9:
	      context.value1 = value1;
	      context.value2 = value2;
	      context.proc = proc;
	      context.pc = 2;
	      return 0;
	    case 14:
	      context.value1 = value1;
	      context.value2 = value2;
	      context.proc = proc;
	      context.pc = 2;
	      return 0;
	    }
	    return super.match2(proc, value1, value2, context);
	  }

	  /**
	   * Selector 8 queues a component descriptor unchecked; selector 13 casts each argument in
	   * turn and wraps dispatchEvent's boolean result.
	   */
	  @Override
	  public Object apply4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4)
	    throws Throwable
	  {
	    switch (proc.selector)
	    {
	    case 8:
	      this.search.addToComponents(value1, value2, value3, value4);
	      return Values.empty;
	    case 13:
	    {
	      Component component;
	      try
	      {
	        component = (Component)value1;
	      }
	      catch (ClassCastException castException)
	      {
	        throw new WrongType(castException, "dispatchEvent", 1, value1);
	      }
	      String componentName;
	      try
	      {
	        componentName = (String)value2;
	      }
	      catch (ClassCastException castException)
	      {
	        throw new WrongType(castException, "dispatchEvent", 2, value2);
	      }
	      String eventName;
	      try
	      {
	        eventName = (String)value3;
	      }
	      catch (ClassCastException castException)
	      {
	        throw new WrongType(castException, "dispatchEvent", 3, value3);
	      }
	      Object[] args;
	      try
	      {
	        args = (Object[])value4;
	      }
	      catch (ClassCastException castException)
	      {
	        throw new WrongType(castException, "dispatchEvent", 4, value4);
	      }
	      return this.search.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
	    }
	    }
	    return super.apply4(proc, value1, value2, value3, value4);
	  }

	  @Override
	  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context)
	  {
	    switch (proc.selector)
	    {
	    case 8:
	      context.value1 = value1;
	      context.value2 = value2;
	      context.value3 = value3;
	      context.value4 = value4;
	      context.proc = proc;
	      context.pc = 4;
	      return 0;
	    // Arguments are checked in order and stored as each one passes, so a failure on the third
	    // leaves the first two in the context; each position returns its own code.
	    case 13:
	      if (!(value1 instanceof Component)) {
	        return -786431;
	      }
	      context.value1 = value1;
	      if (!(value2 instanceof String)) {
	        return -786430;
	      }
	      context.value2 = value2;
	      if (!(value3 instanceof String)) {
	        return -786429;
	      }
	      context.value3 = value3;
	      if (!(value4 instanceof Object[])) {
	        return -786428;
	      }
	      context.value4 = value4;
	      context.proc = proc;
	      context.pc = 4;
	      return 0;
	    }
	    return super.match4(proc, value1, value2, value3, value4, context);
	  }

	  /**
	   * Selector 15 is the null-value thunk, 16 runs $define, 17 sets form properties, and 18 to
	   * 21 alternate between REPL and queued WebViewer setup.
	   */
	  @Override
	  public Object apply0(ModuleMethod proc)
	    throws Throwable
	  {
	    switch (proc.selector)
	    {
	    case 15:
	      return Search.nullValue();
	    case 16:
	      this.search.$define();
	      return Values.empty;
	    case 17:
	      return Search.setFormProperties();
	    case 18:
	      return Search.initWebViewer1Repl();
	    case 19:
	      return Search.initWebViewer1();
	    case 20:
	      return Search.initWebViewer2Repl();
	    case 21:
	      return Search.initWebViewer2();
	    }
	    return super.apply0(proc);
	  }

	  /**
	   * Zero-argument selectors need no type checks, so each one only records the procedure and
	   * sets pc to 0.
	   */
	  @Override
	  public int match0(ModuleMethod proc, CallContext context) {
	    switch (proc.selector)
	    {
	    case 15:
	      context.proc = proc;
	      context.pc = 0;
	      return 0;
	    case 16:
	      context.proc = proc;
	      context.pc = 0;
	      return 0;
	    case 17:
	      context.proc = proc;
	      context.pc = 0;
	      return 0;
	    case 18:
	      context.proc = proc;
	      context.pc = 0;
	      return 0;
	    case 19:
	      context.proc = proc;
	      context.pc = 0;
	      return 0;
	    case 20:
	      context.proc = proc;
	      context.pc = 0;
	      return 0;
	    case 21:
	      context.proc = proc;
	      context.pc = 0;
	      return 0;
	    }
	    return super.match0(proc, context);
	  }
	}
