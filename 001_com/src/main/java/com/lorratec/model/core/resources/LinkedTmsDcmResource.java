/*
 * Describes a folder of DICOM files as a DICOM_TMS resource and converts it to and from a JSON
 * ResourceEntity. Once setResourceRootDir gives a non-blank root, getFolder keeps only the stored
 * folder's last backslash-separated name and resolves it under that root. fillResourceEntity
 * writes the object's fields as JSON, and fromResourceEntity reads them back after checking
 * resource type and content type, copying folder, file count and resource id into this instance.
 * The two static helpers convert paths between root-relative and resolved forms with java.nio
 * normalization.
 */
package com.lorratec.model.core.resources;

import com.lorratec.model.core.json.JacksonTMObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Links a folder containing DICOM files.
 *
 */
public class LinkedTmsDcmResource extends Resource {

	private static final long serialVersionUID = -2457449586598575324L;

	private String resourceRootPath;
	private String folder;
	private int nbFiles;

	public LinkedTmsDcmResource() {
		super();
		// Setting type here lets fromResourceEntity accept DICOM_TMS entities; the three-argument
		// constructor chains here first.
		this.type = ResourceType.DICOM_TMS;
	}

	public LinkedTmsDcmResource(String folder, int nbFiles, String resourceId) {
		this();
		this.folder = folder;
		this.nbFiles = nbFiles;
		this.resourceId = resourceId;
	}

	public String getFolder() {
		if (StringUtils.isBlank(resourceRootPath)) {
			return folder;
		} else {
			// the true folder should be resourceRootPath + lastFolder
			int lastBackslash = folder.lastIndexOf('\\');
			// Only backslashes split, and one at index 0 counts as none. Example on a Unix file
			// system: folder D:\pacs\study7 with root "/srv/res" gives "study7", then
			// "/srv/res/study7". folder must be non-null once a root is set.
			String folderName = lastBackslash > 0 ? folder.substring(lastBackslash + 1) : folder;

			return getAbsolutePath(resourceRootPath, folderName);
		}
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public int getNbFiles() {
		return nbFiles;
	}

	public void setNbFiles(int nbFiles) {
		this.nbFiles = nbFiles;
	}

	@Override
	public void fillResourceEntity(ResourceEntity resourceEntity) throws InvalidContentTypeException, InvalidContentException {
		try {
			// The mapper reads fields, not getters, so the raw folder and resourceRootPath are
			// written rather than getFolder's result. Only the stream is set; content type and
			// resource type must also be set for fromResourceEntity to accept the entity.
			byte[] bytes = new JacksonTMObjectMapper().writeValueAsBytes(this);
			resourceEntity.setInputStream(new ByteArrayInputStream(bytes));
		} catch (IOException e) {
			throw new InvalidContentException("A error occurs during the deserialization of the JSON content", e);
		}
	}

	@Override
	public void fromResourceEntity(ResourceEntity entity) throws InvalidContentTypeException, InvalidContentException {
		// A null entity, or one of another resource type, fails with InvalidContentException; an
		// entity with no type in its metadata makes getResourceType throw IllegalArgumentException
		// first.
		if (entity != null && entity.getResourceType() == type) {

			if ("application/json".equals(entity.getContentType())) {
				try {
					LinkedTmsDcmResource res = new JacksonTMObjectMapper().readValue(entity.getInputStream(), LinkedTmsDcmResource.class);
					// With a root of its own, the raw stored folder is copied so that root is applied
					// once, through getFolder; without one, the folder resolved against the JSON's root
					// is copied. This object's own resourceRootPath is left as it is.
					folder = StringUtils.isBlank(resourceRootPath) ? res.getFolder() : res.folder;
					nbFiles = res.getNbFiles();
					resourceId = res.getResourceId();
				} catch (IOException e) {
					throw new InvalidContentException("A error occurs during the deserialization of the JSON content", e);
				}
			} else {
				throw new InvalidContentTypeException("The content type [" + entity.getContentType() + "] is not supported by a Dicom TMS resource");
			}
		} else {
			throw new InvalidContentException("The provided resource entity is not valid for this kind of resource");
		}
	}

	@Override
	public String toString() {
		return "LinkedTmsDcmResource{" +
				"resourceRootPath='" + resourceRootPath + '\'' +
				", folder='" + folder + '\'' +
				", nbFiles=" + nbFiles +
				", resourceId='" + resourceId + '\'' +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		LinkedTmsDcmResource that = (LinkedTmsDcmResource) o;

		// Compares the raw stored folder and root, not getFolder's result, after the superclass
		// state.
		return nbFiles == that.nbFiles
				&& Objects.equals(resourceRootPath, that.resourceRootPath)
				&& Objects.equals(folder, that.folder);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), resourceRootPath, folder, nbFiles);
	}

	/**
	 * @param resourceRootDir : can be absolute directory or a relative directory
	 */
	public void setResourceRootDir(String resourceRootDir) {
		this.resourceRootPath = resourceRootDir;
	}

	/**
	 * Return the path of <code>childDirString</code> relative to <code>rootDirString</code>  
	 */
	public static String getRelativePath(String rootDirString, String childDirString) {

		if (StringUtils.isBlank(rootDirString)) {
			return childDirString;
		}

		// Both paths are normalized first, so "." and ".." segments do not upset the prefix test.
		Path rootPath = Paths.get(rootDirString).normalize();
		Path childPath = Paths.get(childDirString).normalize();

		// Path.startsWith compares whole name elements: "/data/ab" is not under "/data/a", and a
		// relative child never starts with an absolute root.
		if (!childPath.startsWith(rootPath)) {
			throw new IllegalArgumentException("childPathString (" + childDirString + ") is no child of root dir (" + rootDirString + ")");
		}

		// Example: root "/data" and child "/data/./x/y" give "x/y".
		return rootPath.relativize(childPath).toString();
	}

	/**
	 * Return the path of <code>childDirString</code> resolved against <code>rootDirString</code>  
	 */
	public static String getAbsolutePath(String rootDirString, String childDirString) {

		if (StringUtils.isBlank(rootDirString)) {
			return childDirString;
		} else if (StringUtils.isBlank(childDirString)) {
			return rootDirString;
		} else {
			// Joins, then normalizes: root "res" with child "../x" gives "x".
			return Paths.get(rootDirString, childDirString).normalize().toString();
		}
	}
}
