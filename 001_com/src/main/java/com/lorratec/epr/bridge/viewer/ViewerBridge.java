/*
 * Reads the state of the workstation's open viewers into REST information objects and applies
 * remote commands to them, addressing each viewer by its index in the visible viewer list sorted
 * by position. Most entry points first resolve that index through getCurrentViewer, which throws
 * ViewerIndexOutOfBounds, then check the viewer's type and throw UnsuitableViewerTypeException
 * when it cannot serve the call. The read path goes from createViewerInformation through
 * getCurrentStudy and buildImageSliceInformations, which can attach a Base64 JPEG snapshot of each
 * slice. The write paths flip, invert the CLUT, set MPR axes, offset, zoom and focus point, or run
 * actions. The two volume methods drive a measurement tool by a simulated mouse release and Enter
 * key press, with short pauses between steps.
 */
package com.lorratec.epr.bridge.viewer;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.VolumeDataModel;
import com.lorratec.epr.bridge.browser.BrowserBridge;
import com.lorratec.epr.bridge.browser.Node;
import com.lorratec.epr.bridge.viewer.exception.MprImageWindowSliceNotFoundException;
import com.lorratec.epr.bridge.viewer.exception.UnsuitableViewerTypeException;
import com.lorratec.epr.bridge.viewer.exception.ViewerIndexOutOfBounds;
import com.lorratec.epr.rest.viewer.ImageSliceInformation;
import com.lorratec.epr.rest.viewer.ImageSliceViewerInformation;
import com.lorratec.epr.rest.viewer.ImageWindowInformation;
import com.lorratec.epr.rest.viewer.ImageWindowSliceInformation;
import com.lorratec.epr.rest.viewer.MprImageWindowInformation;
import com.lorratec.epr.rest.viewer.MprImageWindowSliceInformation;
import com.lorratec.epr.rest.viewer.ViewerEntryMenu;
import com.lorratec.epr.rest.viewer.ViewerInformation;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.swing.JMenu;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

import lorratec.awt.ViewerManager;
import lorratec.db.DocMM;
import lorratec.db.Patient;
import lorratec.measure.tmr.MeasureManager;
import lorratec.om.Viewer;
import lorratec.om.image.ActionManager;
import lorratec.om.image.ImageSlice;
import lorratec.om.image.ImageSliceViewer;
import lorratec.om.image.ImageUtilities;
import lorratec.om.image.ImageWindow;
import lorratec.om.image.ImageWindowSlice;
import lorratec.om.image.InstanceDisplayLayout;
import lorratec.om.image.MouseToolsManager;
import lorratec.om.image.Offset;
import lorratec.om.image.action.slice.impl.ImageWindowMouseAction;
import lorratec.om.image.action.window.impl.HorizFlipAction;
import lorratec.om.image.action.window.impl.VertFlipAction;
import lorratec.om.image.dicomImage;
import lorratec.om.image.dicomStudy;
import lorratec.util.StringUtilities;
import lorratec.util.geometry.PatientAxes;
import lorratec.util.geometry.PatientPosition3D;
import lorratec.util.geometry.ScreenPoint;
import lorratec.util.geometry.SpacePosition3D;
import lorratec.util.geometry.VoxelPosition3D;
import lorratec.util.geometry.VoxelResliceAxes;

import telemisx.om.image.mpr.MprImageWindow;
import telemisx.om.image.mpr.MprImageWindowSlice;
import telemisx.om.image.mpr.MprImageWindowSliceFilter;
import telemisx.om.image.mpr.MprImageWindowSliceFilterParam;
import telemisx.om.image.mpr.PatientOrientation;
import telemisx.om.image.mpr.VoxelData;

public final class ViewerBridge {

	/**
	 * Shared by all methods; parse failures go to debug level and failed volume steps to error
	 * level, all under the REST API category.
	 */
	private static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

	/** Utility class, not instantiable. */
	private ViewerBridge() {
	}

