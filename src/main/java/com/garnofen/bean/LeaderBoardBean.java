/*
 * Holds one leaderboard row as strings and turns the server's JSON array into a list of such rows.
 * parseLeaderBoardData is an instance method, but it fills new beans rather than the one it is
 * called on, so any instance, even an empty one, can act as the parser. @Keep stops code shrinking
 * from removing or renaming the class.
 */
package com.garnofen.bean;

import androidx.annotation.Keep;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One leaderboard row: rank, score, time taken, username and email, as the server sends them.
 */
@Keep
public class LeaderBoardBean {
    private String rank;
    private String score;
    private String timeTaken;
    private String username;
    private String email;

    public String getRank() {
        return rank;
    }

    public String getScore() {
        return score;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    /**
     * A null array (key absent) gives an empty list.
     */
    public ArrayList<LeaderBoardBean> parseLeaderBoardData(JSONArray dataArray) {
        ArrayList<LeaderBoardBean> result = new ArrayList<>();
        if (dataArray != null) {
            for (int i = 0; i < dataArray.length(); i++) {
                // optJSONObject returns null for an entry that is not an object; such entries are
                // skipped instead of failing the whole list.
                JSONObject object = dataArray.optJSONObject(i);
                if (object != null) {
                    LeaderBoardBean bean = new LeaderBoardBean();
                    // optString gives an empty string for a missing key, so no field is left null.
                    bean.rank = object.optString("rank");
                    bean.score = object.optString("score");
                    bean.timeTaken = object.optString("timeTaken");
                    bean.username = object.optString("username");
                    bean.email = object.optString("emailId");
                    result.add(bean);
                }
            }
        }
        return result;
    }
}
