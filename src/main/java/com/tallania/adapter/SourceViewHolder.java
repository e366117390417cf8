/*
 * Holds the views a NewsListAdapter row binds, for the plain, single-image, triple-image and
 * subscribe layouts, looked up once when the holder is built. Fields whose ids are missing from
 * the inflated layout stay null, so each bind case must use only its own layout's fields. A tap on
 * the row calls the given listener with the view and its position.
 */
package com.tallania.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.youliao.R;

public class SourceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView singleTitle, singleSource, singleDate;
    TextView tripleTitle, tripleSource, tripleDate;
    TextView plainTitle, plainSource, plainDate;
    ImageView singleImage;
    ImageView tripleImage1, tripleImage2, tripleImage3;
    TextView subscribeTitle;
    Button subscribeButton;

    /**
     * 监听事件
     */
    private OnNewsListItemClickListener listener;

    @Override
    public void onClick(View v) {

        if (listener != null) {
            // The position is read at click time, not stored when the row is bound.
            listener.onItemClick(v, getPosition());
        }
    }

    public SourceViewHolder(View itemView, OnNewsListItemClickListener listener) {
        super(itemView);

        tripleTitle = (TextView) itemView.findViewById(R.id.triple_image_title);
        tripleSource = (TextView) itemView.findViewById(R.id.triple_image_source);
        tripleDate = (TextView) itemView.findViewById(R.id.triple_image_date);
        tripleImage1 = (ImageView) itemView.findViewById(R.id.triple_image_thumb_image1);
        tripleImage2 = (ImageView) itemView.findViewById(R.id.triple_image_thumb_image2);
        tripleImage3 = (ImageView) itemView.findViewById(R.id.triple_image_thumb_image3);

        singleTitle = (TextView) itemView.findViewById(R.id.single_image_title);
        singleSource = (TextView) itemView.findViewById(R.id.single_image_source);
        singleDate = (TextView) itemView.findViewById(R.id.single_image_date);
        singleImage = (ImageView) itemView.findViewById(R.id.single_image_thumb_image);

        plainTitle = (TextView) itemView.findViewById(R.id.plain_title);
        plainSource = (TextView) itemView.findViewById(R.id.plain_source);
        plainDate = (TextView) itemView.findViewById(R.id.plain_date);

        subscribeTitle = (TextView)  itemView.findViewById(R.id.subscribe_title);
        // Cast to Button, so the view behind this id must be a Button or a subclass, or a
        // ClassCastException is thrown.
        subscribeButton = (Button) itemView.findViewById(R.id.column_sponsor_one_button);


        this.listener = listener;
        // The holder is its own row click handler; a null listener leaves clicks with no effect.
        itemView.setOnClickListener(this);

    }


}
