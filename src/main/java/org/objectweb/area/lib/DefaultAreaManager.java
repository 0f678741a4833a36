package org.objectweb.area.lib;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the areas definition file, where each <area name="..."/> defines an area; a file that
 * can't be read is printed and defines no area.
 */
public class DefaultAreaManager {

	private DefaultAreaProvider areaProvider = new DefaultAreaProvider();

	public DefaultAreaProvider getAreaProvider() {
		return areaProvider;
	}

	public void readConfigurationFile(String path) {
		try {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(path)).getElementsByTagName("area");
			for (int i = 0; i < nodes.getLength(); i++) {
				String name = ((Element)nodes.item(i)).getAttribute("name");
				areaProvider.addArea(name, new DefaultArea(name));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
