/*
 * Interface that exposes a single start method with no arguments.
 */
package org.mozilla.interfaces;

public interface IsaDEStarter extends nsISupports {

  public static final String ISADESTARTER_IID =
    "{63996eee-5fc9-470d-a4fd-96f57a8e15bd}";

  public void start();
}
