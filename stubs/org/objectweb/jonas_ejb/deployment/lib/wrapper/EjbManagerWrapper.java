// Stand-in for the EJB server's reader of ejb-jar deployment descriptors.
package org.objectweb.jonas_ejb.deployment.lib.wrapper;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.objectweb.jonas_ejb.deployment.api.BeanDesc;
import org.objectweb.jonas_ejb.deployment.api.DeploymentDesc;
import org.objectweb.jonas_lib.deployment.api.DeploymentDescException;
import org.w3c.dom.NodeList;

public class EjbManagerWrapper {

	/**
	 * This stub ignores earLoader and reads only the ejb-class elements of ejb-jar.xml, unlike the
	 * server's wrapper, which builds full descriptors.
	 */
	public static DeploymentDesc getDeploymentDesc(URL url, ClassLoader ejbLoader, ClassLoader earLoader)
		throws DeploymentDescException {
		try {
			InputStream in = new URL("jar:" + url + "!/META-INF/ejb-jar.xml").openStream();
			NodeList classes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
				.getElementsByTagName("ejb-class");
			in.close();
			BeanDesc[] beanDesc = new BeanDesc[classes.getLength()];
			for (int i = 0; i < beanDesc.length; i++) {
				beanDesc[i] = new BeanDesc(ejbLoader.loadClass(classes.item(i).getTextContent().trim()));
			}
			return new DeploymentDesc(beanDesc);
		} catch (Exception e) {
			throw new DeploymentDescException(e);
		}
	}
}
