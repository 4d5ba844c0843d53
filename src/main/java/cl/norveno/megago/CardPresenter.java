/*
 * Leanback presenter that shows each row item, which must be a String, as a focusable
 * ImageCardView titled with that string and filled with one fixed placeholder image loaded by
 * Glide; nothing is released on unbind.
 */
package cl.norveno.megago;

import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;

public class CardPresenter extends Presenter {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView cardView = new ImageCardView(parent.getContext());
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // An item that is not a String fails this cast with a ClassCastException.
        String text = (String) item;

        ImageCardView cardView = (ImageCardView) viewHolder.view;

        cardView.setTitleText(text);


        int CARD_WIDTH = 156;
        int CARD_HEIGHT = 256;

        // Every card gets the same 156 by 256 image area, a portrait shape, whatever the item is.
        cardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT);

        String urlPlaceHolder ="https://images.cdn.example/ott/placeholders-imgs/placeholder-portrait.jpg";
        Glide.with(cardView.getMainImageView())
                .load(urlPlaceHolder)
                .into(cardView.getMainImageView());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
