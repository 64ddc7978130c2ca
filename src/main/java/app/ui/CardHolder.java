package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import list.ItemHolder;

/**
 * View references filled by LinkAdapter.createHolder before any bind.
 */
public final class CardHolder extends ItemHolder {
    public CardView card;
    public ImageView image;
    public TextView title;
    public LinearLayout container;

    public CardHolder(View view) {
        super(view);
    }
}
