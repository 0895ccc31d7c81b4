package com.lorratec.epr.rest;

import com.lorratec.epr.spi.ClientRestRegistry;
import com.lorratec.tms.http.RefusingConnectionFilter;
import com.lorratec.tms.http.RestRegistryService;

import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

/**
 * The client side (viewer workstation) application: the registries that are ClientRestRegistry.
 */
@ApplicationPath("/")
public class EprHttpApplication extends Application {

	@Override
	public Set<Class<?>> getClasses() {
		Set<Class<?>> classes = RestRegistryService.getInstance().getClasses(ClientRestRegistry.class);
		// The workstation runs no TMS, so the TMS state must not refuse its calls.
		classes.remove(RefusingConnectionFilter.class);
		return classes;
	}

	@Override
	public Set<Object> getSingletons() {
		return RestRegistryService.getInstance().getSingletons(ClientRestRegistry.class);
	}
}
