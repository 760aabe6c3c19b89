/*
 * Configuration attribute holding a double value with a minimum and a maximum, each flagged as
 * inclusive or exclusive.
 */
package org.mozilla.interfaces;

public interface IsaDoubleAttribute extends IsaConfigAttribute {

  public static final String ISADOUBLEATTRIBUTE_IID =
    "{259411d9-a21e-4260-91cb-445e103d0ece}";

  public double getValue();

  public void setValue(double value);

  public double getMin();

  public boolean getMinInclusive();

  public double getMax();

  public boolean getMaxInclusive();
}
