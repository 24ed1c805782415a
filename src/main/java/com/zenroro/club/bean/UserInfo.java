/*
 * Mutable data holder for one user's profile, with ints for flags, counters and levels, Strings
 * for text, and three nested parts: an AboutMenu, a list of RankUserInfo and an InterestInfo
 * array. Every method is a plain getter or setter with no checks and no derived values, so fields
 * can be set in any order and none depends on another. The two static nested classes each keep a
 * reference to a UserInfo passed to their constructor. AboutMenu is Serializable while UserInfo is
 * not.
 */
package com.zenroro.club.bean;

import java.io.Serializable;

import java.util.List;

public class UserInfo {

	/**
	 * Until a setter runs, each String, list and array field here is null and each int field is 0,
	 * so an unset count cannot be told apart from a real zero.
	 */
	private String nickname;
	private String appface;
	private String intro;
	private String phone;
	private String tag;
	private String plat;
	private int state;
	private int sex;
	private int age;
	private int vip;
	private int vip1;
	private int uid;
	/**
	 * The setter assigns this upper-case field without a this qualifier, because its parameter
	 * differs from it only in case.
	 */
	private int SORTKEY;
	private int index;
	private int is_master;
	private int next_level_coin;
	private int phone_stats;
	private int level;// 用户等级
	private int master_level;// 女神等级
	private int praise;// 点赞数
	private int isfollow;
	private int cash;
	private String rank_num;
	/**
	 * Public, unlike the other fields, so it can be read or replaced directly as well as through
	 * getAbout_menu and setAbout_menu.
	 */
	public AboutMenu about_menu;
	/**
	 * Null until setRank_userinfo runs, and the setter keeps the caller's list object itself, so
	 * later changes to that list show up through getRank_userinfo.
	 */
	private List<RankUserInfo> rank_userinfo;
	private String key;
	private int jiazu_master;
	private int share_position;
	private int video_num;// 动态数量
	private int follow_num;// 关注数量
	private int fans_num;// 粉丝数量
	private int coin;
	private int giftvalue;
	private int is_robot;
	private int numid;
	private int roomid;
	private int isfans;
	private int patrol;
	private int rcostcoin;
	private String vip2timeline;
	private int like_num;
	private int isgoodid;// 是否是靓号
	private int charm_num;// 魅力值
	private String token;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Reads pid, which is declared below these accessors; Java lets a field be used anywhere in
	 * the class body.
	 */
	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	private int pid;

	public int getMaster_level() {
		return master_level;
	}

	public void setMaster_level(int master_level) {
		this.master_level = master_level;
	}

	public int getIsgoodid() {
		return isgoodid;
	}

	public void setIsgoodid(int isgoodid) {
		this.isgoodid = isgoodid;
	}

	public int getJiazu_master() {
		return jiazu_master;
	}

