/*
 * Supplies the inside of Google Maps marker info windows from one view inflated once, rewriting
 * its title for each marker before returning it.
 */
package com.galvilor.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.galvilor.wapdaonlineappbijli.R;

public class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter
{
	private final View mContentView;

	@Override
	public View getInfoContents(Marker marker)
	{
		TextView title_txtv = (TextView) mContentView.findViewById(R.id.title_txtv);
		title_txtv.setText(marker.getTitle());
		return mContentView;
	}

	public MapInfoWindowAdapter(Activity context)
	{
		mContentView = context.getLayoutInflater().inflate(R.layout.map_info_window, null);
	}

	@Override
	public View getInfoWindow(Marker marker)
	{
		// Returning null keeps the map's default window frame, and the map then asks
		// getInfoContents for the content.
		return null;
	}
}
