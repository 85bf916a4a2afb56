/*
 * Feeds a list of strings to a ListView as radio-button rows and tracks which row is checked. The
 * checked index starts from the constructor and is compared with each row's position during
 * binding. A tap either goes to an attached iItemSelection callback or, when none is set, moves
 * the checked index itself and redraws the list, so callers read the result through getSelection.
 */
package com.galvilor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.galvilor.wapdaonlineappbijli.R;

import java.util.ArrayList;

public class CustomOptionsAdapter extends BaseAdapter
{
	private ArrayList<String> mDataList;
	/**
	 * Index of the checked row; a value that matches no position, such as -1, leaves every row
	 * unchecked.
	 */
	private int mSelection;
	private LayoutInflater mInflater;

	private iItemSelection mItemSelection;


	static class ViewHolder
	{
		RadioButton radioButton;
	}

	public CustomOptionsAdapter(Context context, int selection, ArrayList<String> dataList)
	{
		mDataList = dataList;
		mSelection = selection;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return mDataList.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns null, so the option text is only available from the list handed to the
		// constructor.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public int getSelection()
	{
		return mSelection;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.options_item_view, parent, false);
			holder = new ViewHolder();
			holder.radioButton = (RadioButton) convertView.findViewById(R.id.option_rdbtn);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.radioButton.setText(mDataList.get(position));
		holder.radioButton.setChecked(mSelection == position);

		// The listener is replaced on every bind so that a recycled row reports its current
		// position. Example: with selection 2 and no callback, tapping row 0 sets the index to 0,
		// and the redraw checks row 0 and unchecks row 2.
		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// With a callback attached, the index is left untouched and the callback decides
				// what the tap means.
				if (mItemSelection != null)
				{
					mItemSelection.onSelected(position);
				}
				else
				{
					mSelection = position;
					notifyDataSetChanged();
				}
			}
		});

		return convertView;
	}

	public void setItemSelectionListener(iItemSelection selection)
	{
		mItemSelection = selection;
	}

	public interface iItemSelection
	{
		public void onSelected(int position);
	}
}
