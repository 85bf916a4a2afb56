package com.galvilor.listener;

/**
 * Buttons of DialogHelper.showDialog.
 */
public interface DialogClickListener {
    void okClick();

    void cancelClick();
}