	/**
	 * Compute information about a viewer.
	 */
	public static ViewerInformation createViewerInformation(int viewerNumber, boolean withImageJpegBase64) throws ViewerIndexOutOfBounds, UnsuitableViewerTypeException, IOException {

		// Stays null for an image slice viewer that is neither an ImageWindow nor an
		// MprImageWindow, and the method then returns null.
		ViewerInformation viewerInformation = null;
		Viewer currentViewer = getCurrentViewer(viewerNumber);
		if (currentViewer instanceof ImageSliceViewer) {
			if (currentViewer instanceof ImageWindow) {
				viewerInformation = new ImageWindowInformation();
			}
			// Runs after the ImageWindow check, so a viewer matching both types ends up with the
			// MPR information object.
			if (currentViewer instanceof MprImageWindow) {
				viewerInformation = new MprImageWindowInformation();
			}
			// Also false when viewerInformation is still null, which skips all filling for other
			// image slice viewers.
			if (viewerInformation instanceof ImageSliceViewerInformation) {
				viewerInformation.setDecompressionFinished(currentViewer.isDecompressionFinished());

				ImageSliceViewer currentImageSliceViewer = (ImageSliceViewer) currentViewer;
				ImageSliceViewerInformation imageSliceViewerInformation = (ImageSliceViewerInformation) viewerInformation;

				// For a joined document this is the study selected by the first slice's current
				// image number, not the viewer's own study.
				dicomStudy currentStudy = getCurrentStudy(currentViewer);

				// A new formatter per call means no SimpleDateFormat instance, which is not
				// thread-safe, is shared between requests.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				imageSliceViewerInformation.setAcquisitionTime(simpleDateFormat.format(currentStudy.getAcquisitionDate().getTime()));
				imageSliceViewerInformation.setElId(currentStudy.getId());
				imageSliceViewerInformation.setIndexName(InstanceDisplayLayout.getDisplayIndexName(currentStudy.getIndexName()));
				imageSliceViewerInformation.setModality(currentStudy.getModality());

				// The CLUT inversion flag and, for image windows, offset, zoom and flips are all
				// taken from this one slice, so it must not be null here.
				ImageSlice lastClickedImageSlice = currentImageSliceViewer.getLastClickedImageSlice();

				imageSliceViewerInformation.setInvertedClut(lastClickedImageSlice.getCurrentDisplayedImage().getParameters().isColorInverted());

				// Fills the per-slice list and the last clicked index before the type-specific
				// fields below are set.
				buildImageSliceInformations(imageSliceViewerInformation, currentViewer, withImageJpegBase64);

				// Unlike MPR windows, where each slice reports its own offset and zoom, an image
				// window reports only the last clicked slice's values.
				if (viewerInformation instanceof ImageWindowInformation) {
					ImageWindowInformation imageWindowInformation = (ImageWindowInformation) viewerInformation;
					Offset offset = lastClickedImageSlice.getSliceParam().getOffset();
					// The offset is sent as a two-element array in x, y order, the same layout
					// setMprPosition reads back.
					imageWindowInformation.setOffset(new int[] { offset.x, offset.y });
					imageWindowInformation.setLastRatio(lastClickedImageSlice.getSliceParam().getLastRatio());
					imageWindowInformation.setZoomInside(lastClickedImageSlice.getSliceParam().getZoomInside());
					// A flip is reported as present when the displayed image's post-processing
					// list holds the matching flip type.
					imageWindowInformation.setHorizontalFlip(
							lastClickedImageSlice.getCurrentDisplayedImage().getParameters().getAllPostProcessings().contains(dicomImage.PostProcessingType.FLIP_HORIZONTAL));
					imageWindowInformation.setVerticalFlip(
							lastClickedImageSlice.getCurrentDisplayedImage().getParameters().getAllPostProcessings().contains(dicomImage.PostProcessingType.FLIP_VERTICAL));
				}

				if (viewerInformation instanceof MprImageWindowInformation) {
					MprImageWindow currentMprImageWindow = (MprImageWindow) currentViewer;
					MprImageWindowInformation mprImageWindowInformation = (MprImageWindowInformation) viewerInformation;
					PatientPosition3D mprFocusPoint = currentMprImageWindow.getFocusPoint();
					// A window without a focus point reports null rather than an empty array.
					double[] mprFocusPointArray = mprFocusPoint == null ? null : mprFocusPoint.getArray();
					mprImageWindowInformation.setMprFocusPoint(mprFocusPointArray);
					
					mprImageWindowInformation.setWorkspaceId(currentMprImageWindow.getWorkspaceId());
				}
			}
		} else {
			String label = StringUtils.isBlank(currentViewer.getTitle()) ? "" : ": '" + currentViewer.getTitle() + "'";
			throw new UnsuitableViewerTypeException("Viewer type not valid for this operation" + label);
		}

		return viewerInformation;
	}

