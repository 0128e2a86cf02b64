/*
 * Stand-in for com.syy.selecttext.ui.SelectTextDialog of the "SelectTextHelper" text-selection
 * library, which no public Maven repository serves: our own small version, written from the
 * app's calls. A full-screen dialog showing the text, selectable; a tap closes it.
 */
package com.syy.selecttext.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

public class SelectTextDialog extends Dialog {

    public SelectTextDialog(Context context, String text) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        textView.setTextIsSelectable(true);
        textView.setOnClickListener(v -> dismiss());
        ScrollView scroll = new ScrollView(context);
        scroll.setFillViewport(true);
        scroll.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scroll);
    }
}
