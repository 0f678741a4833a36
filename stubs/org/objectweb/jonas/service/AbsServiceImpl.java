// Stand-in for the EJB server's service base class: init, start and stop run doInit, doStart, doStop.
package org.objectweb.jonas.service;

import javax.naming.Context;

public abstract class AbsServiceImpl {

	public void init(Context ctx) throws ServiceException {
		doInit(ctx);
	}

	public void start() throws ServiceException {
		doStart();
	}

	public void stop() throws ServiceException {
		doStop();
	}

	protected abstract void doInit(Context ctx) throws ServiceException;

	protected abstract void doStart() throws ServiceException;

	protected abstract void doStop() throws ServiceException;
}