	public void setJiazu_master(int jiazu_master) {
		this.jiazu_master = jiazu_master;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public String getRank_num() {
		return rank_num;
	}

	public void setRank_num(String rank_num) {
		this.rank_num = rank_num;
	}

	public List<RankUserInfo> getRank_userinfo() {
		return rank_userinfo;
	}

	public void setRank_userinfo(List<RankUserInfo> rank_userinfo) {
		this.rank_userinfo = rank_userinfo;
	}

	/**
	 * Returns the same object held in the public about_menu field, so changes made through either
	 * path are seen by both.
	 */
	public AboutMenu getAbout_menu() {
		return about_menu;
	}

	public int getAge() {
		return age;
	}

	public String getAppface() {
		return appface;
	}

	public int getCash() {
		return cash;
	}

	public int getCharm_num() {
		return charm_num;
	}

	public int getCoin() {
		return coin;
	}

	public int getFans_num() {
		return fans_num;
	}

	public int getFollow_num() {
		return follow_num;
	}

	public int getGiftvalue() {
		return giftvalue;
	}

	public String getIntro() {
		return intro;
	}

	public int getIs_master() {
		return is_master;
	}

	public int getIs_robot() {
		return is_robot;
	}

	public int getIsfans() {
		return isfans;
	}

	public int getIsfollow() {
		return isfollow;
	}

	public int getLevel() {
		return level;
	}

	public int getLike_num() {
		return like_num;
	}

	public int getNext_level_coin() {
		return next_level_coin;
	}

	public String getNickname() {
		return nickname;
	}

	public int getPatrol() {
		return patrol;
	}

	public String getPhone() {
		return phone;
	}

	public int getPhone_stats() {
		return phone_stats;
	}

	public String getPlat() {
		return plat;
	}

	public int getPraise() {
		return praise;
	}

	public int getRcostcoin() {
		return rcostcoin;
	}

	public int getSex() {
		return sex;
	}

	public int getShare_position() {
		return share_position;
	}

	public int getSORTKEY() {
		return SORTKEY;
	}

	public int getState() {
		return state;
	}

	public String getTag() {
		return tag;
	}

	public String getToken() {
		return token;
	}

	public int getVideo_num() {
		return video_num;
	}

	public int getVip1() {
		return vip1;
	}

	public String getVip2timeline() {
		return vip2timeline;
	}

	public void setAbout_menu(AboutMenu about_menu) {
		this.about_menu = about_menu;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setAppface(String appface) {
		this.appface = appface;
	}

	public void setCash(int cash) {
		this.cash = cash;
	}

	public void setCharm_num(int charm_num) {
		this.charm_num = charm_num;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public void setFans_num(int fans_num) {
		this.fans_num = fans_num;
	}

	public void setFollow_num(int follow_num) {
		this.follow_num = follow_num;
	}

	public void setGiftvalue(int giftvalue) {
		this.giftvalue = giftvalue;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setIs_master(int is_master) {
		this.is_master = is_master;
	}

	public void setIs_robot(int is_robot) {
		this.is_robot = is_robot;
	}

	public void setIsfans(int isfans) {
		this.isfans = isfans;
	}

	public void setIsfollow(int isfollow) {
		this.isfollow = isfollow;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLike_num(int like_num) {
		this.like_num = like_num;
	}

	public void setNext_level_coin(int next_level_coin) {
		this.next_level_coin = next_level_coin;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPatrol(int patrol) {
		this.patrol = patrol;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhone_stats(int phone_stats) {
		this.phone_stats = phone_stats;
	}

	public void setPlat(String plat) {
		this.plat = plat;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public void setRcostcoin(int rcostcoin) {
		this.rcostcoin = rcostcoin;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setShare_position(int share_position) {
		this.share_position = share_position;
	}

	public void setSORTKEY(int sORTKEY) {
		// The bare name SORTKEY resolves to the field because the parameter is spelled sORTKEY, so
		// no this qualifier is needed.
		SORTKEY = sORTKEY;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}


	/**
	 * * 获取用户兴趣标签列表
	 * */
	public InterestInfo[] getTags_cfg() {
		// Hands back the stored array itself, not a copy, so a caller that writes into it changes
		// this UserInfo.
		return tags_cfg;
	}
	
	/**
	 * * 设置用户兴趣标签列表
	 * */
	public void setTags_cfg(InterestInfo[] tags_cfg) {
		// Stores the reference exactly as given, and null is accepted and replaces any earlier
		// array.
		this.tags_cfg = tags_cfg;
	}
	private InterestInfo[] tags_cfg;
	
	
	public void setToken(String token) {
		this.token = token;
	}

	public void setVideo_num(int video_num) {
		this.video_num = video_num;
	}

	public void setVip1(int vip1) {
		this.vip1 = vip1;
	}

	public void setVip2timeline(String vip2timeline) {
		this.vip2timeline = vip2timeline;
	}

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

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	/* 关于我 */
	public static class AboutMenu implements Serializable {
		/**
		 * The only constructor takes the owning UserInfo and stores it without a check, so null is
		 * kept as given.
		 */
		public AboutMenu(UserInfo info) {
			outer = info;
		}

		/**
		 * Fixed version id for Java serialization, and changing it makes AboutMenu data written
		 * earlier fail to read back.
		 */
		private static final long serialVersionUID = 1L;
		private String about_other;
		private String about_level;
		private String about_live;
		/**
		 * Transient so Java serialization skips the owner; UserInfo is not Serializable and
		 * writing it would throw NotSerializableException. After deserialization this final field
		 * holds null.
		 */
		final transient UserInfo outer;


		public String getAbout_level() {
			return about_level;
		}

		public String getAbout_live() {
			return about_live;
		}

		public String getAbout_other() {
			return about_other;
		}

		public void setAbout_level(String about_level) {
			this.about_level = about_level;
		}

		public void setAbout_live(String about_live) {
			this.about_live = about_live;
		}

		public void setAbout_other(String about_other) {
			this.about_other = about_other;
		}

	}

	/* 排行用户信息 */
	public static class RankUserInfo {
		/**
		 * Separate from UserInfo.appface; setting one leaves the other unchanged.
		 */
		private String appface;
		private int rank;
		/**
		 * Final and assigned only by the constructor. This class is not Serializable, so no
		 * transient marking applies.
		 */
		final UserInfo outer;

		public RankUserInfo(UserInfo info) {
			outer = info;
		}

		public String getAppface() {
			return appface;
		}

		public void setAppface(String appface) {
			this.appface = appface;
		}

		public int getRank() {
			return rank;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}
	}
}
