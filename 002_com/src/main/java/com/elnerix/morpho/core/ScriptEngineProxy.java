/*
 * Wraps a script engine looked up by contract ID from the Morpho registrar and submits script text
 * to it, either on a new thread per call or on the caller's thread. init must succeed before
 * isParsable or executeText are used; if init fails, it closes the engine and rethrows.
 * executeText assigns an id and records it. A SubmissionThread then runs the text through
 * IcwScriptRunner when the engine supports it, and through executeScriptText otherwise. Finally it
 * removes the id and calls the onScriptExecuted hook.
 */
package com.elnerix.morpho.core;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.mozilla.interfaces.IcwScriptEngine;
import org.mozilla.interfaces.IcwScriptRunner;

public class ScriptEngineProxy
{
	private static Logger LOGGER = Logger
			.getLogger(ScriptEngineProxy.class);
	private IcwScriptEngine mScriptEngine;
	private String mContractID;
	/**
	 * Defaults to true, so executeText starts a new thread per call unless setAsynchronous(false)
	 * is called first.
	 */
	private boolean mbAsynchronous = true;
	/**
	 * Next id to hand out; it resets to 0 once it reaches Integer.MAX_VALUE, so ids repeat after
	 * that many submissions.
	 */
	private int mNextId = 0;
	/**
	 * Ids of submissions in progress, guarded by this object's lock; the value is the started
	 * thread in async mode and null in sync mode.
	 */
	private HashMap<Integer, SubmissionThread> mCurrentExecutions = new HashMap<Integer, SubmissionThread>();

	public ScriptEngineProxy(String contractID)
	{
		// the script engine itself is only obtained in init()
		mContractID = contractID;
	}

	public void init() throws Exception
	{
		init(null, null);
	}

	public void setAsynchronous(boolean bAsynchronous)
	{
		mbAsynchronous = bAsynchronous;
	}

	public boolean isAsynchronous()
	{
		return mbAsynchronous;
	}

	public void init(String stdoutPath, String stderrPath) throws Exception
	{
		try
		{
			Morpho morpho = Morpho.getInstance();
			if (morpho == null)
			{
				LOGGER.error("Failed to get morpho instance");
				throw new Exception("Failed to get morpho instance.");					
			}
			mScriptEngine = (IcwScriptEngine)morpho.getRegistrar().getServiceByContractID(mContractID, IcwScriptEngine.ICWSCRIPTENGINE_IID);
			if (mScriptEngine == null)
			{
				LOGGER.error("Failed to create script engine: "+mContractID);
				throw new Exception("Failed to create script engine: "+mContractID);
			}
			mScriptEngine.setOutputFiles(stdoutPath, stderrPath);
			mScriptEngine.loadExtensionScripts();
			LOGGER.debug("Script engine proxy initialized");
		}
		catch(Exception ex)
		{
			LOGGER.error("Failed to initialize script engine proxy.", ex);
			// Releases any engine obtained before the failure, so the proxy is left with no
			// engine.
			close();
			throw ex;
		}
	}

	public void close()
	{
		LOGGER.debug("Closing script engine proxy");
		if (mScriptEngine != null)
		{
			mScriptEngine.close();
			// Nulling the field makes a repeated close do nothing.
			mScriptEngine = null;
		}
	}

	public void cancel()
	{
		// Cancelling is not supported; this does nothing.
	}

	public IcwScriptEngine getEngine()
	{
		return mScriptEngine;
	}

	private synchronized void removeId(int id)
	{
		mCurrentExecutions.remove(id);
	}

	public boolean isParsable(String text)
	{
		return mScriptEngine.isParsable(text);
	}

	/**
	 *This method is executed for both styles of executeText:
	 * sync or async.  The thrown exception may be null.
	 *
	 */
	public void onScriptExecuted(int id, Throwable thr)
	{
		// Override this to handle the execution completion.
	}

	public synchronized int executeText(String text)
	{
		if (LOGGER.isTraceEnabled())
			LOGGER.trace("executing text: "+text);
		// Example: when the counter reaches MAX_VALUE it resets, id 0 is returned and mNextId
		// becomes 1, so the increment never overflows to a negative id.
		if (mNextId == Integer.MAX_VALUE)
			mNextId = 0;
		int id = mNextId++;
		// A started thread's removeId needs this lock, which is held until executeText returns, so
		// its removal always comes after the put below.
		mCurrentExecutions.put(id, null);
		SubmissionThread t = new SubmissionThread(id, text);
		if (mbAsynchronous)
		{
			LOGGER.trace("  executing text on async thread.");
			t.start();
			mCurrentExecutions.put(id, t);
		}
		else
		{
			// Runs on the caller's thread while still holding the lock, so removeId and
			// onScriptExecuted both finish before the id is returned.
			t.run();
		}

		return id;
	}

	private class SubmissionThread extends Thread
	{
		private String mText;
		private int mId;
		public SubmissionThread(int id, String text)
		{
			mText = text;
			mId = id;
		}

		public void run()
		{
			Throwable thrown = null;
			IcwScriptRunner runner = null;
			try
			{
				// queryInterface throws when the engine lacks IcwScriptRunner. runner then stays
				// null and executeScriptText is used instead; an engine closed meanwhile fails there
				// and is reported like any failed execution.
				runner = (IcwScriptRunner) mScriptEngine.queryInterface(IcwScriptRunner.ICWSCRIPTRUNNER_IID);
			}catch(RuntimeException e){}
			
			try
			{
				LOGGER.trace("Sending text to script engine.");
				if (runner != null)
					runner.executeText(mId, mText);
				else
					mScriptEngine.executeScriptText(mId, mText);
			}
			catch(Throwable thr)
			{
				LOGGER.error("Error executing script text in engine.", thr);
				thrown = thr;
			}
			finally
			{
				// Runs whether or not execution failed; thrown is null on success.
				removeId(mId);
				onScriptExecuted(mId, thrown);
			}
		}
	}
}
