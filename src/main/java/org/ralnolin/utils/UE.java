/*
 * Serializable holder for one shared string constant, with no instance fields.
 */
package org.ralnolin.utils;

import java.io.Serializable;

public class UE implements Serializable{
	/**
	 * Changing this value makes existing serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID=1L;
	
	public static final String TAG="Auie";
}
