package org.objectweb.area.jonas;

/**
 * JMX attributes of an area.
 */
public interface AreaMBean {

	public String getName();
}
