// Stand-in for the logging library's levels.
package org.objectweb.util.monolog.api;

public class BasicLevel {

	public static final int INFO = 20;
}
