// Stand-in for the EJB server's deployment descriptor of an ejb-jar.
package org.objectweb.jonas_ejb.deployment.api;

public class DeploymentDesc {

	private BeanDesc[] beanDesc;

	public DeploymentDesc(BeanDesc[] beanDesc) {
		this.beanDesc = beanDesc;
	}

	public BeanDesc[] getBeanDesc() {
		return beanDesc;
	}
}
