/*
 * Side or direction values: right, left, anterior, posterior, head and foot.
 */
package com.lorratec.model.core.enums;

import java.io.Serializable;

public enum Laterality implements Serializable {
	RIGHT, LEFT, ANTERIOR, POSTERIOR, HEAD, FOOT;

	private static final long serialVersionUID = -7823379855555514692L;

}
