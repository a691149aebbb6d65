/*
 * Immutable pair of a player_id and a type string, set once in the constructor and exposed only
 * through getters.
 */
package com.lanraren.apps.data.model.profile;

public class PostNotification {
    private String player_id;
    private String type;

    public PostNotification(String player_id, String type){
        this.player_id = player_id;
        this.type = type;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public String getType() {
        return type;
    }
}
