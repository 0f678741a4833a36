// Stand-in for the EJB server's bean naming helper.
package org.objectweb.jonas_ejb.lib;

public class BeanNaming {

	public static String getPackageName(String className) {
		return className.substring(0, className.lastIndexOf('.'));
	}
}
