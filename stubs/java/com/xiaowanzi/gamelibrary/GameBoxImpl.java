// Stand-in for the game box's GameBoxImpl: the player id and the ad config that ad.bridge.AdManager reads.
package com.xiaowanzi.gamelibrary;

public class GameBoxImpl {
    /** Set by default: nothing in the app initialises the game box. */
    public static Config mConfig = new Config();

    public static String getUserID() {
        return "";
    }

    public static class Config {
        public String getGdtAppId() {
            return "stand-in-gdt-app";
        }
    }
}
