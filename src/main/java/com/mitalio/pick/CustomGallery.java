/*
 * Plain holder for one gallery image's path, id, orientation and selection flag.
 */
package com.mitalio.pick;

public class CustomGallery {
	public String sdcardPath;
	public long imageId;
	public int orientation;
	public boolean isSeleted=false;
}
