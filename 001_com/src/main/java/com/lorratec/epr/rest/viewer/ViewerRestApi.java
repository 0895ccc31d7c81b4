package com.lorratec.epr.rest.viewer;

import com.lorratec.epr.bridge.browser.Node;
import com.lorratec.epr.bridge.viewer.ViewerBridge;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import lorratec.util.geometry.PatientPosition3D;

/**
 * API which exposes the viewer. File, display, etc. menu that is to say all
 * the menus and buttons of the viewer.
 * 
 * <br>
 * Path = /viewer
 * 
 * Methods :
 * <ul>
 * <li>getNbViewers</li>
 * <li>getMenuStructure</li>
 * <li>getToolBar</li>
 * </ul>
 * 
 * 
 */
@Path("viewer")
public class ViewerRestApi {

	/**
	 * Get number of viewers opened.
	 * 
	 * @return Http status with the number of opened viewers in entity
	 * 
	 */
	@GET
	@Path("/nbViewers")
	public Response getNbViewers() {
		try {
			// String.valueOf turns a null count into the text "null" with status 200.
			Integer nbViewers = ViewerBridge.getNbViewers();
			return Response.status(Status.OK).entity(String.valueOf(nbViewers)).build();
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
					.type(MediaType.TEXT_PLAIN_TYPE).build();
		}

	}

	/**
	 * Get a main viewer menu name and his subMenu's equivalent as a
	 * {@link Node}. If menu doesn't exist an error status is returned.
	 * 
	 * @param menuName
	 *            : menu name
	 * @return Node of viewer menu
	 * 
	 */
	@GET
	@Path("menu")
	@Produces("application/json")
	public Response getMenuStructure(@QueryParam("name") String menuName, @QueryParam("viewer") Integer viewerNumber) {
		// This lookup sits outside the try block. An unknown name gets a 500 with a message, but a
		// missing name parameter makes the lookup throw NullPointerException, which this method's
		// catch does not handle.
		ViewerEntryMenu entryMenu = ViewerEntryMenu.getViewerEntryByMenuName(menuName);
		if (entryMenu == null) {
			return Response.status(Status.INTERNAL_SERVER_ERROR)
					.entity("ERROR: menu entry \"" + menuName + "\" not found in viewer").type(MediaType.TEXT_PLAIN_TYPE)
					.build();
		}

		try {
			// viewerNumber is null when the query parameter is absent and is handed to the bridge
			// unchecked.
			Node jMenu = ViewerBridge.getMenu(entryMenu, viewerNumber);
			return Response.status(Status.OK).entity(jMenu).build();
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
					.type(MediaType.TEXT_PLAIN_TYPE).build();
		}
	}

	/**
	 * Get the actions (comparison, annotation, etc.) of the sidebar viewer
	 * 
	 * @return List of actions in entity
	 */
	@GET
	@Path("toolbar")
	@Produces("application/json")
	public Response getToolBar(@QueryParam("viewer") Integer viewerNumber) {
		try {
			List<String> actions = ViewerBridge.getToolBar(viewerNumber);
			return Response.status(Status.OK).entity(actions).build();
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
					.type(MediaType.TEXT_PLAIN_TYPE).build();
		}

	}

	/**
	 * Invert clut
	 */
	@GET
	@Path("/invertClut")
	public Response invertClut(@QueryParam("viewer") Integer viewerNumber) {
		try {
			ViewerBridge.invertClut(viewerNumber);
			return Response.status(Status.OK).entity("Clut inverted").build();
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
					.type(MediaType.TEXT_PLAIN_TYPE).build();
		}

	}

	/**
	 * Invert the orientation of the image
	 * 
	 * @param orientation
	 *            image orientation (horizontal or vertical)
	 */
	@GET
	@Path("/flip")
	public Response flip(@QueryParam("viewer") Integer viewerNumber, @QueryParam("orientation") String orientation) {
		try {
			// A missing orientation is null and makes the switch throw NullPointerException, which
			// is reported as a 500. Matching is case-sensitive.
			switch (orientation) {
			case "horizontal":
				ViewerBridge.flip(viewerNumber, true);
				break;
			case "vertical":
				ViewerBridge.flip(viewerNumber, false);
				break;
			default:
				throw new IllegalArgumentException("Unknown orientation " + orientation + " (horizontal or vertical)");
			}
			return Response.status(Status.OK).entity("Flip with the orientation " + orientation + " correctly done")
					.build();
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
					.type(MediaType.TEXT_PLAIN_TYPE).build();
		}

	}

	/**
	 * Get Some informations about a viewer
	 * 
	 * @param withJpeg
	 *            : enable or disable the images sending (true or false)
	 * @return ViewerInformation in entity
	 */
	@GET
	@Path("/viewerInformation")
	@Produces("application/json")
	public Response getViewerInformation(@QueryParam("viewer") Integer viewerNumber,
			@QueryParam("withJpeg") Boolean withJpegParam) {
		try {
			// An absent withJpeg parameter counts as false, so no images are sent.
			boolean withJpeg = withJpegParam == null ? false : withJpegParam.booleanValue();
			ViewerInformation viewerInformation = ViewerBridge.createViewerInformation(viewerNumber, withJpeg);
			return Response.status(Status.OK).entity(viewerInformation).build();
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
					.type(MediaType.TEXT_PLAIN_TYPE).build();
		}
	}

