/*
 * Registers the client's REST resources. The constructor creates one instance of each resource
 * class once, and every getSingletons call hands out a fresh copy of that set.
 */
package com.lorratec.epr.rest;

import com.lorratec.epr.rest.browser.BrowserRestApi;
import com.lorratec.epr.rest.viewer.MammoRestApi;
import com.lorratec.epr.rest.viewer.ViewerRestApi;
import com.lorratec.epr.rest.winscribe.WinscribeRestApi;
import com.lorratec.epr.spi.ClientRestRegistry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class EprRestRegistry implements ClientRestRegistry{
  /**
   * Held as an unmodifiable view, so the registration list is fixed after construction.
   */
  private final Set<Object> singletons;

  
  public EprRestRegistry() {
    Set<Object> set = new HashSet<Object>();
    set.add(new SearchRestApi());
    set.add(new OpenDocumentRestApi());
    set.add(new MammoRestApi());
    set.add(new ApplicationRestApi());
    set.add(new ViewerRestApi());
    set.add(new DicomSendRestApi());
    set.add(new BrowserRestApi());
    set.add(new WinscribeRestApi());
    set.add(new ReportingApiRest());
    singletons = Collections.unmodifiableSet(set);
  }

  @Override
  public Set<Object> getSingletons() {
      // Each call returns a new mutable HashSet, so a caller may change its copy without touching
      // the registry; the resource objects inside are shared.
      return new HashSet<Object>(singletons);
  }
    
  
}
