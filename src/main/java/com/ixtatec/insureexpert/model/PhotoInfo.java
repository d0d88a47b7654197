/*
 * Holds a photo's url, width and height as public mutable fields.
 */
package com.ixtatec.insureexpert.model;

public class PhotoInfo {
	public String url;

	public int width;

	public int height;
}
