/*
 * Derives a DICOM Gate AE title from an entity identity: the MD5 of its string form is cut to 13
 * characters and prefixed with DG_, giving 16 characters in all. Any other entity type, and any
 * hashing failure, raises IllegalArgumentException.
 */
package com.lorratec.site.manager.utils;

import com.lorratec.core.EntityIdentity;
import com.lorratec.core.EntityType;
import com.lorratec.core.crypto.CryptoException;
import com.lorratec.core.crypto.CryptoUtils;

public class SiteManagerUtil {
	public static String computeAetForDicomGate(EntityIdentity entityIdentity) {
		if(entityIdentity.getEntityType() != EntityType.DICOM_GATE) {
			throw new IllegalArgumentException("Entity is not a Dicom Gate: " + entityIdentity);
		}
		try {
			String hash = CryptoUtils.md5(entityIdentity.toString()).substring(0, 13);
			return "DG_" + hash;
		} catch (CryptoException e) {
			throw new IllegalArgumentException("Error while computing AE title for Dicom Gate: " + entityIdentity, e);
		}
	}
}
