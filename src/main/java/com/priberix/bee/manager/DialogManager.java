/*
 * Keeps one shared, process-wide count of dialogs shown minus dialogs destroyed; each shown call
 * needs a matching destroyed call, and an unmatched destroyed call drives the count below zero.
 */
package com.priberix.bee.manager;

/**
 * Counts the dialogs whose view is shown.
 */
public final class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    private int shownCount;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void onDialogShown() {
        shownCount++;
    }

    public void onDialogDestroyed() {
        shownCount--;
    }
}
