package com.brarano.app.logic.net;

import java.util.Map;

/**
 * What Navigator.share shares: "title", "desc" and "link".
 */
public class ShareParams {
    public Map<String, String> arguments;
}
