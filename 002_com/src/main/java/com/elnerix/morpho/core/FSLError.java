/*
 * Formats IcwError chains as readable text. The PrintWriter overload does the work: for each error
 * in the caused-by chain it prints the message, the code, the location, the call-chain frames and
 * the time. The PrintStream overload wraps the stream for it, and the nsISupports overload first
 * asks the object for IcwErrorInfo.
 */
package com.elnerix.morpho.core;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.mozilla.interfaces.IcwCallChain;
import org.mozilla.interfaces.IcwError;
import org.mozilla.interfaces.IcwErrorInfo;
import org.mozilla.interfaces.nsISupports;

public class FSLError
{
  public static final long NS_OK = 0;
  /**
   * A code equal to this value gets no "res:" line in printError.
   */
  public static final long NS_ERROR_BASE = 0xC1F30000L;
  public static final long NS_ERROR_FAILURE = 0x80004005L;
  public static final long NS_NOINTERFACE = 0x80004002L;  
  
  static void printError(PrintStream out, IcwError error)
  {
    if( error == null )
      return;

    // The writers are flushed but never closed, so the caller's PrintStream stays open after
    // printing.
    Writer osw = new OutputStreamWriter(out);
    try
    {
      PrintWriter w = new PrintWriter(osw);
      try
      {
        printError(w, error);
      }
      finally
      {
        // flush only; the caller owns the stream
        w.flush();
      }
    }
    finally
    {
      try
      {
        osw.flush();
      }
      catch (IOException ioe)
      {
        out.println("\nUnexpected Error when printing");
      }
    }
  }

  public static void printError(PrintWriter out, IcwError error)
  {
    if( error == null )
      return;

    out.print("Message:  ");
    while( error != null){
      String msg = error.getMessage();
      out.println(msg);
  
      long res = error.getErrorCode();
      if( res != NS_ERROR_BASE )
        out.println("     res: 0x" + Long.toHexString(res));
  
      String loc = error.getLocation();
      if( loc.length() > 0 )
        out.println("      at: "+loc);
  
      long time;
      IcwCallChain chain = (IcwCallChain) error.queryInterface(IcwCallChain.ICWCALLCHAIN_IID);
      long entries = chain.getNumEntries();
      for( long i = 0; i < entries; i++ )
      {
        String frame = chain.getFrameDescription(i);
        // The first frame carries the "frames:" header, and later frames get blanks of the same
        // width so they line up.
        String headerPrefix = i == 0 ? "  frames: " : "          ";
        out.print(headerPrefix);
        out.println(frame);
      }
  
      time = error.getTime();
      if( time != 0 )
      {
        // The time is divided by 1000 before it goes to Date, which takes milliseconds; for
        // example, 1500000 becomes 1500 ms.
        time = time / 1000;
        java.util.Date date = new Date(time);
        String template = "MM/dd/yyyy  HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(template);
        out.println("      on: " + formatter.format(date));
      }
      
      IcwError causedBy = error.getCausedBy();
      if( causedBy != null )
      {
        // No newline follows this prefix, so the next pass of the loop prints the cause's message
        // on the same line.
        out.print("  Caused By:  ");
      }
      error = causedBy;
    }
    out.flush();
  }

  public static IcwError printError(PrintStream out, nsISupports obj)
  {
    // Returns null when the object gives no IcwErrorInfo; otherwise it returns the error, which
    // may itself be null, and prints it only when non-null.
    IcwErrorInfo errorObj = (IcwErrorInfo) obj.queryInterface(IcwErrorInfo.ICWERRORINFO_IID);
    if( errorObj == null ){
      return null;
    }
    IcwError error = errorObj.getError();
    if( error != null )
      printError(out, error);
    return error;
  }
}
