/*
 * Binds BillItemModel entries to list rows, choosing one of two layouts for each item. An item
 * with no short name shows its name alone in a single text view with a card icon, and the two-line
 * block is hidden. An item with a short name fills the name and short name into that block, and
 * the single view is hidden. Rows are recycled through a ViewHolder stored in the row's tag.
 */
package com.galvilor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvilor.model.BillItemModel;
import com.galvilor.wapdaonlineappbijli.R;

import java.util.ArrayList;

public class ListingAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * Read by position on every bind, and the row count follows its current size.
	 */
	ArrayList<BillItemModel> billItems;
	private LayoutInflater inflater;

	static class ViewHolder
	{
		TextView firstNameView;
		TextView secondNameView;
		TextView otherNameView;
		ImageView icon;
		LinearLayout billInfoLayout;
	}

	public ListingAdapter(Context context, ArrayList<BillItemModel> billItems)
	{
		this.context = context;
		this.billItems = billItems;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return billItems.size();
	}

	@Override
	public Object getItem(int position)
	{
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
		// Both names are read before the row is prepared; a null or empty short name selects the
		// single-line layout below.
		final String firstName = billItems.get(position).getName();
		final String secondName = billItems.get(position).getShortName();
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.listing_row, parent, false);
			holder = new ViewHolder();
			holder.firstNameView = (TextView) convertView.findViewById(R.id.tv_f_name);
			holder.secondNameView = (TextView) convertView.findViewById(R.id.tv_s_name);
			holder.otherNameView = (TextView) convertView.findViewById(R.id.tv_o_name);
			
			holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.billInfoLayout = (LinearLayout) convertView.findViewById(R.id.bill_info_layout);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// TextUtils.isEmpty treats null and "" alike, so either one sends the item to the
		// single-line form.
		if (TextUtils.isEmpty(secondName))
		{
			holder.otherNameView.setText(firstName);
			holder.otherNameView.setVisibility(View.VISIBLE);
			holder.billInfoLayout.setVisibility(View.GONE);

			// Only this branch sets the icon; the other branch leaves whatever drawable the row
			// already holds.
			holder.icon.setImageResource(R.drawable.ic_card);
		}
		else
		{
			holder.firstNameView.setText(firstName);
			holder.secondNameView.setText(secondName);
			// A recycled row may come from an item without a short name, so the pair is shown again.
			holder.otherNameView.setVisibility(View.GONE);
			holder.billInfoLayout.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
