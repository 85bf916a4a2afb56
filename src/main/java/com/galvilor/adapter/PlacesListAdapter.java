/*
 * Shows PlaceItem entries as list rows with a name, a vicinity and a formatted distance. Row views
 * are recycled through a ViewHolder kept in each row's tag. Values are read from the list by
 * position on each bind.
 */
package com.galvilor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvilor.model.PlaceItem;
import com.galvilor.wapdaonlineappbijli.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PlacesListAdapter extends BaseAdapter
{
	private Context context;
	ArrayList<PlaceItem> places;
	private LayoutInflater inflater;

	static class ViewHolder
	{
		TextView placeNameView;
		TextView vicinityView;
		TextView distanceView;
	}

	public PlacesListAdapter(Context context, ArrayList<PlaceItem> places)
	{
		this.context = context;
		this.places = places;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return places.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns null, so callers take the PlaceItem from the list they passed in.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		String placeName = places.get(position).placeName;
		String vicinity = places.get(position).vicinity;
		// The pattern keeps at most one decimal and drops a trailing zero: 3.456 becomes "3.5" and
		// 12.0 becomes "12". The leading ## does not cap the integer part, so 123.4 stays "123.4".
		String distance = new DecimalFormat("##.#").format(places.get(position).distance);
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.places_list_row, parent, false);
			holder = new ViewHolder();
			holder.placeNameView = (TextView) convertView.findViewById(R.id.place_name_txtv);
			holder.vicinityView = (TextView) convertView.findViewById(R.id.vicinity_txtv);
			holder.distanceView = (TextView) convertView.findViewById(R.id.distance_txtv);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.placeNameView.setText(placeName);

		holder.vicinityView.setText(vicinity);
		// The row then reads, for example, "Distance: 3.5 Km".
		holder.distanceView.setText("Distance: " + distance + " Km");
		return convertView;
	}
}