	/**
	 * Set the patient focus point of a MprImageWindow
	 * 
	 * @param focusPoint
	 *            : the patient focus point
	 * @param mprId
	 *            : id of the MprImageWindow
	 * @param voxelResliceAxes
	 * @param patientAxes
	 * @param offset
	 * @param lastRatio
	 * @param zoomInside
	 * @return http status with a phrase in entity
	 */
	@POST
	@Path("/setMprSlicePosition")
	public Response setMprSlicePosition(@QueryParam("viewer") Integer viewerNumber,
			@QueryParam("focusPoint") String focusPoint, @QueryParam("mprId") String mprId,
			@QueryParam("voxelResliceAxes") String voxelResliceAxes, @QueryParam("patientAxes") String patientAxes,
			@QueryParam("offset") String offset, @QueryParam("lastRatio") Integer lastRatio,
			@QueryParam("zoomInside") Float zoomInside) {
		try {
			// All geometry arrives as raw query strings and is parsed by the bridge, not here.
			// lastRatio and zoomInside are boxed and may be null.
			ViewerBridge.setMprSlicePosition(viewerNumber, focusPoint, mprId, voxelResliceAxes, patientAxes, offset,
					lastRatio, zoomInside);
			return Response.status(Status.OK).entity("MPR slice position set on " + mprId).build();
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
					.type(MediaType.TEXT_PLAIN_TYPE).build();
		}

	}

	/**
	 * Set the position of all MprImageWindowSlices on a viewer
	 * 
	 * @param viewerNumber
	 *            : number of the viewer to set
	 * @param mprImageWindowInformation
	 *            : contains informations about the modifications to do
	 * @return http status with a phrase in entity
	 */
	@POST
	@Path("/setMprPosition")
	@Consumes("application/json")
	public Response setMprPositionOnSlices(@QueryParam("viewer") Integer viewerNumber,
			MprImageWindowInformation mprImageWindowInformation) {
		try {
			// The JSON body is bound to MprImageWindowInformation. Because of the annotation on
			// ImageSliceInformation, each element of its slice list is read as a
			// MprImageWindowSliceInformation.
			ViewerBridge.setMprPosition(viewerNumber, mprImageWindowInformation);
			return Response.status(Status.OK).entity("MPR position set on slice(s) of viewer " + viewerNumber).build();
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
					.type(MediaType.TEXT_PLAIN_TYPE).build();
		}
	}

	/**
	 * Launch a comparison from the given viewer
	 * 
	 * @param viewerNumber
	 *            : number of the actual viewer
	 * @return http status with a phrase in entity
	 */
	@GET
	@Path("/compare")
	public Response compare(@QueryParam("viewer") Integer viewerNumber) {
		try {
			ViewerBridge.compare(viewerNumber);
			return Response.status(Status.OK).entity("Comparison triggered from viewer " + viewerNumber).build();
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
					.type(MediaType.TEXT_PLAIN_TYPE).build();
		}
	}

	/**
	 * Close the patient opened in the viewers. The patient is identified with the examIndex.
	 * 
	 * @param examIndex
	 *            : id of the patient to close
	 * @return http status with a phrase in entity
	 */
	@POST
	@Path("/closePatient")
	public Response closePatientViewers(@QueryParam("studyId") String examIndex) {
		try {
			// The query parameter is named studyId although the Java name is examIndex, so clients
			// must send studyId.
			ViewerBridge.closePatientViewers(examIndex);
			return Response.status(Status.OK).entity("Patient viewers closed").build();
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
					.type(MediaType.TEXT_PLAIN_TYPE).build();
		}
	}
	
	/**
	 * Compute the volume value for the 3D Measure Viewer 
	 * 
	 * @param viewerNumber : Number of the viewer
	 * @param mprId : Id of the MPR to use for the measure
	 * @param x : X position of the focus point
	 * @param y : Y position of the focus point
	 * @param z : Z position of the focus point
	 * @return http status
	 */
	@POST
	@Path("/volume/compute")
	public Response volumeComputation(@QueryParam("viewer") Integer viewerNumber, @QueryParam("mprId") String mprId,
			@QueryParam("x") double x, @QueryParam("y") double y, @QueryParam("z") double z) {
		try {
			// x, y and z are primitives, so a missing query parameter arrives as 0.0 instead of
			// failing. For example, sending only x=5 builds the position (5.0, 0.0, 0.0).
			PatientPosition3D position = new PatientPosition3D(x, y, z);
			ViewerBridge.volumeComputation(viewerNumber, mprId, position);

			// Success returns 200 with no body; the result is read separately through
			// /volume/result.
			return Response.status(Status.OK).build();
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
					.type(MediaType.TEXT_PLAIN_TYPE).build();
		}
	}

	/**
	 * Get the last Volume measured for the 3DMeasureViewer 
	 * 
	 * @param viewerNumber : Number of the viewer
	 * @param logResult : Indicates if the result is logged or not 
	 * @return http status with the measured volume in entity
	 */
	@GET
	@Path("/volume/result")
	public Response getVolumeMeasure(@QueryParam("viewer") Integer viewerNumber,
			@QueryParam("logResult") Boolean logResult) {
		try {
			// logResult is boxed and forwarded as is, so an absent parameter reaches the bridge as
			// null.
			String volume = ViewerBridge.getLastVolumeMeasure(viewerNumber, logResult);
			return Response.status(Status.OK).entity(volume).build();
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
					.type(MediaType.TEXT_PLAIN_TYPE).build();
		}
	}

}
