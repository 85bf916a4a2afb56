/*
 * Serves a fixed list of fragments to a ViewPager, and FragmentStatePagerAdapter handles saving
 * their state. The count is zero for a null or empty list.
 */
package com.galvilor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter
{
	private List<Fragment> mFragmentsList;
	FragmentManager mFragmentManager;

	public MyPagerAdapter(FragmentManager fm, List<Fragment> list)
	{
		super(fm);
		mFragmentManager = fm;
		mFragmentsList = list;
	}

	@Override
	public int getCount()
	{
		if (mFragmentsList != null && mFragmentsList.size() > 0)
			return mFragmentsList.size();
		return 0;
	}

	@Override
	public Fragment getItem(int position)
	{
		return mFragmentsList.get(position);
	}

	@Override
	public int getItemPosition(Object object)
	{
		// A fragment the manager currently holds is reported as POSITION_NONE, so
		// notifyDataSetChanged makes the pager drop and rebuild it; any other object stays where
		// it is.
		List currentFragmentList = mFragmentManager.getFragments();
		if (currentFragmentList.contains(object))
			return POSITION_NONE;
		else
			return POSITION_UNCHANGED;
	}


}
