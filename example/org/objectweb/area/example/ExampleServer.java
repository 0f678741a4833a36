/*
 * Runs AreaService outside a server: it copies jonas.properties into an in-memory JNDI context,
 * hands that context to init, starts the service, drives its JMX operations from the arguments,
 * prints every area MBean, and then stops the service.
 */
package org.objectweb.area.example;

import java.io.FileInputStream;
import java.lang.management.ManagementFactory;
import java.util.Iterator;
import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.objectweb.area.jonas.AreaService;

/**
 * Does the EJB server's part for AreaService; args are pairs of add|remove and an ejb-jar path.
 */
public class ExampleServer {

	public static void main(String[] args) throws Exception {
		Properties props = new Properties();
		props.load(new FileInputStream(System.getProperty("jonas.base") + "/conf/jonas.properties"));
		Properties env = new Properties();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
		env.put("org.osjava.sj.delimiter", "/");
		Context ctx = new InitialContext(env);
		Iterator it = props.keySet().iterator();
		while(it.hasNext())
		{
			// Each property becomes a binding under its own key, because init reads its settings
			// from the context rather than from the properties.
			String name = (String)it.next();
			ctx.bind(name, props.getProperty(name));
		}
		AreaService service = new AreaService();
		service.init(ctx);
		service.start();
		MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();
		// Arguments go in pairs, and any verb other than add removes. For "add a.jar x", i=0 runs
		// and i=2 stops because 3 < 3 fails, so a trailing unpaired argument is skipped.
		for (int i = 0; i + 1 < args.length; i += 2) {
			mbeanServer.invoke(new ObjectName("AreaService:name=Service"),
					args[i].equals("add") ? "addPackageInEJBArea" : "removePackageFromEJBArea",
					new Object[] {args[i + 1]}, new String[] {String.class.getName()});
		}
		// The pattern matches every jonas:type=Area MBean whatever its name key, so this lists the
		// areas that start registered.
		it = mbeanServer.queryNames(new ObjectName("jonas:type=Area,*"), null).iterator();
		while(it.hasNext())
		{
			ObjectName name = (ObjectName)it.next();
			System.out.println(name + " Name=" + mbeanServer.getAttribute(name, "Name"));
		}
		service.stop();
	}
}
