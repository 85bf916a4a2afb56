/*
 * Shows the app's alert dialogs through one shared instance: a message dialog with an optional
 * title and buttons, and a single-choice dialog built on CustomOptionsAdapter. Callers first pack
 * the button labels, title and message with setDialogInfo, then pass that map to showDialog. Both
 * dialogs color their titles with colorPrimary. The most recently shown dialog is kept in
 * mAlertDialog, which the single-choice dialog uses to close itself after a pick.
 */
package com.galvilor.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.galvilor.adapter.CustomOptionsAdapter;
import com.galvilor.listener.DialogClickListener;
import com.galvilor.listener.OptionDialogClickListener;
import com.galvilor.wapdaonlineappbijli.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class DialogHelper
{
	/**
	 * Keys used only between setDialogInfo and showDialog, so any map given to showDialog should
	 * come from setDialogInfo.
	 */
	private static final String POSITIVE_VALUE = "positive_value";
	private static final String NEGATIVE_VALUE = "negative_value";
	private static final String DIALOG_TITLE = "dialog_title";
	private static final String DIALOG_MESSAGE = "dialog_message";

	private static DialogHelper sDialogHelper;
	/**
	 * The last index confirmed with OK in the single-choice dialog, or otherwise the starting
	 * index passed in.
	 */
	private int mSelection = 0;

	private long mRecordId = -1;
	/**
	 * Overwritten by each dialog this instance shows.
	 */
	private AlertDialog mAlertDialog;

	/**
	 * Created on the first call and reused after that.
	 */
	public static DialogHelper getInstance()
	{
		if (sDialogHelper == null)
		{
			sDialogHelper = new DialogHelper();
		}
		return sDialogHelper;
	}

	public HashMap<String, String> setDialogInfo(String posButton, String negButton, String dialogTitle, String dialogMessage)
	{
		HashMap<String, String> dialogInfo = new HashMap<String, String>();
		dialogInfo.put(POSITIVE_VALUE, posButton);
		dialogInfo.put(NEGATIVE_VALUE, negButton);
		dialogInfo.put(DIALOG_TITLE, dialogTitle);
		dialogInfo.put(DIALOG_MESSAGE, dialogMessage);
		return dialogInfo;
	}

	public void showDialog(final Context context, HashMap<String, String> dialogInfo, final DialogClickListener clickListener)
	{
		if (context == null)
			return;

		String dialogTitle = dialogInfo.get(DIALOG_TITLE);
		String dialogMessage = dialogInfo.get(DIALOG_MESSAGE);
		String posButton = dialogInfo.get(POSITIVE_VALUE);
		String negButton = dialogInfo.get(NEGATIVE_VALUE);

		// Without a message or a positive label, nothing is shown and no callback fires.
		if (TextUtils.isEmpty(dialogMessage) || TextUtils.isEmpty(posButton))
		{
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (!TextUtils.isEmpty(dialogTitle))
		{
			int titleColor = ContextCompat.getColor(context, R.color.colorPrimary);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(titleColor);
			SpannableStringBuilder spannable = new SpannableStringBuilder(dialogTitle);
			// The span runs from 0 to the title length, so the whole title takes the color.
			spannable.setSpan(foregroundColorSpan, 0, dialogTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setTitle(spannable);
		}
		if (!TextUtils.isEmpty(dialogMessage))
		{
			builder.setMessage(dialogMessage);
		}

		if (!TextUtils.isEmpty(posButton))
		{
			builder.setPositiveButton(posButton, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					if (clickListener != null)
					{
						clickListener.okClick();
					}
				}
			});
		}

		// A null or empty negative label leaves the dialog with a single button.
		if (!TextUtils.isEmpty(negButton))
		{
			builder.setNegativeButton(negButton, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					if (clickListener != null)
					{
						clickListener.cancelClick();
					}
				}
			});
		}
		mAlertDialog = builder.create();
		mAlertDialog.show();
	}


	public void showSingleChoiceDialog(final Context context, boolean isCancelable, final String dialogTitle,
	                                   int selection,
	                                   String[] options, final OptionDialogClickListener clickListener)
	{
		// A missing context, an empty title or no options makes the call return without showing
		// anything.
		if (context == null || TextUtils.isEmpty(dialogTitle) || options == null || options.length == 0)
		{
			return;
		}

		this.mSelection = selection;

		LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
		View mView = layoutInflaterAndroid.inflate(R.layout.options_selection_view, null);


		if (mView == null)
		{
			return;
		}
		ListView listView = (ListView) mView.findViewById(R.id.options_lv);
		final ArrayList<String> list = new ArrayList<>(Arrays.asList(options));
		final CustomOptionsAdapter optionsAdapter = new CustomOptionsAdapter(context, this.mSelection, list);
		listView.setAdapter(optionsAdapter);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		int titleColor = ContextCompat.getColor(context, R.color.colorPrimary);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(titleColor);
		SpannableStringBuilder spannable = new SpannableStringBuilder(dialogTitle);
		spannable.setSpan(foregroundColorSpan, 0, dialogTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setTitle(spannable);


		// When the flag is true, the dialog gets OK and Cancel buttons and cannot be dismissed by
		// back presses or outside taps. Tapping a row only moves the check, because no selection
		// callback is attached. Example: starting at 1 with options A, B, C, tapping C and then OK
		// reports okClick(2).
		if (isCancelable)
		{
			builder.setCancelable(false);
			builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// The adapter holds the index the user moved to, and it is copied back here so
					// the shared instance keeps it.
					mSelection = optionsAdapter.getSelection();

					if (clickListener != null)
					{
						clickListener.okClick(mSelection);
					}
				}
			});
			builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					if (clickListener != null)
					{
						clickListener.cancelClick();
					}
				}
			});
		}
		else
		{
			builder.setCancelable(true);
			// With this callback attached, the adapter no longer moves its own check. A tap
			// reports the row through optionSelect and closes the dialog at once.
			optionsAdapter.setItemSelectionListener(new CustomOptionsAdapter.iItemSelection()
			{
				@Override
				public void onSelected(int position)
				{
					if (clickListener != null)
					{
						clickListener.optionSelect(position);
					}
					if (mAlertDialog != null)
					{
						mAlertDialog.dismiss();
					}
				}
			});
		}

		builder.setView(mView);
		// Assigned before the dialog can receive a tap, so the selection callback above closes
		// this dialog.
		mAlertDialog = builder.create();
		mAlertDialog.show();

	}


}
