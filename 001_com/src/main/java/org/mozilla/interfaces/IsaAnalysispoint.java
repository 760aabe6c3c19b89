package org.mozilla.interfaces;

/**
 * Data holder for one analysis point. Type and action take the int constants below, the line
 * applies to code-based points, and the address applies to address-based points.
 */
public interface IsaAnalysispoint extends IsaBase {

  /**
   * XPCOM interface ID for this interface. It has to match the native definition for lookups to
   * succeed.
   */
  public static final String ISAANALYSISPOINT_IID =
    "{3c0abe60-21f7-11df-8a39-0800200c9a66}";

  /**
   * Type codes are not contiguous. 3 and 4 are unassigned, and the address-based kinds start at 5.
   */
  public static final int TRACEPOINT = 0;

  public static final int SW_TRACEPOINT = 1;

  public static final int HW_TRACEPOINT = 2;

  public static final int ADDR_SW_TRACEPOINT = 5;

  public static final int ADDR_HW_TRACEPOINT = 6;

  /**
   * Action codes for setAction. STOP is 0 and START is 1.
   */
  public static final int START = 1;

  public static final int STOP = 0;

  /**
   * A UUID that identifies a trace point.
   */
  public String getUuid();

  /**
   * Type - see TRACEPOINT, SW_TRACEPOINT, HW_TRACEPOINT
   */
  public int getType();

  /**
   * Type - see TRACEPOINT, SW_TRACEPOINT, HW_TRACEPOINT
   */
  public void setType(int aType);

  /**
   * Action - see START, STOP
   */
  public int getAction();

  /**
   * Action - see START, STOP
   */
  public void setAction(int aAction);

  /**
   * The source of the trace point (file name, function name, 
   * data string, etc.)
   */
  public String getSource();

  /**
   * The source of the trace point (file name, function name, 
   * data string, etc.)
   */
  public void setSource(String aSource);

  /**
   * When the trace point is an code-based trace point, the line number to which
   * the trace point is assigned.
   */
  public int getLine();

  /**
   * When the trace point is an code-based trace point, the line number to which
   * the trace point is assigned.
   */
  public void setLine(int aLine);

  /**
   * When the trace point is an address-based trace point, value of the associated
   * PC address.
   */
  public IsaAddress32 getAddress();

  /**
   * When the trace point is an address-based trace point, value of the associated
   * PC address.
   */
  public void setAddress(IsaAddress32 aAddress);

  /**
   * True when the analysis point breakpoint is set/installed. False otherwise.
   */
  public boolean getInstalled();

  /**
   * True when the analysis point breakpoint is set/installed. False otherwise.
   */
  public void setInstalled(boolean anInstalled);

  /**
   * True when the breakpoint is enabled for collecting/including analysis points
   * in an analysis session.  False otherwise.
   */
  public boolean getEnabled();

  /**
   * True when the breakpoint is enabled for collecting/including analysis points
   * in an analysis session.  False otherwise.
   */
  public void setEnabled(boolean anEnabled);

  /**
   * Create an empty implementation of the IsaAnalysispoint interface
   * that is useful for performing API unit tests.
   */
  public void createEmptyImpl(String uuid);
}
