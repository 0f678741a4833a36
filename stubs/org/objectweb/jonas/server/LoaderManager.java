// Stand-in for the EJB server's loader manager.
package org.objectweb.jonas.server;

public class LoaderManager {

	public static LoaderManager getInstance() {
		return new LoaderManager();
	}

	public ClassLoader getAppsLoader() throws Exception {
		return LoaderManager.class.getClassLoader();
	}
}
