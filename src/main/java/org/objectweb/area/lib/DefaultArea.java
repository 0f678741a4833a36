package org.objectweb.area.lib;

import org.objectweb.area.api.Area;

/**
 * The area made for each area of the definition file.
 */
public class DefaultArea implements Area {

	private String name;

	public DefaultArea(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
