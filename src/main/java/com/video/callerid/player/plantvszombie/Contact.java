package com.video.callerid.player.plantvszombie;

/**
 * One stored mapping: a phone number, the uri of its video or image, and the video's id.
 */
public class Contact {

	String pnum;
	String vuri;
	int id;

	public Contact() {
	}

	/**
	 * Image mappings use this form, so id stays 0.
	 */
	public Contact(String pnum, String vuri) {
		this.pnum = pnum;
		this.vuri = vuri;
	}

	/**
	 * id is the video's MediaStore id; 0 means none.
	 */
	public Contact(String pnum, String vuri, int id) {
		this(pnum, vuri);
		this.id = id;
	}

	public String getpnum() {
		return pnum;
	}

	public void setpnum(String pnum) {
		this.pnum = pnum;
	}

	public String getVuri() {
		return vuri;
	}

	public void setVuri(String vuri) {
		this.vuri = vuri;
	}

	public int getID() {
		return id;
	}
}
