/*
 * Shows a two-button delete confirmation. The delete button reports position 0 to an
 * ItemClickListener and closes; the cancel view only closes. A tap on the dimmed outer layout
 * closes through DialogDismissListener. An optional text given to the constructor replaces the
 * delete button's label in onCreate, and setChoiceListener can be called at any point before the
 * click.
 */
package com.jalnotia.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

public final class DeleteChoiceDialog extends Dialog implements android.view.View.OnClickListener {
    private View cancelView;
    private Button delButton;
    private ItemClickListener listener;
    private String text;

    public DeleteChoiceDialog(Context context)
    {
        super(context, R.style.dialog_router);
    }

    public DeleteChoiceDialog(Context context, String text)
    {
        super(context, R.style.dialog_router);
        // Null keeps the label defined in the layout.
        this.text = text;
    }

    public final void setChoiceListener(ItemClickListener l)
    {
        this.listener = l;
    }

    public final void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.btn_del:
                // The listener is called before dismiss, and when none is set the dialog still
                // closes.
                if(this.listener != null)
                {
                    this.listener.onItemClick(0);
                }

                this.dismiss();
                return;
            case R.id.btn_cancel:
                this.dismiss();
                return;
        }
    }

    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.del_choice_dialog);
        this.cancelView = this.findViewById(R.id.btn_cancel);
        this.delButton = ((Button) this.findViewById(R.id.btn_del));
        this.cancelView.setOnClickListener(this);
        if(this.text != null)
        {
            this.delButton.setText(this.text);
        }

        this.delButton.setOnClickListener(this);
        View dialogLayout = this.findViewById(R.id.ll_dialog);
        // Alpha 100 of 255, about 39% opacity, lets the screen behind show through the outer
        // layout.
        dialogLayout.getBackground().setAlpha(100);
        // Taps on the outer layout close the dialog without calling the choice listener.
        dialogLayout.setOnClickListener(new DialogDismissListener(this));
    }
}
