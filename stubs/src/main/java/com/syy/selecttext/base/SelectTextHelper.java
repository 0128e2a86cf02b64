/*
 * Stand-in for com.syy.selecttext.base.SelectTextHelper of the "SelectTextHelper" text-selection
 * library, which no public Maven repository serves: our own small version, written from the
 * app's calls. A long press selects the whole text (highlighted in the selected colour); then the
 * builder's menu items are shown, or, with setSelectedAllNoPop(true), the listener is asked to
 * show its own menu.
 */
package com.syy.selecttext.base;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.syy.selecttext.ui.SelectTextTipPop;

import java.util.ArrayList;
import java.util.List;

public class SelectTextHelper {

    private final TextView textView;
    private final int selectedColor;
    private final boolean scrollShow;
    private final boolean selectedAllNoPop;
    private final List<Builder.Item> items;
    private OnSelectListener listener;
    private BackgroundColorSpan selectionSpan;
    private SelectTextTipPop operateWindow;

    private SelectTextHelper(Builder builder) {
        textView = builder.textView;
        selectedColor = builder.selectedColor;
        scrollShow = builder.scrollShow;
        selectedAllNoPop = builder.selectedAllNoPop;
        items = builder.items;
        textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
        textView.setOnLongClickListener(v -> {
            selectAll();
            return true;
        });
        textView.setOnClickListener(v -> {
            if (selectionSpan != null) {
                reset();
            } else if (listener != null) {
                listener.onClick(v);
            }
        });
        ViewTreeObserver.OnScrollChangedListener onScroll = () -> {
            if (selectionSpan == null) return;
            if (listener != null) listener.onScrolling();
            // Without scrollShow a scroll ends the selection.
            if (!scrollShow) reset();
        };
        textView.getViewTreeObserver().addOnScrollChangedListener(onScroll);
    }

    public void setSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private void selectAll() {
        reset();
        CharSequence text = textView.getText();
        if (!(text instanceof Spannable)) {
            textView.setText(text, TextView.BufferType.SPANNABLE);
            text = textView.getText();
        }
        selectionSpan = new BackgroundColorSpan(selectedColor);
        ((Spannable) text).setSpan(selectionSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (listener != null) listener.onTextSelected(text.toString());
        if (selectedAllNoPop) {
            if (listener != null) listener.onSelectAllShowCustomPop();
        } else {
            operateWindow = new SelectTextTipPop(textView.getContext(), textView, true);
            for (Builder.Item item : items) {
                operateWindow.addItem(item.drawableId, item.textId, item.listener::onClick);
            }
            operateWindow.show();
        }
    }

    /** Closes the helper's own menu, the selection stays. */
    public void dismissOperateWindow() {
        if (operateWindow != null) {
            operateWindow.dismiss();
            operateWindow = null;
        }
    }

    /** Clears the selection and closes every menu. */
    public void reset() {
        dismissOperateWindow();
        if (selectionSpan == null) return;
        CharSequence text = textView.getText();
        if (text instanceof Spannable) ((Spannable) text).removeSpan(selectionSpan);
        selectionSpan = null;
        if (listener != null) {
            listener.onReset();
            listener.onDismissCustomPop();
        }
    }

    public static class Builder {

        /** A menu item was clicked. */
        public interface onSeparateItemClickListener {
            void onClick();
        }

        static class Item {
            final int drawableId;
            final int textId;
            final onSeparateItemClickListener listener;

            Item(int drawableId, int textId, onSeparateItemClickListener listener) {
                this.drawableId = drawableId;
                this.textId = textId;
                this.listener = listener;
            }
        }

        private final TextView textView;
        private int selectedColor = 0x663399FF;
        private boolean scrollShow;
        private boolean selectedAllNoPop;
        private final List<Item> items = new ArrayList<>();

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setSelectedColor(int color) {
            selectedColor = color;
            return this;
        }

        /** Keep the selection while the window scrolls. */
        public Builder setScrollShow(boolean scrollShow) {
            this.scrollShow = scrollShow;
            return this;
        }

        /** On selecting all, ask the listener for its own menu instead of showing the items. */
        public Builder setSelectedAllNoPop(boolean selectedAllNoPop) {
            this.selectedAllNoPop = selectedAllNoPop;
            return this;
        }

        public Builder addItem(int drawableId, int textId, onSeparateItemClickListener listener) {
            items.add(new Item(drawableId, textId, listener));
            return this;
        }

        public SelectTextHelper build() {
            return new SelectTextHelper(this);
        }
    }
}
