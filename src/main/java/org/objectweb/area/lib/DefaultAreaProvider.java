package org.objectweb.area.lib;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.objectweb.area.api.Area;

/**
 * Keeps areas under a key: an area's name or a package prefix such as "a.b.".
 */
public class DefaultAreaProvider {

	private Map areas = new LinkedHashMap();

	public void addArea(String key, Area area) {
		areas.put(key, area);
	}

	public Area getArea(String key) {
		return (Area)areas.get(key);
	}

	public void removeArea(String key) {
		areas.remove(key);
	}

	public List getAllAreas() {
		return new ArrayList(new LinkedHashSet(areas.values()));
	}
}
