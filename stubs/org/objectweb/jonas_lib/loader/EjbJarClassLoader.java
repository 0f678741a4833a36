// Stand-in for the EJB server's ejb-jar class loader.
package org.objectweb.jonas_lib.loader;

import java.net.URL;
import java.net.URLClassLoader;

public class EjbJarClassLoader extends URLClassLoader {

	public EjbJarClassLoader(URL[] urls, ClassLoader parent) {
		super(urls, parent);
	}
}
