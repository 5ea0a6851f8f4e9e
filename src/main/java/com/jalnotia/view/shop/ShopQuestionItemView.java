/*
 * Row view for one shop question, built entirely in the constructor from shop_question_item. It
 * can hide the divider, marks new questions with a left drawable, shows the title and attaches a
 * QuestionClickListener that opens the question url.
 */
package com.jalnotia.view.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.response.shop.ShopQuestionItem;

public class ShopQuestionItemView extends LinearLayout {

    public TextView questionView;
    public View dividerView;
    /**
     * Package-private so that QuestionClickListener can read the context and the question.
     */
    Context context;
    ShopQuestionItem question;
    private boolean hideDivider;

    /**
     * Passing true for hide removes the divider, for example on the last row of a list.
     */
    public ShopQuestionItemView(Context context,ShopQuestionItem question, boolean hide) {
        super(context, null);
        this.context =context;
        hideDivider=hide;
        this.question = question;


        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(context).inflate(R.layout.shop_question_item, null);
        questionView = (TextView) view.findViewById(R.id.tv_question);
        dividerView = view.findViewById(R.id.v_view);
        if (hideDivider) {
            // GONE rather than INVISIBLE, so the divider also takes up no space.
            dividerView.setVisibility(View.GONE);
        }

        // With a null question the row keeps the layout's default text and gets no click handler,
        // so tapping it does nothing.
        if(this.question!=null){
            // Any isnew above zero counts as new: 1 adds the shop_new icon, while 0 or a negative
            // value leaves the text without an icon.
            if(this.question.isnew>0){
                questionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_new, 0, 0, 0);//left
            }
            questionView.setText(this.question.title);
            questionView.setOnClickListener(new QuestionClickListener(this));
        }
        this.addView(view, params);
    }
}
