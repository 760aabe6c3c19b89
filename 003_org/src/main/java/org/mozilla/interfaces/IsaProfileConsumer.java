/*
 * Data consumer that receives IsaProfileEvent objects one at a time through push.
 */
package org.mozilla.interfaces;

public interface IsaProfileConsumer extends IsaDataConsumer {
  final static String ISAPROFILECONSUMER_IID =
    "{4d7988a0-35df-4255-a7a6-ad8d7cfba31f}";

  void push(IsaProfileEvent data)
    ;

}
