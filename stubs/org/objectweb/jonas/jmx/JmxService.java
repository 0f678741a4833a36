// Stand-in for the EJB server's JMX service.
package org.objectweb.jonas.jmx;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;

public class JmxService {

	public MBeanServer getJmxServer() {
		return ManagementFactory.getPlatformMBeanServer();
	}
}
