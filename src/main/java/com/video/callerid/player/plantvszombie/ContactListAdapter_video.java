package com.video.callerid.player.plantvszombie;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each contact with its number and, when it has a video, that video's thumbnail; a header
 * row shows its letter with an empty number and no image.
 */
public class ContactListAdapter_video extends BaseAdapter {

	Context context;
	ArrayList<PhoneModel> phoneModels;

	public ContactListAdapter_video(Context context, ArrayList<PhoneModel> phoneModels) {
		this.context = context;
		this.phoneModels = phoneModels;
	}

	@Override
	public int getCount() {
		return phoneModels.size();
	}

	@Override
	public Object getItem(int position) {
		return phoneModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row still shows another contact's data, so every view below is set again, in
		// both branches.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.contactrow_video, parent, false);
		}
		PhoneModel phoneModel = phoneModels.get(position);
		((TextView) convertView.findViewById(R.id.phone_name)).setText(phoneModel.getName());
		// A header has no phone, so its number shows empty.
		((TextView) convertView.findViewById(R.id.phone_number)).setText(phoneModel.getPhone());
		ImageView img = (ImageView) convertView.findViewById(R.id.imgthumb);
		// Video id 0 marks a header or a contact without a video; GONE hides the image and frees
		// its space.
		if (phoneModel.getVideoID() == 0) {
			img.setVisibility(View.GONE);
		} else {
			Bitmap thumb = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(),
					phoneModel.getVideoID(), MediaStore.Video.Thumbnails.MICRO_KIND, null);
			// With no thumbnail to show, the placeholder still marks the row as having a video.
			if (thumb != null) {
				img.setImageBitmap(thumb);
			} else {
				img.setImageResource(R.drawable.thumb_placeholder);
			}
			// A recycled row may have been hidden, so its image is shown again here.
			img.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
