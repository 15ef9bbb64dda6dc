/*
 * Holds one user card as read from the server: identity, profile, counters, price, VIP and state
 * fields. Most fields have only getters, so they keep what parsing set; genderType, vipStatus and
 * vipExpiration also have setters for local changes. It is Serializable, so a card can travel in a
 * Bundle or Intent extra.
 */
package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/**
 * A user card, as the app server sends it: a room or host in the lists, the match card, a profile.
 */
public class CardInfo implements Serializable {
    private String id;
    private String userId;
    private String nickname;
    private String avatar;
    /** The gender the card is for: 0 woman, 1 man, 2 all. */
    private int genderType = 2;
    /** 0 woman, 1 man. */
    private int gender;
    private int age;
    private int cardCount;
    private int coinCount;
    private int followingCount;
    private int followerCount;
    private int giftCount;
    /** Coins per minute of a call. */
    private int price;
    private String signature;
    private int vipStatus;
    /**
     * Kept as the server's text; nothing here parses it as a date.
     */
    private String vipExpiration;
    private boolean authorized;
    private String message;
    private int state;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGenderType() {
        return genderType;
    }

    public void setGenderType(int genderType) {
        this.genderType = genderType;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int getCardCount() {
        return cardCount;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getPrice() {
        return price;
    }

    public String getSignature() {
        return signature;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public String getVipExpiration() {
        return vipExpiration;
    }

    /**
     * vipStatus and vipExpiration are set separately, so a caller updating VIP state sets both to
     * keep them in step.
     */
    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setVipExpiration(String vipExpiration) {
        this.vipExpiration = vipExpiration;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }
}
