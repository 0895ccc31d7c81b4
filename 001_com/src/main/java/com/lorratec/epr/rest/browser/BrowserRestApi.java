package com.lorratec.epr.rest.browser;

import com.lorratec.epr.bridge.browser.BrowserBridge;
import com.lorratec.epr.bridge.browser.Node;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

/**
 * API which exposes the browser: its main menu, its toolbar and its search presets.
 * 
 * <br>
 * Path = /browser
 */
@Path("browser")
public class BrowserRestApi {

	/**
	 * Get a main browser menu and its sub-menus as a {@link Node}. If the menu doesn't exist an
	 * error status is returned.
	 * 
	 * @param menuName
	 *            : menu name (example : Local)
	 */
	@GET
	@Path("menu")
	@Produces("application/json")
	public Response getMenuStructure(@QueryParam("name") String menuName) {
		BrowserEntryMenu entryMenu = null;
		for (BrowserEntryMenu menu : BrowserEntryMenu.values()) {
			if (menu.getName().equalsIgnoreCase(menuName)) {
				entryMenu = menu;
			}
		}
		if (entryMenu == null) {
			return Response.status(Status.INTERNAL_SERVER_ERROR)
					.entity("ERROR: menu entry \"" + menuName + "\" not found in browser").type(MediaType.TEXT_PLAIN_TYPE)
					.build();
		}
		try {
			Node menu = BrowserBridge.getMenu(entryMenu);
			return Response.status(Status.OK).entity(menu).build();
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
					.type(MediaType.TEXT_PLAIN_TYPE).build();
		}
	}

	/**
	 * Get the actions of the browser toolbar
	 */
	@GET
	@Path("toolbar")
	@Produces("application/json")
	public Response getToolBar() {
		try {
			List<String> actions = BrowserBridge.getToolBar();
			return Response.status(Status.OK).entity(actions).build();
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
					.type(MediaType.TEXT_PLAIN_TYPE).build();
		}
	}

	/**
	 * Get the names of the search presets
	 */
	@GET
	@Path("presets")
	@Produces("application/json")
	public Response getPresets() {
		try {
			List<String> presets = BrowserBridge.getPresets();
			return Response.status(Status.OK).entity(presets).build();
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
					.type(MediaType.TEXT_PLAIN_TYPE).build();
		}
	}
}
