/*
 * Takes a read-only nsIPropertyBag2 and returns a writable nsIWritablePropertyBag2 through _clone.
 */
package org.mozilla.interfaces;

public interface IcwPropertyBagCloner extends nsISupports {
    String ICWPROPERTYBAGCLONER_IID = "{4eed0f02-3492-4039-b163-5536b545dd55}";

    nsIWritablePropertyBag2 _clone(nsIPropertyBag2 bag);

}
