package com.brarano.app.logic.net.model;

import java.io.Serializable;

/**
 * The answer to 120 (invite info) and 121 (invite code applied).
 */
public class InviteCodeResult implements Serializable {
    private InviteInfo inviteInfo;

    public InviteInfo getInviteInfo() {
        return inviteInfo;
    }

    /** The invite code the user applied (null while none is) and the cards it gives. */
    public static class InviteInfo implements Serializable {
        private String inviteCode;
        private int cardCount;

        public String getInviteCode() {
            return inviteCode;
        }

        public int getCardCount() {
            return cardCount;
        }
    }
}
