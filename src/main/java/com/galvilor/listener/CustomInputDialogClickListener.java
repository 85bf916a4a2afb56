package com.galvilor.listener;

/**
 * Buttons of CustomInputDialogClass; each gets the trimmed input, or "" when blank.
 */
public interface CustomInputDialogClickListener {
    void okClick(String input);

    void cancelClick(String input);
}
