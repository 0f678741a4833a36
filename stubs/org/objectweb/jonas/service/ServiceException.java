// Stand-in for the EJB server's service exception.
package org.objectweb.jonas.service;

public class ServiceException extends Exception {

	public ServiceException(String message) {
		super(message);
	}
}
