/*
 * Part of the Gecko engine stand-in: the observer service (@mozilla.org/observer-service;1).
 * Observers are kept per topic in the order they were added; notifying calls each of them.
 */
package stubs.gecko;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.mozilla.interfaces.nsIObserver;
import org.mozilla.interfaces.nsIObserverService;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.internal.Supports;

public class ObserverService extends Supports implements nsIObserverService {

  private final Map<String, List<nsIObserver>> observers = new LinkedHashMap<String, List<nsIObserver>>();

  /**
   * This stub ignores ownsWeak and always holds the observer strongly, whereas Gecko keeps only a
   * weak reference when ownsWeak is true.
   */
  public synchronized void addObserver(nsIObserver anObserver, String aTopic, boolean ownsWeak) {
    List<nsIObserver> list = observers.get(aTopic);
    if (list == null) {
      list = new ArrayList<nsIObserver>();
      observers.put(aTopic, list);
    }
    list.add(anObserver);
  }

  public synchronized void removeObserver(nsIObserver anObserver, String aTopic) {
    List<nsIObserver> list = observers.get(aTopic);
    if (list != null) {
      list.remove(anObserver);
    }
  }

  public void notifyObservers(nsISupports aSubject, String aTopic, String someData) {
    List<nsIObserver> list;
    synchronized (this) {
      List<nsIObserver> registered = observers.get(aTopic);
      if (registered == null) {
        return;
      }
      list = new ArrayList<nsIObserver>(registered);
    }
    for (nsIObserver o : list) {
      o.observe(aSubject, aTopic, someData);
    }
  }
}
