package org.objectweb.area.jonas;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.NamingException;

import org.objectweb.area.lib.DefaultAreaManager;
import org.objectweb.area.lib.DefaultAreaProvider;
import org.objectweb.area.thread.ThreadManager;
import org.objectweb.jonas.jmx.JmxService;
import org.objectweb.jonas.server.LoaderManager;
import org.objectweb.jonas.service.AbsServiceImpl;
import org.objectweb.jonas.service.ServiceException;
import org.objectweb.jonas.service.ServiceManager;
import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.jonas_ejb.deployment.api.BeanDesc;
import org.objectweb.jonas_ejb.deployment.api.DeploymentDesc;
import org.objectweb.jonas_ejb.deployment.lib.wrapper.EjbManagerWrapper;
import org.objectweb.jonas_ejb.lib.BeanNaming;
import org.objectweb.jonas_lib.deployment.api.DeploymentDescException;
import org.objectweb.jonas_lib.loader.EjbJarClassLoader;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * This class is a JOnAS service, which makes the Area Framework
 * work in JOnAS environment.
 */
public class AreaService extends AbsServiceImpl implements AreaServiceMBean {
	
	private String areaConfigurationFileName;
	private String ejbAreaName;


	/**
	 * Constructor 
	 */
	public AreaService() {

	}

	/**
	 * Initialize the service.
	 * Get the file name for areas definition and the name of the EJB area.
	 * @param ctx Naming Context for getting initial property
	 */
	public void doInit(Context ctx) throws ServiceException {
		// If a lookup fails, the error is printed and the init fails.
		try {
			areaConfigurationFileName = (String)ctx.lookup("jonas.service.thread.file");
			ejbAreaName = (String)ctx.lookup("jonas.service.thread.ejbareaname");
		} catch (NamingException e) {
			System.err.println("Can't find Service property");
			e.printStackTrace();
			throw new ServiceException("Can't find Service property");
		}
	}

	/**
	 * Start the service.
	 * 
	 * Creates a registry in JMX service. Read the configuration file to 
	 * create Area accordingly to informations found in the file. The JMX registry
	 * for an area is :
	 * 	jonas:type=Area,name=areaName
	 */
	public void doStart() throws ServiceException {
		// Without a ServiceManager the JMX server cannot be reached, so this is the only failure
		// that aborts the start.
		ServiceManager serviceManager = null;
		try {
			serviceManager = ServiceManager.getInstance();
		} catch (Exception exc) {
			exc.printStackTrace(System.err);
			throw new ServiceException("ERROR");
		}



		MBeanServer mbeanServer = ((JmxService)serviceManager.getJmxService()).getJmxServer();
		// A failed registration of the service itself is printed and ignored, and the areas are
		// still read and registered.
		try{
			mbeanServer.registerMBean(this, new ObjectName("AreaService",
					"name", "Service"));
		}catch (Exception exc){
			exc.printStackTrace(System.err);
		}		

		String jonasBase = System.getProperty("jonas.base");
		// The casts assume the default area manager and provider. Any other implementation raises
		// ClassCastException here.
		DefaultAreaManager aManager = (DefaultAreaManager)ThreadManager.manager;
		// With jonas.base "/srv/jonas" and file name "area.xml", this reads
		// "/srv/jonas/conf/area.xml".
		aManager.readConfigurationFile(jonasBase + "/conf/" + areaConfigurationFileName);
		DefaultAreaProvider areaProvider = (DefaultAreaProvider)aManager.getAreaProvider();
		List theAreas = areaProvider.getAllAreas();
		Iterator iterAreas = theAreas.iterator();
		Area currentArea;
		
		while(iterAreas.hasNext())
		{
			// Each area is registered independently, so one failed registration does not skip the
			// remaining areas.
			currentArea = new Area((org.objectweb.area.api.Area)iterAreas.next());
			String areaName = currentArea.getName();
			try{
				mbeanServer.registerMBean(currentArea, new ObjectName("jonas:type=Area,name=" + areaName));
			}
			catch (Exception exc){
				exc.printStackTrace(System.err);
			}				
		}
	}



