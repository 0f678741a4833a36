package org.objectweb.area.jonas;

/**
 * JMX view of an area, registered as jonas:type=Area,name=areaName.
 */
public class Area implements AreaMBean {

	private org.objectweb.area.api.Area area;

	public Area(org.objectweb.area.api.Area area) {
		this.area = area;
	}

	public String getName() {
		return area.getName();
	}
}
