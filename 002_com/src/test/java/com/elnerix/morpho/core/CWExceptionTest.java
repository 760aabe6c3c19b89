/*
 * Checks how CWException and FSLError.printError render the error chain of a native component. Two
 * records implement the error, call-chain and error-info interfaces, and a two-link chain is
 * printed through printStackTrace and __str__. Further cases cover a no-interface code, a source
 * whose query throws, and a lookup started inside another lookup: the first two leave getError
 * null, while the outer lookup in the last still returns what its source gave.
 */
package com.elnerix.morpho.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.mozilla.interfaces.IcwCallChain;
import org.mozilla.interfaces.IcwError;
import org.mozilla.interfaces.IcwErrorInfo;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.XPCOMException;

/** Error chains of native components as CWException and FSLError print them. */
class CWExceptionTest {

	/** A native component's error link, as the bridge hands it over. */
	record Link(String message, long code, String location, List<String> frames, long time, IcwError cause)
			implements IcwError, IcwCallChain {
		/**
		 * Each accessor returns its record field; the frame accessors other than
		 * getFrameDescription give null or 0, so only the descriptions reach the printed frame
		 * lines.
		 */
		public String getMessage() { return message; }
		public IcwError getCausedBy() { return cause; }
		public long getErrorCode() { return code; }
		public String getLocation() { return location; }
		public long getTime() { return time; }
		public String getFile(long f) { return null; }
		public String getFunctionName(long f) { return null; }
		public long getLineNumber(long f) { return 0; }
		public long getColumnIndex(long f) { return 0; }
		public String getContent(long f) { return null; }
		/**
		 * The frame index is cast to int to index the list; getNumEntries gives its size, 2 for
		 * the inner link and 0 for the outer.
		 */
		public String getFrameDescription(long f) { return frames.get((int) f); }
		public long getNumEntries() { return frames.size(); }
		public nsISupports queryInterface(String iid) {
			// Only the call-chain IID is answered, by the record itself; any other IID gives null
			// rather than an exception.
			return ICWCALLCHAIN_IID.equals(iid) ? this : null;
		}
	}

	/** A component that keeps the error of its last failed call. */
	record Component(IcwError error) implements IcwErrorInfo {
		public IcwError getError() { return error; }
		public nsISupports queryInterface(String iid) {
			if (ICWERRORINFO_IID.equals(iid)) {
				return this;
			}
			// Unlike Link, an unknown IID throws a no-interface XPCOMException, the other way a
			// component can refuse a query.
			throw new XPCOMException(FSLError.NS_NOINTERFACE, "no " + iid);
		}
	}

	/**
	 * The cause link carries a code, a location, two frames and a time of 5000000 microseconds, so
	 * every detail line of the printout appears for it.
	 */
	final Link inner = new Link("device not found", 0x80004005L, "probe.cpp:12", List.of("open()", "connect()"),
			5000000L, null);
	/**
	 * The head link has the base code, an empty location, no frames and time 0; in the expected
	 * text it contributes only its Message line before Caused By.
	 */
	final Link outer = new Link("cannot start the session", FSLError.NS_ERROR_BASE, "", List.of(), 0, inner);

	@Test
	void printsTheErrorChainOfItsSource() {
		CWException e = new CWException(FSLError.NS_ERROR_BASE + 5, "start failed", new Component(outer));
		StringWriter out = new StringWriter();
		e.printStackTrace(new PrintWriter(out));

		// getError yields the head link of the chain, taken from the source's error info.
		assertSame(outer, e.getError());
		String text = out.toString();
		assertTrue(text.startsWith("com.elnerix.morpho.core.CWException: start failed"), text);
		// The chain starts at the Errors... marker; the check stops after "on: ", leaving the
		// formatted time uncompared.
		String chain = text.substring(text.indexOf("Errors..."));
		assertTrue(chain.startsWith("Errors...Message:  cannot start the session\n"
				+ "  Caused By:  device not found\n"
				+ "     res: 0x80004005\n"
				+ "      at: probe.cpp:12\n"
				+ "  frames: open()\n"
				+ "          connect()\n"
				+ "      on: "), chain);
		// __str__ is the same chain text without the marker.
		assertEquals(e.__str__(), chain.substring("Errors...".length()));
	}

	@Test
	void printsTheErrorOfAComponentThatAnswersErrorInfo() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// printError prints the chain it got from the component's error info and returns that
		// error.
		assertSame(inner, FSLError.printError(new PrintStream(bytes, true), new Component(inner)));
		assertTrue(bytes.toString().startsWith("Message:  device not found\n"));
	}

	@Test
	void aSourceWithoutErrorInfoLeavesOnlyTheCode() {
		nsISupports noErrorInfo = iid -> {
			throw new XPCOMException(FSLError.NS_NOINTERFACE, "no error info");
		};
		// With the no-interface code itself the source is not asked for its error, although
		// Component would answer; the extra message is the text for that code.
		CWException noInterface = new CWException(FSLError.NS_NOINTERFACE, "no interface", new Component(outer));
		assertNull(noInterface.getError());
		assertEquals("Object does not support the requested interface.", noInterface.getExtraErrorMsg());

		CWException e = new CWException(FSLError.NS_ERROR_FAILURE, "failed", noErrorInfo);
		assertNull(e.getError());
		// When the source's query throws, the extra message is that exception's message, two
		// spaces, then its code in hex in parentheses, and the string carries no chain.
		assertEquals("no error info  (0x80004002)", e.getExtraErrorMsg());
		assertFalse(e.__str__().contains("Message:"));
	}

	@Test
	void aNestedLookupDoesNotQueryItsSourceAgain() {
		CWException[] nested = new CWException[1];
		// The cast makes the call bind to a constructor taking the source as an Object; this
		// source builds a second CWException while its own error is being looked up.
		CWException e = new CWException("outer", (Object) new IcwErrorInfo() {
			public IcwError getError() {
				nested[0] = new CWException("inner", (Object) new Component(outer));
				return inner;
			}
			public nsISupports queryInterface(String iid) {
				return this;
			}
		});
		assertSame(inner, e.getError());
		// The lookup nested inside the outer one does not query its own source and reports this
		// message instead, while the outer lookup still returns inner.
		assertEquals("Source possibly finalized.", nested[0].getExtraErrorMsg());
	}
}
