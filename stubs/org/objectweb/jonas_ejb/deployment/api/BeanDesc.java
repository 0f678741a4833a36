// Stand-in for the EJB server's descriptor of one bean.
package org.objectweb.jonas_ejb.deployment.api;

public class BeanDesc {

	private Class ejbClass;

	public BeanDesc(Class ejbClass) {
		this.ejbClass = ejbClass;
	}

	public Class getEjbClass() {
		return ejbClass;
	}
}
