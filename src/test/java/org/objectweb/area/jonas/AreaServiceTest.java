/*
 * Tests AreaService against the platform MBean server and ThreadManager's shared area provider,
 * with settings in an in-memory JNDI context. Each test starts the service from a definition file
 * with the EJB area named ejb. It then checks the registered MBeans, the package keys that the JMX
 * operations add and remove, and how failures surface.
 */
package org.objectweb.area.jonas;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.management.ManagementFactory;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.RuntimeErrorException;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;
import org.objectweb.area.lib.DefaultAreaProvider;
import org.objectweb.area.thread.ThreadManager;
import org.objectweb.jonas.service.ServiceException;

/**
 * Drives AreaService as the server does: init, start, then its JMX operations.
 */
public class AreaServiceTest {

	private MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();
	/**
	 * The provider is static, so areas from earlier starts in the same JVM stay in it across
	 * tests.
	 */
	private DefaultAreaProvider provider = ThreadManager.manager.getAreaProvider();

	private Context context(String fileName) throws Exception {
		Properties env = new Properties();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
		env.put("org.osjava.sj.delimiter", "/");
		Context ctx = new InitialContext(env);
		// rebind replaces an existing binding instead of failing, so a context can be set up more
		// than once.
		ctx.rebind("jonas.service.thread.file", fileName);
		return ctx;
	}

	private void start(String fileName) throws Exception {
		Context ctx = context(fileName);
		ctx.rebind("jonas.service.thread.ejbareaname", "ejb");
		System.setProperty("jonas.base", ".");
		AreaService service = new AreaService();
		service.init(ctx);
		service.start();
		// stop runs before any assertion, so the tests rely on the MBeans and provider entries
		// still being there after stop.
		service.stop();
	}

	private void invoke(String operation, String filename) throws Exception {
		mbeanServer.invoke(new ObjectName("AreaService:name=Service"), operation,
				new Object[] {filename}, new String[] {String.class.getName()});
	}

	@Test
	public void startRegistersServiceAndAreas() throws Exception {
		start("area.xml");
		assertTrue(mbeanServer.isRegistered(new ObjectName("AreaService:name=Service")));
		assertEquals("ejb", mbeanServer.getAttribute(new ObjectName("jonas:type=Area,name=ejb"), "Name"));
		assertEquals("web", mbeanServer.getAttribute(new ObjectName("jonas:type=Area,name=web"), "Name"));
	}

	@Test
	public void addAndRemoveBeanPackages() throws Exception {
		start("area.xml");
		File jar = File.createTempFile("beans", ".jar");
		jar.deleteOnExit();
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		out.putNextEntry(new JarEntry("META-INF/ejb-jar.xml"));
		// Two bean classes in different packages should give two keys, each a package name plus a
		// trailing dot, such as "org.objectweb.area.jonas.".
		out.write(("<ejb-jar><ejb-class>org.objectweb.area.jonas.Area</ejb-class>"
				+ "<ejb-class>org.objectweb.area.lib.DefaultArea</ejb-class></ejb-jar>").getBytes());
		out.close();

		invoke("addPackageInEJBArea", jar.getPath());
		// assertSame requires the very area object that is stored under ejb.
		assertSame(provider.getArea("ejb"), provider.getArea("org.objectweb.area.jonas."));
		assertSame(provider.getArea("ejb"), provider.getArea("org.objectweb.area.lib."));

		invoke("removePackageFromEJBArea", jar.getPath());
		assertNull(provider.getArea("org.objectweb.area.jonas."));
		assertNull(provider.getArea("org.objectweb.area.lib."));
	}

	@Test
	public void errorsReachCallerOrLeaveStartGoing() throws Exception {
		try {
			// Only the file is bound here, with no EJB area name, and init must reject that.
			new AreaService().init(context("area.xml"));
			fail();
		} catch (ServiceException e) {
		}
		start("area.xml");
		try {
			// The MBean server wraps an Error thrown by an operation in RuntimeErrorException, so
			// the missing jar has to surface as an Error.
			invoke("addPackageInEJBArea", "missing-beans.jar");
			fail();
		} catch (RuntimeErrorException e) {
		}
		int areas = provider.getAllAreas().size();
		// A definition file that can't be read is only printed, so start still succeeds and no
		// area is added.
		start("missing-area.xml");
		assertEquals(areas, provider.getAllAreas().size());
	}
}
