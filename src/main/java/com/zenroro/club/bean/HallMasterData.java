/*
 * Serializable record of many independent room and host fields, each reached through a plain
 * getter and setter that stores or returns the value with no checks. Unset int fields read 0, and
 * String, list and ChatServer fields read null. Serialization writes every field, so a non-null
 * chatserver or tags list must itself be serializable at run time, or writeObject throws
 * NotSerializableException.
 */
package com.zenroro.club.bean;

import java.io.Serializable;
import java.util.List;

public class HallMasterData implements Serializable{
    /**
     * Changing this value makes instances serialized under the old value fail to read back with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String appface;
    /**
     * Held by reference; the getter and setter pass the same object in and out.
     */
    private ChatServer chatserver;

    /**
     * 距离
     */
    private int distance;

    /**
     * 封面图
     */
    private String fileindex;
    /**
     * 我是否已关注
     */
    private int is_common;

    /**
     * 是否在房间
     */
    private int is_online;
    /**
     * isclick_push and isonline are separate from the commented is_online field above; none of
     * their setters touches another.
     */
    private int isclick_push;
    private int isonline;
    private int level;
    /**
     * Kept as a raw String; nothing here parses it.
     */
    private String live_timeline;
    private String nickname;
    private int online_num;

    private int polling_second; //轮询起始时间
    private String pull_stream;
    /**
     * 地区
     */
    private String region;

    /**
     * A String, independent of the int roomid; the two are never kept in step here.
     */
    private String rocketRoomid;

    /**
     * 房间的背景图片
     */
    private String roombg;

    /**
     * 房间Id
     */
    private int roomid;

    /**
     * 房间名
     */
    private String roomname;

    /**
     * 房间分享地址
     */
    private String share_addr;

    /**
     * 房间槽位
     */
    private int slot;

    /**
     * 标签
     */
    private List<FollowDataTag> tags;

    /**
     * 是否在直播
     */
    private int type;

    /**
     * 直播地址
     */
    private String video_url;

    /**
     * 观看人数
     */
    private int view_num;

    /**
     * Also a raw String with no parsing or format check.
     */
    private String create_time;

    /**
     * 主播ID
     */
    private int numid;

    /**
     * 主播等级
     */
    private int mlevel;

    /**
     * 房间魅力等级
     */
    private int charmLevel;

    /**
     * Accessors below do not follow field order; each pair reads or writes exactly its own field.
     */
    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getMlevel() {
        return mlevel;
    }

    public void setMlevel(int mlevel) {
        this.mlevel = mlevel;
    }

    public String getAppface() {
        return appface;
    }

    public String getRocketRoomid() {
        return rocketRoomid;
    }

    public void setRocketRoomid(String rocketRoomid) {
        this.rocketRoomid = rocketRoomid;
    }

    /**
     * Returns the stored ChatServer itself, so changes made through it change this record.
     */
    public ChatServer getChatserver() {
        return chatserver;
    }

    public int getDistance() {
        return distance;
    }

    public String getFileindex() {
        return fileindex;
    }

    public String getRegion() {
        return region;
    }

    public int getIs_common() {
        return is_common;
    }

    public void setRegion( String region ){
        this.region = region;
    }

    public void setFileindex( String fileindex ){
        this.fileindex = fileindex;
    }

    /**
     * Reads is_online only; setIsonline writes a different field and does not affect this value.
     */
    public int getIs_online() {
        return is_online;
    }

    public int getIsclick_push() {
        return isclick_push;
    }

    /**
     * Reads isonline only, which is distinct from is_online.
     */
    public int getIsonline() {
        return isonline;
    }

    public int getLevel() {
        return level;
    }

    public String getLive_timeline() {
        return live_timeline;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnline_num() {
        return online_num;
    }

    /**
     * Returns the stored int unchanged, 0 when never set.
     */
    public int getPolling_second() {
        return polling_second;
    }

    public String getPull_stream() {
        return pull_stream;
    }

    public String getRoombg() {
        return roombg;
    }

    public String getRoomname() {
        return roomname;
    }

    public String getShare_addr() {
        return share_addr;
    }

    public int getSlot() {
        return slot;
    }

    /**
     * Returns the list itself, not a copy, so edits by callers change this record's tags.
     */
    public List<FollowDataTag> getTags() {
        return tags;
    }

    public int getType() {
        return type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getView_num() {
        return view_num;
    }
    /**
     * Setters store what they are given, including null, with no range or format checks.
     */
    public void setAppface( String appface ){
        this.appface = appface;
    }

    public void setChatserver( ChatServer chatserver ){
        this.chatserver = chatserver;
    }

    public void setDistance( int distance ){
        this.distance = distance;
    }

    public void setIs_common( int is_common ){
        this.is_common = is_common;
    }

    public void setIs_online( int is_online ){
        this.is_online = is_online;
    }

    public void setIsclick_push( int isclick_push ){
        this.isclick_push = isclick_push;
    }

    public void setIsonline( int isonline ){
        this.isonline = isonline;
    }

    public void setLevel( int level ){
        this.level = level;
    }

    public void setLive_timeline( String live_timeline ){
        this.live_timeline = live_timeline;
    }

    public void setNickname( String nickname ){
        this.nickname = nickname;
    }

    public void setOnline_num( int online_num ){
        this.online_num = online_num;
    }

    public void setPolling_second( int polling_second ){
        this.polling_second = polling_second;
    }

    public void setPull_stream( String pull_stream ){
        this.pull_stream = pull_stream;
    }

    public void setRoombg( String roombg ){
        this.roombg = roombg;
    }

    public void setRoomname( String roomname ){
        this.roomname = roomname;
    }

    public void setShare_addr( String share_addr ){
        this.share_addr = share_addr;
    }

    public void setSlot( int slot ){
        this.slot = slot;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up here.
     */
    public void setTags( List<FollowDataTag> tags ){
        this.tags = tags;
    }

    public void setType( int type ){
        this.type = type;
    }

    public void setVideo_url( String video_url ){
        this.video_url = video_url;
    }

    public void setView_num( int view_num ){
        this.view_num = view_num;
    }

    /**
     * numid and roomid are separate ints, each with its own accessor pair.
     */
    public int getNumid() {
        return numid;
    }

    public void setNumid(int numid) {
        this.numid = numid;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }


}
