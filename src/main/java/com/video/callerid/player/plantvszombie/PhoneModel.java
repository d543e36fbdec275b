package com.video.callerid.player.plantvszombie;

import java.util.Comparator;

/**
 * One row of the contact list: a contact with its number and video id, or a section header
 * holding one letter. Sorted by name, a header comes before the names that start with its letter.
 */
public class PhoneModel implements Comparator<PhoneModel> {

	String name;
	String phone;
	int videoID;
	boolean section;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getVideoID() {
		return videoID;
	}

	public void setVideoID(int videoID) {
		this.videoID = videoID;
	}

	public boolean isSection() {
		return section;
	}

	public void setSection(boolean section) {
		this.section = section;
	}

	@Override
	public int compare(PhoneModel lhs, PhoneModel rhs) {
		// The comparison is case-sensitive, so names and header letters must share case to group
		// together.
		int byName = lhs.getName().compareTo(rhs.getName());
		// A contact named by a single letter still follows that letter's header.
		return byName != 0 ? byName : Boolean.compare(rhs.isSection(), lhs.isSection());
	}
}