	/**
	 * Stop the service.
	 */
	public void doStop()
		throws ServiceException {

	}

	/**
	 * Adds the package of each bean of the given ejb-jar file
	 * (as "package.") to the EJB area.
	 */
	public void addPackageInEJBArea(String filename){
		DeploymentDesc dd = getDeploymentDesc(filename);
		BeanDesc[] bDesc = dd.getBeanDesc();
		Set packagesSet = new HashSet();
		BeanDesc currentBeanDesc;

		for(int i = 0 ; i < bDesc.length ; i++)
		{
			currentBeanDesc = bDesc[i];
			// A bean class "a.b.CartBean" gives "a.b.". The set collapses beans sharing a package,
			// so each prefix is handled once.
			packagesSet.add(BeanNaming.getPackageName(currentBeanDesc.getEjbClass().getName()) + ".");
		}
		DefaultAreaManager aManager = (DefaultAreaManager)ThreadManager.manager;
		DefaultAreaProvider areaProvider = (DefaultAreaProvider)aManager.getAreaProvider();
		// Every package prefix is mapped to the single area named by the EJB area name read in
		// doInit.
		org.objectweb.area.api.Area ejbArea = areaProvider.getArea(ejbAreaName);
		Iterator it = packagesSet.iterator();
		
		String currentPackage;
		while(it.hasNext())
		{
			currentPackage = (String)it.next();
			areaProvider.addArea(currentPackage,ejbArea);
		}
		TraceEjb.interp.log(BasicLevel.INFO,"bean's package added to EJB Area.");
	}


	/**
	 * Removes the package of each bean of the given ejb-jar file
	 * (as "package.") from the areas.
	 */
	public void removePackageFromEJBArea(String filename)
	{
		DeploymentDesc dd = getDeploymentDesc(filename);
		BeanDesc[] bDesc = dd.getBeanDesc();
		Set packagesSet = new HashSet();
		BeanDesc currentBeanDesc;

		for(int i = 0 ; i < bDesc.length ; i++)
		{
			currentBeanDesc = bDesc[i];
			packagesSet.add(BeanNaming.getPackageName(currentBeanDesc.getEjbClass().getName()) + ".");
		}
		DefaultAreaManager aManager = (DefaultAreaManager)ThreadManager.manager;
		DefaultAreaProvider areaProvider = (DefaultAreaProvider)aManager.getAreaProvider();
		Iterator it = packagesSet.iterator();

		String currentPackage;
		while(it.hasNext())
		{
			currentPackage = (String)it.next();
			// Removal goes by prefix alone, whatever area the prefix pointed to.
			areaProvider.removeArea(currentPackage);
		}
		TraceEjb.interp.log(BasicLevel.INFO,"bean's package removed from EJB Area.");
	}
	
	/**
	 * Never returns null. Every failure is printed and rethrown as an Error, which reaches the
	 * callers of the MBean operations.
	 */
	private DeploymentDesc getDeploymentDesc(String filename) {
		DeploymentDesc dd = null;
		try {
			URL[] url = new URL[1];
			url[0] = new File(filename).toURL();
	
			ClassLoader ejbClassLoader = null;
			// Stays null, so the descriptor is read without an enclosing EAR loader.
			ClassLoader earClassLoader = null;
			ClassLoader appsClassLoader = null;
	
			// Get reference to the loader manager
			LoaderManager lm = LoaderManager.getInstance();
			appsClassLoader = lm.getAppsLoader();
	
	
			// Creates a class loader for DD reading
			ejbClassLoader = new EjbJarClassLoader(url, appsClassLoader);
	
			// Get deployment desc with loader
			dd = EjbManagerWrapper.getDeploymentDesc(url[0], ejbClassLoader, earClassLoader);
		} catch (DeploymentDescException e) {
			e.printStackTrace();
			throw new Error(e);
		} catch (NamingException e) {
			e.printStackTrace();
			throw new Error(e);
		} catch (IOException e) {
			System.err.println("JOnAS thread service : unable to find " + filename);
			e.printStackTrace();
			throw new Error(e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Error(e);
		}
		return dd;
	}

}
