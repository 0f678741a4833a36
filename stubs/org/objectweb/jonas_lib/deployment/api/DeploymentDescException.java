// Stand-in for the EJB server's deployment descriptor exception.
package org.objectweb.jonas_lib.deployment.api;

public class DeploymentDescException extends Exception {

	public DeploymentDescException(Throwable cause) {
		super(cause);
	}
}
