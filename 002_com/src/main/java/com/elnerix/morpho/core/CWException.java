package com.elnerix.morpho.core;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import org.mozilla.interfaces.IcwError;
import org.mozilla.interfaces.IcwErrorInfo;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.XPCOMException;

/**
 * CWException extends XPCOMException so FSL components are able to return more error
 * information than just the result code. The class that implement IcwErrorInfo are
 * able to return a list of errors (IcwError). In other words, if a component does not
 * implement IcwErrorInfo only the result code will be available.
 * 
 */
@SuppressWarnings("deprecation")
public class CWException extends XPCOMException
{

  private static final long serialVersionUID = 1L;

  /**
   * After deserialization this is null, and getError then retries the lookup.
   */
  private transient IcwError mError; // no need to serialize

  private String mExtraErrorMsg;

  // guards against re-entrant error info lookups on the same thread
  static class RecursionHolder
  {
    int level = 0;
  }

  /**
   * Lookup depth is counted per thread, so lookups on other threads never block each other.
   */
  static ThreadLocal<RecursionHolder> fRecursion = new ThreadLocal<RecursionHolder>();

  public static void register()
  {
    // convert the dots in the class name to slashes
    String className = CWException.class.getName().replaceAll("\\.", "/");
    // The system property holds the class name with slashes instead of dots, e.g.
    // com/elnerix/morpho/core/CWException.
    System.setProperty("xpcom.exception.class", className);
  }

  public CWException()
  {
    super();
  }

  public CWException(String message)
  {
    super(message);
  }

  public CWException(long errorCode)
  {
    super(errorCode);
  }

  public CWException(String message, Object sourceObj)
  {
    super(message, sourceObj);
    checkForExtendedErrorInfo();
  }

  public CWException(long errorCode, String message)
  {
    super(errorCode, message);
  }

  public CWException(long errorCode, String message, Object sourceObj)
  {
    super(errorCode, message, sourceObj);
    checkForExtendedErrorInfo();
  }

  @Deprecated
  public CWException(String msg, Throwable t, nsISupports source)
  {
    super(msg, t);
  }

  private void checkForExtendedErrorInfo()
  {
    if( source != null && source instanceof nsISupports){
      // The error itself says the source lacks an interface, so no error-info lookup is attempted.
      if (errorcode == FSLError.NS_NOINTERFACE)
      {
        mExtraErrorMsg = "Object does not support the requested interface.";
        return;
      }
      RecursionHolder r = fRecursion.get();
      if ( r == null){
        r = new RecursionHolder();
        fRecursion.set(r);
      }
      // A CWException raised while this thread is already inside a lookup skips querying the
      // source, which stops endless nesting.
      if( r.level > 0 ) {
        mExtraErrorMsg = "Source possibly finalized.";
        return;
      }
      // Throwable is caught below, so the decrement after it always runs and the level returns to
      // zero.
      r.level++;
      try
      {
        IcwErrorInfo errInfo = (IcwErrorInfo) ((nsISupports) source).queryInterface(IcwErrorInfo.ICWERRORINFO_IID);
        if( errInfo != null ){
          mError = errInfo.getError();
        }
      }
      catch (Throwable t)
      {
        mExtraErrorMsg = t.getMessage();
      }
      r.level--;
    }
  }

  /**
   * The lookup is retried on each call while no error has been found.
   */
  public IcwError getError()
  {
    if( mError == null)
      checkForExtendedErrorInfo();
    return mError;
  }

  /** could be null */
  public String getExtraErrorMsg()
  {
    return mExtraErrorMsg;
  }
  
  public void printStackTrace(PrintStream s)
  {
    super.printStackTrace(s);
    if (mError != null)
    {
      s.print("Errors...");
      FSLError.printError(s, mError);
    }
  }

  public void printStackTrace(PrintWriter s)
  {
    super.printStackTrace(s);
    if (mError != null)
    {
      s.print("Errors...");
      FSLError.printError(s, mError);
    }
  }

  public String __str__()
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try
    {
      PrintStream s = new PrintStream(bytes, false, "UTF8");
      // When extended errors exist, only they are printed, not the stack trace.
      if (mError != null)
      {
        FSLError.printError(s, mError);
      }
      else
        printStackTrace(s);
      s.close();
      return bytes.toString("UTF8");
    }
    catch (UnsupportedEncodingException e)
    {
      // UTF8 is a charset every Java runtime must support.
      return toString(); // should never happen
    }
  }
}
