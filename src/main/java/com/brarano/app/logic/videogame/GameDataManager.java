package com.brarano.app.logic.videogame;

import com.brarano.app.core.BaseManager;
import com.brarano.app.logic.videogame.model.CardInfo;

/**
 * The game's data: the current card, whose gender type the room lists use.
 */
public class GameDataManager extends BaseManager {
    private static final GameDataManager instance = new GameDataManager();
    private CardInfo currentCard;

    private GameDataManager() {
    }

    public static GameDataManager getInstance() {
        return instance;
    }

    public CardInfo getCurrentCard() {
        return currentCard;
    }
}
