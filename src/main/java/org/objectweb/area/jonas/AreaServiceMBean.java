/*
 * JMX management interface of AreaService; doStart registers the service under it with the MBean
 * server.
 */
package org.objectweb.area.jonas;

public interface AreaServiceMBean {

	/**
	 * filename is an ejb-jar path; each bean's package, suffixed with ".", joins the EJB area.
	 */
	public void addPackageInEJBArea(String filename);
	
	public void removePackageFromEJBArea(String filename);

}
