// Stand-in for the EJB server's container loggers.
package org.objectweb.jonas_ejb.container;

import org.objectweb.util.monolog.api.Logger;

public class TraceEjb {

	public static Logger interp = new Logger();
}
