// Stand-in for the EJB server's service manager.
package org.objectweb.jonas.service;

import org.objectweb.jonas.jmx.JmxService;

public class ServiceManager {

	public static ServiceManager getInstance() {
		return new ServiceManager();
	}

	public JmxService getJmxService() {
		return new JmxService();
	}
}
