/*
 * Holds a list of MatchFriends entries as the data of an HttpBaseResponse; getData returns null
 * until setData stores a list.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.bean.MatchFriends;
import com.zenroro.club.common.net.HttpBaseResponse;

import java.util.List;

public class MatchFriendsResponse extends HttpBaseResponse {

    private List<MatchFriends> data;

    public List<MatchFriends> getData() {
        return data;
    }

    public void setData(List<MatchFriends> data) {
        this.data = data;
    }
}