	/**
	 * Builds one information entry per MPR or image window slice, records the index of the last
	 * clicked slice and, for MPR windows, a map from MPR id to slice index. Throws
	 * UnsuitableViewerTypeException for any other viewer type, and IOException when JPEG encoding
	 * fails.
	 */
	private static void buildImageSliceInformations(ImageSliceViewerInformation imageSliceViewerInformation, Viewer viewer, boolean withImageJpegBase64) throws UnsuitableViewerTypeException, IOException {

		if (viewer instanceof ImageSliceViewer) {
			List<ImageSliceInformation> imageSliceInformations = new ArrayList<>();
			ImageSliceViewer imageSliceViewer = (ImageSliceViewer) viewer;
			List<? extends ImageSlice> imageSlices = imageSliceViewer.getImageSlices();
			// Only MPR windows carry voxel data; the null for other windows skips the axes block
			// below.
			VoxelData currentVoxelData = imageSliceViewer instanceof MprImageWindow ? ((MprImageWindow) imageSliceViewer).getCurrentVoxelData() : null;
			// Counts only slices that produced an entry, so each index is a position in the output
			// list rather than in getImageSlices; for slices [MPR A, other, MPR B] A gets 0 and B
			// gets 1.
			int sliceIndex = 0;
			ImageSlice lastClickedImageSlice = imageSliceViewer.getLastClickedImageSlice();

			// If two slices share an MPR id, the later slice's index overwrites the earlier one.
			Map<String, Integer> mprImageWindowSliceIndexes = new HashMap<>();

			for (ImageSlice imageSlice : imageSlices) {

				ImageSliceInformation imageSliceInformation = null;
				// Tested before ImageWindowSlice, so a slice matching both types is reported as an
				// MPR slice.
				if (imageSlice instanceof MprImageWindowSlice) {
					imageSliceInformation = new MprImageWindowSliceInformation();
					MprImageWindowSliceInformation mprImageWindowSliceInformation = (MprImageWindowSliceInformation) imageSliceInformation;
					mprImageWindowSliceInformation.setMprId(imageSlice.getMprId());

					mprImageWindowSliceIndexes.put(imageSlice.getMprId(), sliceIndex);

					Offset offset = imageSlice.getSliceParam().getOffset();
					mprImageWindowSliceInformation.setOffset(new int[] { offset.x, offset.y });
					mprImageWindowSliceInformation.setLastRatio(imageSlice.getSliceParam().getLastRatio());
					mprImageWindowSliceInformation.setZoomInside(imageSlice.getSliceParam().getZoomInside());
					if (currentVoxelData != null) {

						PatientOrientation patientOrientation = currentVoxelData.getPatientOrientation();

						if (patientOrientation != null) {
							MprImageWindowSliceFilter mprImageWindowSliceFilter = ((MprImageWindowSlice) imageSlice).getCurrentFilter();

							MprImageWindowSliceFilterParam mprImageWindowSliceFilterParam = mprImageWindowSliceFilter == null ? null : mprImageWindowSliceFilter.getParam();

							// Without patient orientation, a current filter or its parameters,
							// both axes fields stay unset on the entry.
							if (mprImageWindowSliceFilterParam != null) {
								VoxelResliceAxes voxelResliceAxes = mprImageWindowSliceFilterParam.getVoxelResliceAxes();

								double[][] voxelResliceAxesArray = voxelResliceAxes == null ? null : voxelResliceAxes.getArrayCopy();

								mprImageWindowSliceInformation.setVoxelResliceAxes(voxelResliceAxesArray);

								// Patient axes are derived from the reslice axes through the voxel
								// data's patient orientation, so they are null whenever the
								// reslice axes are null.
								PatientAxes patientAxes = voxelResliceAxes == null ? null : patientOrientation.computePatientAxes(voxelResliceAxes);

								double[][] patientAxesArray = patientAxes == null ? null : patientAxes.getArrayCopy();

								mprImageWindowSliceInformation.setPatientAxes(patientAxesArray);

							}
						}

					}
				} else if (imageSlice instanceof ImageWindowSlice) {
					imageSliceInformation = new ImageWindowSliceInformation();
					ImageWindowSlice imageWindowSlice = (ImageWindowSlice) imageSlice;
					ImageWindowSliceInformation imageWindowSliceInformation = (ImageWindowSliceInformation) imageSliceInformation;
					imageWindowSliceInformation.setCurrentImageNumber(imageWindowSlice.getCurrentImageNumber());

				}

				// Slices of any other type get no entry, no index and no snapshot.
				if (imageSliceInformation != null) {

					imageSliceInformations.add(imageSliceInformation);

					// Compared by identity, so only the exact slice object the viewer last clicked
					// sets the index.
					if (imageSlice == lastClickedImageSlice) {
						imageSliceViewerInformation.setLastClickedImageSlice(sliceIndex);
					}

					// Incremented after the last clicked check so the recorded index equals this
					// entry's position in the list.
					sliceIndex++;

					if (withImageJpegBase64) {
						dicomImage currentlyDisplayedDicomImage = imageSlice.getDicomImageForExport();
						int imageSliceWidth = imageSlice.getWidth();
						int imageSliceHeight = imageSlice.getHeight();
						// Size falls back from the slice's on-screen size to the image size to the
						// image's final size, each used only when positive; a 0x0 slice over a
						// 512x512 image gives 512x512.
						int imageWidth = imageSliceWidth > 0 ? imageSliceWidth : currentlyDisplayedDicomImage.getWidth();
						int imageHeight = imageSliceHeight > 0 ? imageSliceHeight : currentlyDisplayedDicomImage.getHeight();
						int width = imageWidth > 0 ? imageWidth : currentlyDisplayedDicomImage.getFinalWidth();
						int height = imageHeight > 0 ? imageHeight : currentlyDisplayedDicomImage.getFinalHeight();

						// Renders the export image at that size for this viewer, then it is
						// encoded as JPEG for the entry.
						BufferedImage bufferedImageArgb = ImageUtilities.createSizedImage(currentlyDisplayedDicomImage, width, height, imageSliceViewer, false);

						imageSliceInformation.setImageJpegBase64(toJpegBase64(bufferedImageArgb));
					}
				}
			}

			imageSliceViewerInformation.setImageSliceInformations(imageSliceInformations);

			// Only MPR information objects receive the id-to-index map; for image windows it is
			// discarded.
			if (imageSliceViewerInformation instanceof MprImageWindowInformation) {
				MprImageWindowInformation mprImageWindowInformation = (MprImageWindowInformation) imageSliceViewerInformation;
				mprImageWindowInformation.setMprImageWindowSliceIndexes(mprImageWindowSliceIndexes);
			}

		} else {
			String label = StringUtils.isBlank(viewer.getTitle()) ? "" : ": '" + viewer.getTitle() + "'";
			throw new UnsuitableViewerTypeException("Viewer type not valid for this operation" + label);
		}
	}

