package org.objectweb.area.api;

/**
 * An area of the Area Framework.
 */
public interface Area {

	public String getName();
}
