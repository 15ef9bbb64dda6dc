/*
 * Builds one centered TextView in code, with no layout. Its text is read once from the match card
 * when the view is created. A tap reads the current card only when it happens, so the dialog gets
 * whichever card is current at that moment.
 */
package com.brarano.app.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.logic.videogame.GameDataManager;
import com.brarano.app.logic.videogame.model.CardInfo;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogFactory;

/**
 * The Find tab's match page: shows the match card's message; a tap opens the match settings with
 * the current match gender.
 */
public class MatchNativeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        CardInfo matchCard = GameDataManager.getInstance().getMatchCard();
        // With no match card the text stays empty. Nothing here refreshes it later, so a card
        // loaded afterwards shows only when the view is created again.
        view.setText(matchCard != null ? matchCard.getMessage() : null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardInfo card = GameDataManager.getInstance().getCurrentCard();
                // Falls back to gender type 2 when no card is current. The empty callback
                // overrides nothing, so it relies only on DialogCallback's own defaults.
                DialogFactory.showConfigDialog(getActivity(), card != null ? card.getGenderType() : 2,
                        new DialogCallback() {
                        });
            }
        });
        return view;
    }
}
