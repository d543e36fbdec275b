package com.video.callerid.player.plantvszombie;

public class arrowconst {

	/**
	 * It is not final, so any class can switch ads off at run time.
	 */
	public static boolean isActive_adMob = true;
	// A placeholder ad unit id; no real key is kept here.
	public static String BANNER_AD_PUB_ID = "ca-app-pub-0000000000000000/0000000000";
}
