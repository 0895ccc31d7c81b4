/*
 * Fixed set of anatomical regions; each constant's name is its whole value, with no label or data
 * attached.
 */
package com.lorratec.model.core.enums;

import java.io.Serializable;

public enum BodyPart implements Serializable {
	SKULL, CSPINE, TSPINE, LSPINE, SSPINE, COCCYX, CHEST, CLAVICLE, BREAST, ABDOMEN, PELVIS, HIP, SHOULDER, ELBOW, KNEE, ANKLE, HAND, FOOT, EXTREMITY, HEAD, HEART, NECK, LEG, ARM, JAW;

	private static final long serialVersionUID = -1153379898099014692L;
}
