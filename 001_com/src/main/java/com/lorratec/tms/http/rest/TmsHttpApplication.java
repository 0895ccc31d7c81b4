/*
 * JAX-RS application rooted at "/". Its resource classes and singleton instances are not listed
 * here but fetched from RestRegistryService for ServerRestRegistry whenever the runtime asks.
 */
package com.lorratec.tms.http.rest;

import com.lorratec.tms.http.RestRegistryService;
import com.lorratec.tms.http.spi.ServerRestRegistry;

import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

@ApplicationPath("/")
public class TmsHttpApplication extends Application{

	@Override
	public Set<Class<?>> getClasses() {
		return RestRegistryService.getInstance().getClasses(ServerRestRegistry.class);
	}
	

	@Override
	public Set<Object> getSingletons() {
        return RestRegistryService.getInstance().getSingletons(ServerRestRegistry.class);
	}
}