	/**
	 * Writes the image in JPEG format to memory and returns the bytes as standard Base64 without
	 * line breaks; ImageIO write errors surface as IOException.
	 */
	private static String toJpegBase64(BufferedImage bufferedImageArgb) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ImageIO.write(bufferedImageArgb, "jpeg", bos);

		byte[] imageBytes = bos.toByteArray();
		bos.close();

		return Base64.getEncoder().encodeToString(imageBytes);
	}

	/**
	 * Return the opened viewer windows number
	 */
	public static Integer getNbViewers() {

		// The count n matches the indexes getCurrentViewer accepts, 0 through n-1.
		return ViewerManager.getViewerListVisibleSortedByPosition().size();
	}

	/**
	 * Switch the CLUT values of the given image window
	 */
	public static void invertClut(Integer viewerNumber) throws ViewerIndexOutOfBounds, UnsuitableViewerTypeException {

		Viewer viewer = getCurrentViewer(viewerNumber);
		if (viewer instanceof ImageSliceViewer) {
			ImageSliceViewer currentViewer = (ImageSliceViewer) viewer;
			// The inversion itself is done by the viewer's invertThis.
			currentViewer.invertThis();
		} else {
			String label = StringUtils.isBlank(viewer.getTitle()) ? "" : ": '" + viewer.getTitle() + "'";
			throw new UnsuitableViewerTypeException("Viewer type not valid for this operation" + label);
		}

	}

	/**
	 * Perform a flip of image window
	 */
	public static void flip(Integer viewerNumber, boolean horizontal) throws ViewerIndexOutOfBounds {

		// Each flip builds an action bound to the viewer and runs it directly with a null event,
		// as if it had been triggered from the interface.
		if (horizontal) {
			HorizFlipAction horizFlipAction = new HorizFlipAction((ImageWindow) getCurrentViewer(viewerNumber));
			horizFlipAction.actionPerformed(null);
		} else {
			VertFlipAction vertFlipAction = new VertFlipAction((ImageWindow) getCurrentViewer(viewerNumber));
			vertFlipAction.actionPerformed(null);
		}
	}

	/**
	 * Get a menu of the viewer's menu bar as a tree
	 */
	public static Node getMenu(ViewerEntryMenu entryMenu, Integer viewerNumber) throws ViewerIndexOutOfBounds {

		Viewer viewer = getCurrentViewer(viewerNumber);
		// The root is named after the enum constant's name, while the menu is matched by
		// getMenuName.
		Node<String> root = new Node<>(entryMenu.name());

		// Picks the first JMenu in the menu bar whose text equals the entry's menu name ignoring
		// case; other components are skipped, and get throws NoSuchElementException when none
		// matches.
		JMenu menu = (JMenu) Arrays.stream(viewer.getJMenuBar().getComponents()).filter(element -> {
			if (element instanceof JMenu) {
				JMenu jMenu = (JMenu) element;
				return jMenu.getText().equalsIgnoreCase(entryMenu.getMenuName());
			}
			return false;
		}).findFirst().get();

		// BrowserBridge.populateTree fills the root from the matched menu's items.
		BrowserBridge.populateTree(menu, root);

		return root;
	}

	/**
	 * Get a viewer from its index.<br>
	 */
	static Viewer getCurrentViewer(int viewerNumber) throws ViewerIndexOutOfBounds {
		// The list is fetched on each call, so an index always refers to the current visible
		// order.
		List<Viewer> viewers = ViewerManager.getViewerListVisibleSortedByPosition();
		// With three visible viewers, 0 to 2 are valid and 3 throws with the message ending "(3)".
		if (viewerNumber >= 0 && viewerNumber < viewers.size()) {
			return viewers.get(viewerNumber);
		} else {
			throw new ViewerIndexOutOfBounds("Viewer index " + viewerNumber + " doesn't match the number of opened viewers (" + viewers.size() + ")");
		}
	}

	/**
	 * Get current study.<br>
	 */
	private static dicomStudy getCurrentStudy(Viewer viewer) throws ViewerIndexOutOfBounds, UnsuitableViewerTypeException {
		if (viewer instanceof ImageSliceViewer) {
			ImageSliceViewer currentImageSliceViewer = (ImageSliceViewer) viewer;
			// The first slice's current image number selects which joined document's study is
			// used.
			Integer currentIndex = currentImageSliceViewer.getImageSlices().get(0).getCurrentImageNumber();
			dicomStudy currentElement;
			// For a joined document the study is the first element of the selected document;
			// otherwise the viewer's own study is returned.
			if (currentImageSliceViewer.getDicomStudy().isJoinedDocument()) {
				currentElement = (dicomStudy) ((DocMM) currentImageSliceViewer.getDicomStudy().getJoinedDocuments().get(currentIndex)).getFirstElement();
			} else {
				currentElement = ((ImageSliceViewer) viewer).getDicomStudy();
			}
			return currentElement;

		} else {
			String label = StringUtils.isBlank(viewer.getTitle()) ? "" : ": '" + viewer.getTitle() + "'";
			throw new UnsuitableViewerTypeException("Viewer type not valid for this operation" + label);
		}

	}

	/**
	 * Get the image window at given index.<br>
	 */
	static ImageWindow getImageWindow(Integer viewerNumber) throws ViewerIndexOutOfBounds {
		// The cast is not checked here, so a non-image-window viewer at this index raises
		// ClassCastException.
		return (ImageWindow) getCurrentViewer(viewerNumber);
	}

	/**
	 * Get toolbar items of a given viewer.<br>
	 */
	public static List<String> getToolBar(Integer viewerNumber) throws ViewerIndexOutOfBounds, UnsuitableViewerTypeException {

		Viewer viewer = getCurrentViewer(viewerNumber);
		if (viewer instanceof ImageSliceViewer) {
			ImageSliceViewer currentViewer = (ImageSliceViewer) viewer;
			// Returns the names of the main toolbar's actions in toolbar order.
			List<String> items = currentViewer.getMainToolbar().getActions().stream().map(element -> element.getName()).collect(Collectors.toList());
			return items;
		} else {
			String label = StringUtils.isBlank(viewer.getTitle()) ? "" : ": '" + viewer.getTitle() + "'";
			throw new UnsuitableViewerTypeException("Viewer type not valid for this operation" + label);
		}
	}

	/**
	 * Set MPR slice position.
	 */
	public static void setMprSlicePosition(Integer viewerNumber, String formattedFocusPoint, String mprId, String formattedVoxelResliceAxes, String formattedPatientAxes, String formattedOffset,
			Integer lastRatio, Float zoomInside)
			throws ViewerIndexOutOfBounds, UnsuitableViewerTypeException {

		double[] parsedFocusPoint = null;

		// Each parse failure is only logged at debug level and leaves its value null. A null or empty
		// focus point or offset (a value not given) then leaves that setting unchanged in
		// setMprPosition.
		try {
			parsedFocusPoint = StringUtilities.parse1DMatrix(formattedFocusPoint);
		} catch (Exception e) {

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Error while parsing formatted focus point", e);
			}
		}

		double[][] parsedVoxelResliceAxes = null;
		try {
			parsedVoxelResliceAxes = StringUtilities.parse2DMatrix(formattedVoxelResliceAxes);
		} catch (Exception e) {

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Error while parsing formatted voxel reslice axes", e);
			}
		}

		double[][] parsedPatientAxes = null;
		try {
			parsedPatientAxes = StringUtilities.parse2DMatrix(formattedPatientAxes);
		} catch (Exception e) {

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Error while parsing formatted patient axes", e);
			}
		}

		double[] parsedOffset = null;
		int[] offset = null;
		try {
			parsedOffset = StringUtilities.parse1DMatrix(formattedOffset);
			// Each double is truncated toward zero by intValue, so "12.7, -3.9" style input gives
			// an offset of 12 and -3.
			offset = Arrays.stream(parsedOffset).boxed().mapToInt(d -> d.intValue()).toArray();
		} catch (Exception e) {

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Error while parsing formatted offset", e);
			}
		}

		// Wraps the values in a one-slice information object so this call goes through the same
		// path as setMprPosition.
		MprImageWindowInformation mprImageWindowInformation = new MprImageWindowInformation();
		MprImageWindowSliceInformation mprImageWindowSliceInformation = new MprImageWindowSliceInformation();

		mprImageWindowInformation.setMprFocusPoint(parsedFocusPoint);
		mprImageWindowInformation.setImageSliceInformations(Arrays.asList(mprImageWindowSliceInformation));

		mprImageWindowSliceInformation.setMprId(mprId);
		mprImageWindowSliceInformation.setPatientAxes(parsedPatientAxes);
		mprImageWindowSliceInformation.setVoxelResliceAxes(parsedVoxelResliceAxes);
		mprImageWindowSliceInformation.setOffset(offset);
		// setMprPosition applies lastRatio only when zoomInside is also given.
		mprImageWindowSliceInformation.setLastRatio(lastRatio);
		mprImageWindowSliceInformation.setZoomInside(zoomInside);

		setMprPosition(viewerNumber, mprImageWindowInformation);
	}
	
	/**
	 * Set MPR slice position.
	 */
	public static void setMprPosition(Integer viewerNumber, MprImageWindowInformation mprImageWindowInformation) throws ViewerIndexOutOfBounds, UnsuitableViewerTypeException {

		Viewer viewer = getCurrentViewer(viewerNumber);
		if (viewer instanceof MprImageWindow) {
			MprImageWindow mprImageWindow = (MprImageWindow) viewer;

			// Keys entries by MPR id; Collectors.toMap throws IllegalStateException when two
			// entries share an id, and an entry of another information type fails the cast.
			Map<String, MprImageWindowSliceInformation> mprImageWindowSliceInformations = mprImageWindowInformation.getImageSliceInformations().stream().map(MprImageWindowSliceInformation.class::cast)
					.collect(Collectors.toMap(MprImageWindowSliceInformation::getMprId, Function.identity()));

			List<? extends ImageSlice> imageSlices = mprImageWindow.getImageSlices();

			// Slices with no matching entry are left untouched, and entries whose id matches no
			// slice are ignored.
			for (ImageSlice imageSlice : imageSlices) {

				if (imageSlice instanceof MprImageWindowSlice) {

					MprImageWindowSlice mprImageWindowSlice = (MprImageWindowSlice) imageSlice;
					MprImageWindowSliceInformation mprImageWindowSliceInformation = mprImageWindowSliceInformations.get(mprImageWindowSlice.getMprId());

					if (mprImageWindowSliceInformation != null) {
						VoxelResliceAxes voxelResliceAxes;
						double[][] sourceVoxelResliceAxes = mprImageWindowSliceInformation.getVoxelResliceAxes();
						// Given reslice axes take precedence; patient axes are converted to
						// reslice axes by the slice only when reslice axes are absent or empty.
						if (ArrayUtils.isEmpty(sourceVoxelResliceAxes)) {
							double[][] sourcePatientAxes = mprImageWindowSliceInformation.getPatientAxes();
							// A slice given without any axes (absent or empty) keeps its axes.
							voxelResliceAxes = ArrayUtils.isEmpty(sourcePatientAxes) ? null : mprImageWindowSlice.buildResliceAxes(new PatientAxes(sourcePatientAxes).getData());
						} else {
							voxelResliceAxes = new VoxelResliceAxes(sourceVoxelResliceAxes);
						}

						if (voxelResliceAxes != null) {
							mprImageWindow.changeAxesOnSlice(voxelResliceAxes, mprImageWindowSlice);
						}
						int[] offset = mprImageWindowSliceInformation.getOffset();
						if (ArrayUtils.isNotEmpty(offset)) {
							// Uses only the first two elements as x and y.
							mprImageWindowSlice.getSliceParam().setOffset(offset[0], offset[1]);
						}

						Integer lastRatio = mprImageWindowSliceInformation.getLastRatio();
						Float zoomInside = mprImageWindowSliceInformation.getZoomInside();
						// The last ratio and zoom are set together, and only when a zoom is given,
						// so a lastRatio sent without zoom is ignored.
						if (zoomInside != null) {
							mprImageWindowSlice.getSliceParam().setLastRatio(lastRatio);
							mprImageWindowSlice.getSliceParam().setZoomInside(zoomInside);
						}
					}
				}
			}

			double[] focusPoint = mprImageWindowInformation.getMprFocusPoint();
			// Applied after every slice's axes and offset; the first three elements are taken as
			// the patient position, then each slice's navigating flag is cleared.
			if (ArrayUtils.isNotEmpty(focusPoint)) {
				mprImageWindow.setFocusPoint(new PatientPosition3D(focusPoint[0], focusPoint[1], focusPoint[2]));
				mprImageWindow.getImageSlices().forEach(s -> s.setNavigating(false));
			}

		} else {
			String label = StringUtils.isBlank(viewer.getTitle()) ? "" : ": '" + viewer.getTitle() + "'";
			throw new UnsuitableViewerTypeException("Viewer type not valid for this operation" + label);
		}

	}

	/**
	 * Call the comparison action of given viewer.
	 */
	public static void compare(Integer viewerNumber) throws ViewerIndexOutOfBounds, UnsuitableViewerTypeException {

		Viewer viewer = getCurrentViewer(viewerNumber);
		if (viewer instanceof ImageSliceViewer) {
			ImageSliceViewer currentImageSliceViewer = (ImageSliceViewer) viewer;

			// Looks the action up by the name "Comparison" in the viewer's available actions and
			// runs it with a null event.
			javax.swing.Action comparisonAction = currentImageSliceViewer.getAvailableActionList().getAction("Comparison");
			comparisonAction.actionPerformed(null);
		} else {
			String label = StringUtils.isBlank(viewer.getTitle()) ? "" : ": '" + viewer.getTitle() + "'";
			throw new UnsuitableViewerTypeException("Viewer type not valid for this operation" + label);
		}

	}

	public static void closePatientViewers(String examIndex) {
		// Finds the document of the first viewer showing this accession number; when none is
		// found, null is passed on as the patient.
		DocMM docMm = ViewerManager.getDocOfFirstViewerForAccessionNumber(examIndex);

		Patient patient = docMm == null ? null : docMm.getUniquePatient();
		ViewerManager.closeViewersForPatient(true, patient);
	}

	/**
	 * Launches a volume computation in the plugin of the current LORRATEC workstation.
	 * 
	 * @param viewerNumber index of the viewer
	 * @param mprId id of the MPR slice
	 * @param pos position to measure
	 * @return null
	 * @throws Exception
	 */
	public static String volumeComputation(Integer viewerNumber, String mprId, PatientPosition3D pos) throws Exception {

		Viewer viewer = getCurrentViewer(viewerNumber);
		if (viewer instanceof MprImageWindow) {

			MprImageWindow mprImageWindow = (MprImageWindow) viewer;
			// The MPR id must name a slice in this window; otherwise
			// MprImageWindowSliceNotFoundException is thrown before any tool change.
			MprImageWindowSlice slice = mprImageWindow.getSliceFromMprId(mprId);
			if (slice == null) {
				throw new MprImageWindowSliceNotFoundException("Could not find MPR slice with ID '" + mprId + "'");
			}

			// The volume tool is looked up by its plugin action name; if it is missing or not a
			// mouse action, only an error is logged and the method still returns null.
			javax.swing.Action volumeAction = mprImageWindow.getActions().getAction("com.lorratec.plugin.PulmonaryNoduleVolumeLeft");
			if (volumeAction != null && volumeAction instanceof ImageWindowMouseAction) {
				/*
				 * Set the volume tool on the left side of the mouse tools manager of the MprImageWindow,
				 * then simulate a mouse release on the image at the given position.
				 */
				ActionManager volumeActionObject = ((ImageWindowMouseAction) volumeAction).getTool();
				// Installs the tool on the left mouse side of the window's mouse tools manager, so
				// the simulated left-button release below reaches it.
				mprImageWindow.getMouseToolsManager().setTool(volumeActionObject, MouseToolsManager.ToolSides.LEFT, false);

				// Moves the focus point to the target, then pauses up to 500 ms on the position's
				// monitor before computing screen coordinates.
				mprImageWindow.setFocusPoint(pos);
				synchronized (pos) {
					try {
						pos.wait(500L);
					} catch (InterruptedException ex) {
					}
				}
				// Maps the patient position to voxel space, then through the slice's reslice axes
				// to slice space, then to a screen point on that slice.
				VoxelPosition3D vp3d = slice.getFilter().getVoxelData().getPatientOrientation().computeVoxelPosition3D(pos);
				SpacePosition3D spacePosition = slice.getVoxelResliceAxes().computeSpacePosition3D(vp3d);
				ScreenPoint screenPoint = slice.computeScreenPoint(spacePosition);
				// The event carries the left button mask and the screen point truncated to whole
				// pixels, with a click count of 1.
				MouseEvent event = new MouseEvent(mprImageWindow, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, (int) screenPoint.getX(),
						(int) screenPoint.getY(), 1, false);
				// Ending the tool on this slice with the release event starts the volume
				// computation; its result is read later through getLastVolumeMeasure.
				volumeActionObject.stop(slice, event);
			} else {
				LOGGER.error("Cannot find volume tool, is volume plugin configured correctly?");
			}

			// The method always returns null; the measure is not returned here.
			return null;
		} else {
			LOGGER.error("Not an MPR window");
			String label = StringUtils.isBlank(viewer.getTitle()) ? "" : ": '" + viewer.getTitle() + "'";
			throw new UnsuitableViewerTypeException("Viewer type not valid for this operation" + label);
		}
	}

	/**
	 * Gets the last measure performed in the MPR window
	 * 
	 * @param viewerNumber index of the viewer
	 * @return a String with the last measure performed in the mpr window.
	 * @throws Exception if the last measure is not a volume or there is none.
	 */
	public static String getLastVolumeMeasure(Integer viewerNumber, Boolean logResult) throws Exception {

		Viewer viewer = getCurrentViewer(viewerNumber);
		if (viewer instanceof MprImageWindow) {

			// simulate an Enter key press on the viewer
			Robot robot = new Robot();
			// The window is made visible, brought to front and focused so the Robot's system-level
			// Enter key events go to it.
			viewer.setVisible(true);
			viewer.toFront();
			viewer.requestFocus();
			robot.keyPress(KeyEvent.VK_ENTER);
			robot.keyRelease(KeyEvent.VK_ENTER);

			// Pauses up to 500 ms on the boxed viewer number's monitor before reading the last
			// measure.
			synchronized (viewerNumber) {
				try {
					viewerNumber.wait(500L);
				} catch (InterruptedException ex) {
				}
			}

			MprImageWindow mprImageWindow = (MprImageWindow) viewer;
			MeasureManager measureManager = mprImageWindow.getMeasureManager();
			// Only a volume measure is accepted; any other measure, or none, is logged and turned
			// into a generic Exception.
			MeasureDataModel dataModel = measureManager.getLastMeasure(mprImageWindow);
			if (dataModel != null && dataModel instanceof VolumeDataModel) {
				VolumeDataModel volume = (VolumeDataModel) dataModel;
				if (Boolean.TRUE.equals(logResult)) {
					LOGGER.info("Last volume measure of viewer {}: {} {}", viewerNumber, volume.getMainStringValue(), volume.getUnit());
				}
				// The result is the main value and its unit joined by one space.
				return volume.getMainStringValue() + " " + volume.getUnit();
			} else {
				String info = "<no last measure found>";
				if (dataModel != null) {
					// For a non-volume measure, the log names its master value type label instead
					// of the placeholder text.
					info = dataModel.getMasterValueType().getLabel();
				}
				LOGGER.error("Last measure is not a volume: {}", info);
				throw new Exception("Not a volume or no last measure found");
			}
		} else {
			LOGGER.error("Not an MPR window");
			String label = StringUtils.isBlank(viewer.getTitle()) ? "" : ": '" + viewer.getTitle() + "'";
			throw new UnsuitableViewerTypeException("Viewer type not valid for this operation" + label);
		}
	}

}
