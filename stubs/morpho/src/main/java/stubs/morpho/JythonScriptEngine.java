/*
 * Stand-in for the Morpho core's native Python script engine (pyxpcom inside XULRunner, which
 * cannot be had here): hands Python text to Jython. A failed script raises the bridge's
 * exception with this engine as its source, and the engine answers IcwErrorInfo with the
 * failure as an IcwError whose call chain is the Python traceback.
 */
package stubs.morpho;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.mozilla.interfaces.IcwCallChain;
import org.mozilla.interfaces.IcwError;
import org.mozilla.interfaces.IcwErrorInfo;
import org.mozilla.interfaces.IcwScriptEngine;
import org.mozilla.xpcom.internal.Supports;
import org.python.core.Py;
import org.python.core.PyException;
import org.python.core.PyObject;
import org.python.core.PyTraceback;
import org.python.util.PythonInterpreter;

class JythonScriptEngine extends Supports implements IcwScriptEngine, IcwErrorInfo {

  static final long NS_ERROR_FAILURE = 0x80004005L;

  /** Where loadExtensionScripts finds the extension scripts (*.py, run in name order). */
  private final File scriptDir;
  private PythonInterpreter interpreter;
  private final List<FileOutputStream> outputs = new ArrayList<FileOutputStream>();
  private IcwError lastError;

  JythonScriptEngine(File scriptDir) {
    this.scriptDir = scriptDir;
  }

  /** The interpreter, started on first use and again after close. */
  private PythonInterpreter interpreter() {
    if (interpreter == null) {
      interpreter = new PythonInterpreter();
    }
    return interpreter;
  }

  public synchronized void setOutputFiles(String stdoutPath, String stderrPath) {
    try {
      if (stdoutPath != null) {
        interpreter().setOut(open(stdoutPath));
      }
      if (stderrPath != null) {
        interpreter().setErr(open(stderrPath));
      }
    } catch (IOException e) {
      throw failure(NS_ERROR_FAILURE, "Cannot open output file: " + e.getMessage());
    }
  }

  private FileOutputStream open(String path) throws IOException {
    FileOutputStream out = new FileOutputStream(path);
    outputs.add(out);
    return out;
  }

  public synchronized void loadExtensionScripts() {
    File[] scripts = scriptDir.listFiles((dir, name) -> name.endsWith(".py"));
    if (scripts == null) {
      return;
    }
    Arrays.sort(scripts);
    for (File script : scripts) {
      run(() -> interpreter().execfile(script.getPath()));
    }
  }

  public synchronized boolean isParsable(String text) {
    try {
      interpreter().compile(text);
      return true;
    } catch (PyException e) {
      return false;
    }
  }

  public synchronized void executeScriptText(int id, String text) {
    run(() -> interpreter().exec(text));
  }

  private void run(Runnable script) {
    try {
      script.run();
    } catch (PyException e) {
      lastError = new PythonError(e);
      throw failure(NS_ERROR_FAILURE, lastError.getMessage());
    } finally {
      flush(interpreter().getSystemState().stdout);
      flush(interpreter().getSystemState().stderr);
    }
  }

  private static void flush(PyObject file) {
    try {
      file.invoke("flush");
    } catch (PyException e) {
      // a stream without flush has nothing to flush
    }
  }

  public synchronized IcwError getError() {
    return lastError;
  }

  public synchronized void close() {
    if (interpreter != null) {
      interpreter.close();
      interpreter = null;
    }
    for (FileOutputStream out : outputs) {
      try {
        out.close();
      } catch (IOException e) {
        // already closed
      }
    }
    outputs.clear();
  }

  /** A Python failure as one error link; its frames are the traceback's, innermost first. */
  static class PythonError extends Supports implements IcwError, IcwCallChain {

    private final String message;
    private final long time = System.currentTimeMillis() * 1000;
    private final List<String> files = new ArrayList<String>();
    private final List<String> functions = new ArrayList<String>();
    private final List<Integer> lines = new ArrayList<Integer>();

    PythonError(PyException e) {
      message = Py.formatException(e.type, e.value).trim();
      for (PyObject tb = e.traceback; tb instanceof PyTraceback; tb = ((PyTraceback) tb).tb_next) {
        PyTraceback t = (PyTraceback) tb;
        files.add(0, t.tb_frame.f_code.co_filename);
        functions.add(0, t.tb_frame.f_code.co_name);
        lines.add(0, t.tb_lineno);
      }
    }

    public String getMessage() {
      return message;
    }

    public IcwError getCausedBy() {
      return null;
    }

    public long getErrorCode() {
      return NS_ERROR_FAILURE;
    }

    public String getLocation() {
      return files.isEmpty() ? "" : files.get(0) + ":" + lines.get(0);
    }

    public long getTime() {
      return time;
    }

    public String getFile(long frame) {
      return files.get((int) frame);
    }

    public String getFunctionName(long frame) {
      return functions.get((int) frame);
    }

    public long getLineNumber(long frame) {
      return lines.get((int) frame);
    }

    public long getColumnIndex(long frame) {
      return 0;
    }

    public String getContent(long frame) {
      return "";
    }

    public String getFrameDescription(long frame) {
      return getFunctionName(frame) + " (" + getFile(frame) + ":" + getLineNumber(frame) + ")";
    }

    public long getNumEntries() {
      return files.size();
    }
  }
}
