/*
 * Builds a non-cancelable text-input dialog whose buttons report the trimmed entry to a
 * CustomInputDialogClickListener. The constructor prepares the builder and its buttons.
 * showInputDialog must then be called to inflate the input view, set the title and starting text,
 * and create and show the dialog. Each call inflates a fresh view and creates a new dialog from
 * the same builder.
 */
package com.galvilor.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.galvilor.listener.CustomInputDialogClickListener;
import com.galvilor.wapdaonlineappbijli.R;

public class CustomInputDialogClass
{
	private Context mContext;
	private boolean mHasNegativeButton;
	private AlertDialog.Builder mBuilder;
	private AlertDialog mAlertDialog;

	/**
	 * Assigned only by showInputDialog, so it is null until the first dialog is shown, which is
	 * why the button handlers check it.
	 */
	private EditText mInput_edtxtv;

	private CustomInputDialogClickListener mClickListener = null;

	public CustomInputDialogClass(Context context, CustomInputDialogClickListener clickListener, boolean hasNegativeButton) {
		mContext = context;
		mHasNegativeButton = hasNegativeButton;
		mBuilder = new AlertDialog.Builder(mContext);
		// Back presses and outside taps do not close the dialog, so the buttons are the only way
		// out.
		mBuilder.setCancelable(false);

		mClickListener = clickListener;

		mBuilder.setPositiveButton(mContext.getString(R.string.done), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//if Class implements the popup listener inetrface
				if (mClickListener != null ) {

					String inputString = "";
					// Surrounding spaces are trimmed and blank input becomes "": "  abc " is sent
					// as "abc", and "   " is sent as "".
					if(mInput_edtxtv != null && mInput_edtxtv.getText().toString() != null
							&& !mInput_edtxtv.getText().toString().trim().equals("")) {

						inputString = mInput_edtxtv.getText().toString().trim();
					}

					mClickListener.okClick(inputString);
				}
				else {
					// Without a listener the dialog is just closed; mAlertDialog is already set by
					// the time a button can be pressed.
					mAlertDialog.dismiss();
				}


			}
		});

		// The Cancel button exists only when requested, and it passes the same trimmed text to
		// cancelClick.
		if (hasNegativeButton) {
			mBuilder.setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					//if Class implements the popup listener inetrface
					if (mClickListener != null ) {
						String inputString = "";
						if(mInput_edtxtv != null && mInput_edtxtv.getText().toString() != null
								&& !mInput_edtxtv.getText().toString().trim().equals("")) {

							inputString = mInput_edtxtv.getText().toString().trim();
						}
						mClickListener.cancelClick(inputString);
					}
					else {
						mAlertDialog.dismiss();
					}
				}
			});
		}

	}

	public void showInputDialog(String dialogTitle, String existingText) {
		LayoutInflater layoutInflaterAndroid = LayoutInflater.from(mContext);
		View mView = layoutInflaterAndroid.inflate(R.layout.input_prompt_view, null);
		mInput_edtxtv = (EditText) mView.findViewById(R.id.input_edtxtv);

		mBuilder.setTitle(dialogTitle);
		mInput_edtxtv.setText(existingText);
		mBuilder.setView(mView);

		mAlertDialog = mBuilder.create();
		mAlertDialog.show();
	}

}
