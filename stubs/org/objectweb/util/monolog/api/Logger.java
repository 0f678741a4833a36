// Stand-in for the logging library's logger.
package org.objectweb.util.monolog.api;

public class Logger {

	public void log(int level, Object message) {
		System.out.println(message);
	}
}
