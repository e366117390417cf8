/*
 * Looks up, once per row view, the views of every news row layout this holder may back: plain,
 * single-image, triple-image, card, column profile, column sponsor and subscribe. Only views
 * present in the inflated layout are found, and the rest stay null, so callers must use only the
 * fields that match the row's layout. A tap anywhere on the row passes the view and the holder's
 * position to the listener given at construction.
 */
package com.tallania.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallania.youliao.R;

public class NewsItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView singleTitle, singleSource, singleDate;
    TextView tripleTitle, tripleSource, tripleDate;
    TextView plainTitle, plainSource, plainDate;
    TextView cardTitle, cardSource;
    ImageView singleImage;
    ImageView tripleImage1, tripleImage2, tripleImage3;
    ImageView cardImage;
    ImageView columnImage;
    TextView columnTitle, columnSubtitle;
    TextView subscribeTitle;
    TextView subscribeButton;
    RelativeLayout subscribeLayout;

    //column icon image view
    private ImageView columnIcon;
    private TextView columnLabel;
    private TextView columnCount;
    private TextView columnMore;

    /**
     * 监听事件
     */
    private OnItemClickListener listener;

    @Override
    public void onClick(View v) {

        if (listener != null) {
            // The position is read when the click happens, not stored at bind time.
            listener.onItemClick(v, getPosition());
        }
    }

    /**
     * The listener may be null; onClick then does nothing.
     */
    public NewsItemHolder(View itemView, OnItemClickListener listener) {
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

        cardTitle = (TextView) itemView.findViewById(R.id.card_title);
        cardSource = (TextView) itemView.findViewById(R.id.card_source);
        cardImage = (ImageView) itemView.findViewById(R.id.card_thumb_image);

        columnImage = (ImageView) itemView.findViewById(R.id.column_profile_image);
        columnTitle = (TextView) itemView.findViewById(R.id.column_profile_title);
        columnSubtitle = (TextView) itemView.findViewById(R.id.column_profile_subtitle);
        // The four sponsor views are private, unlike the other fields, which code in the package
        // can reach directly.
        columnIcon = (ImageView) itemView.findViewById(R.id.column_sponsor_view);
        columnLabel = (TextView) itemView.findViewById(R.id.column_sponsor_tag);
        columnCount = (TextView) itemView.findViewById(R.id.column_sponsor_count);
        columnMore = (TextView) itemView.findViewById(R.id.column_sponsor_more);


        subscribeLayout = (RelativeLayout) itemView.findViewById(R.id.subscribe_layout);
        subscribeTitle = (TextView)  itemView.findViewById(R.id.subscribe_layout_title);
        subscribeButton = (TextView) itemView.findViewById(R.id.subscribe_layout_button);


        this.listener = listener;
        // Registers the holder itself as the row's click handler, so a tap anywhere on the row
        // reaches onClick.
        itemView.setOnClickListener(this);

    }
}
