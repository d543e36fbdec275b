/*
 * Holds one gallery item's sdcard path and its selection flag, unselected by default.
 */
package com.video.callerid.player.plantvszombie;

public class CustomGallery {
	public String sdcardPath;
	public boolean isSeleted = false;
}
