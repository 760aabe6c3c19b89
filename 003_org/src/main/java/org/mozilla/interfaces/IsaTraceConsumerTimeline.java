/*
 * Trace consumer set up from XML text passed to initTimelineInfo.
 */
package org.mozilla.interfaces;

public interface IsaTraceConsumerTimeline extends IsaTraceConsumer {

	public static final String ISATRACECONSUMERTIMELINE_IID =
    "{17f18740-e2ce-11e0-9572-0800200c9a66}";

  void initTimelineInfo(String xmlData);

}
