/*
 * Stand-in for com.syy.selecttext.base.OnSelectListener of the "SelectTextHelper" text-selection
 * library, which no public Maven repository serves: our own code, written from the app's calls.
 */
package com.syy.selecttext.base;

import android.view.View;

/** Hears what a {@link SelectTextHelper} does with its text. */
public interface OnSelectListener {

    /** The text was clicked while nothing is selected. */
    void onClick(View v);

    /** The selected text changed. */
    void onTextSelected(CharSequence content);

    /** The selection was cleared. */
    void onReset();

    /** The window holding the text scrolled while text is selected. */
    void onScrolling();

    /** All text is selected and the helper's own menu is off: the caller shows its own. */
    void onSelectAllShowCustomPop();

    /** The caller's own menu should close. */
    void onDismissCustomPop();
}
