// Stand-in for the EJB server's bean naming helper.
package org.objectweb.jonas_ejb.lib;

public class BeanNaming {

	public static String getPackageName(String className) {
		int dot = className.lastIndexOf('.');
		return dot < 0 ? "" : className.substring(0, dot);
	}
}
