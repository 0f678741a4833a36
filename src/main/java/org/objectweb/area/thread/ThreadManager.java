package org.objectweb.area.thread;

import org.objectweb.area.lib.DefaultAreaManager;

/**
 * Holds the area manager of the running program.
 */
public class ThreadManager {

	public static DefaultAreaManager manager = new DefaultAreaManager();
}
