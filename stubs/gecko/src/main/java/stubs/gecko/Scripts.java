/*
 * Part of the Gecko engine stand-in: the JavaScript of a page, run with Rhino. Each document has
 * one scope, the page's window, whose properties include the engine window's getters, setters and
 * methods (window.status, alert, confirm, prompt, open, close) and document (document.title ...),
 * plus Components for privileged scripts. Script errors go to the console service.
 */
package stubs.gecko;

import org.jsoup.nodes.Element;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.WrapFactory;

final class Scripts {

  private static final String PRELUDE =
    "var netscape = {security: {PrivilegeManager: {enablePrivilege: function(p) {}}}};\n";

  private final DomWindow window;
  private final DomDocument document;
  private ScriptableObject scope;

  Scripts(DomWindow window, DomDocument document) {
    this.window = window;
    this.document = document;
  }

  /** Runs the source; a script error is reported to the console and yields undefined. */
  Object run(String source, String sourceName) {
    Context cx = enter();
    try {
      return cx.evaluateString(scope(cx), source, sourceName, 1, null);
    } catch (RhinoException e) {
      ConsoleService.reportScriptError(e, sourceName);
      return Undefined.instance;
    } finally {
      Context.exit();
    }
  }

  /** Runs an inline event handler with this = the node and the event as "event"; false prevents the default. */
  void runHandler(String code, DomNode node, DomEvent event) {
    Context cx = enter();
    try {
      Scriptable s = scope(cx);
      Object f = cx.evaluateString(s, "(function(event) {\n" + code + "\n})", "on" + event.getType(), 0, null);
      Object result = ((org.mozilla.javascript.Function) f).call(cx, s, (Scriptable) Context.javaToJS(node, s),
        new Object[] {Context.javaToJS(event, s)});
      if (Boolean.FALSE.equals(result)) {
        event.preventDefault();
      }
    } catch (RhinoException e) {
      ConsoleService.reportScriptError(e, "on" + event.getType());
    } finally {
      Context.exit();
    }
  }

  /** The page's own scripts in document order, then the body's onload handler. */
  void runPageScripts(String sourceName) {
    for (Element script : document.document().select("script")) {
      String type = script.attr("type").toLowerCase();
      if (!script.hasAttr("src") && (type.isEmpty() || type.contains("javascript"))) {
        run(script.data(), sourceName);
      }
    }
    Element body = document.document().body();
    if (body != null && body.hasAttr("onload")) {
      run(body.attr("onload"), sourceName);
    }
  }

  private static Context enter() {
    Context cx = Context.enter();
    cx.setLanguageVersion(Context.VERSION_ES6);
    cx.setOptimizationLevel(-1);
    WrapFactory wrap = new WrapFactory();
    wrap.setJavaPrimitiveWrap(false);
    cx.setWrapFactory(wrap);
    return cx;
  }

  /**
   * The page's global object is its window: the window's own properties come from the engine's
   * window object (its prototype), and scripts may add their own (window.f = ...).
   */
  private Scriptable scope(Context cx) {
    if (scope == null) {
      scope = cx.initSafeStandardObjects();
      Scriptable win = (Scriptable) Context.javaToJS(window, scope);
      win.setPrototype(ScriptableObject.getObjectPrototype(scope));
      scope.setPrototype(win);
      scope.put("window", scope, scope);
      scope.put("self", scope, scope);
      scope.put("document", scope, Context.javaToJS(document, scope));
      scope.put("Components", scope, XPConnect.components(scope));
      cx.evaluateString(scope, PRELUDE, "prelude", 1, null);
    }
    return scope;
  }
}
