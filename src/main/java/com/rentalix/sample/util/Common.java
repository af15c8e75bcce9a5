/*
 * Holds a constant debug flag and a mutable static device type, defaulting to phone_hdpi.
 */
package com.rentalix.sample.util;

public class Common {
	
	public static final boolean Debug = false;
	
	public static enum DeviceType {
		phone_hdpi,
		phone_xhdpi,
		phone_xxhdpi,
		phone_xxxhdpi,
		tab_mdpi,
		tab_hdpi
	}
	
	public static DeviceType DEVICE = DeviceType.phone_hdpi;
	
	
}
