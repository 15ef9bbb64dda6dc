package com.brarano.app.util;

import com.brarano.app.logic.protocol.GameConfigProtocol;
import com.brarano.app.logic.videogame.GameDataManager;

/**
 * Flags of the game config (GameDataManager.queryGameConfig).
 */
public class ConfigUtil {

    /** Whether users' flags are shown; false until the config is loaded. */
    public static boolean isShowFlag() {
        GameConfigProtocol.Response config = GameDataManager.getInstance().getGameConfig();
        return config != null && config.isShowFlag();
    }
}
