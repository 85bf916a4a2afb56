package com.galvilor.listener;

/**
 * DialogHelper.showSingleChoiceDialog: a tapped row, or OK with the chosen position, or cancel.
 */
public interface OptionDialogClickListener {
    void optionSelect(int pos);

    void okClick(int selectedOptionPos);

    void cancelClick();
}
