/*
 * Models another user's space, or the user's own, as a tree of beans. The response holds
 * TouserRoom in data. TouserRoom holds the profile fields plus a List of photos, a List of Answer
 * and an array of tableTag groups, and each group holds a List of table tags. It reuses
 * IndustryResponse.Industry for trade, so a change to that type changes this reply's shape too.
 * Each member is a plain field with a getter and setter and no checks, so an unset list, array or
 * object reads as null and an unset number as 0.
 */
package com.zenroro.club.bean.http.like;

import com.zenroro.club.common.net.HttpBaseResponse;
import java.util.List;
import com.zenroro.club.bean.http.my.IndustryResponse;

/**
 * Another user's space (or one's own): profile, photos, answers and tag groups.
 */
public class ToUserRoomInfoResponse extends HttpBaseResponse {
	private TouserRoom data;

	public TouserRoom getData() {
		return data;
	}

	public void setData(TouserRoom data) {
		this.data = data;
	}

	/**
	 * The profile. isFollow 1 when followed; privateMsg 1 when private chat is open; distance in metres; beforeSecond = seconds since last active; bean = bean balance, cashRate = beans per cash unit.
	 */
	public static class TouserRoom {
		private int uid;
		private String nickname;
		private String appface;
		private int age;
		private int sex;
		/**
		 * Kept as a String whose format is not fixed here; nothing in this class derives starname
		 * or age from it.
		 */
		private String birthday;
		private String starname;
		private String intro;
		private int charmLevel;
		private int wealthLevel;
		private int sweetLevel;
		/**
		 * coin and bean are separate int balances; only bean is tied to cashRate.
		 */
		private int coin;
		private int bean;
		/**
		 * Per the class comment, cash value is bean / cashRate: with cashRate 100, a bean balance
		 * of 500 is worth 5. An unset cashRate is 0.0f, and float division by it gives Infinity
		 * instead of throwing, so check it before dividing.
		 */
		private float cashRate;
		/**
		 * A float in metres, so 1500.0 is 1.5 km; divide by 1000 to show kilometres.
		 */
		private float distance;
		/**
		 * Seconds since the user was last active, so 3600 means one hour ago and 86400 one day.
		 */
		private int beforeSecond;
		/**
		 * An int flag rather than a boolean; unset reads as 0, which is not the value 1 that marks
		 * a followed user.
		 */
		private int isFollow;
		private int isVerfy;
		private int loved;
		/**
		 * Like isFollow, 0 when unset, which reads as private chat not open.
		 */
		private int privateMsg;
		/**
		 * Reuses the Industry bean from IndustryResponse, so this object also carries that type's
		 * onClick flag, which the reply itself does not use here.
		 */
		private IndustryResponse.Industry trade;
		/**
		 * Nothing here sorts this list by each photo's type, so list order and pager position can
		 * differ.
		 */
		private List<photos> photo;
		private List<Answer> answer;
		/**
		 * An array, unlike the photo and answer Lists, so callers use length and index access and
		 * must check it for null first.
		 */
		private tableTag[] tag;

		public int getUid() {
			return uid;
		}

		public void setUid(int uid) {
			this.uid = uid;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getAppface() {
			return appface;
		}

		public void setAppface(String appface) {
			this.appface = appface;
		}

		public int getAge() {
			return age;
		}

		public void setAge(int age) {
			this.age = age;
		}

		public int getSex() {
			return sex;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public String getStarname() {
			return starname;
		}

		public void setStarname(String starname) {
			this.starname = starname;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public int getCharmLevel() {
			return charmLevel;
		}

		public void setCharmLevel(int charmLevel) {
			this.charmLevel = charmLevel;
		}

		public int getWealthLevel() {
			return wealthLevel;
		}

		public void setWealthLevel(int wealthLevel) {
			this.wealthLevel = wealthLevel;
		}

		public int getSweetLevel() {
			return sweetLevel;
		}

		public void setSweetLevel(int sweetLevel) {
			this.sweetLevel = sweetLevel;
		}

		public int getCoin() {
			return coin;
		}

		public void setCoin(int coin) {
			this.coin = coin;
		}

		public int getBean() {
			return bean;
		}

		public void setBean(int bean) {
			this.bean = bean;
		}

		public float getCashRate() {
			return cashRate;
		}

		public void setCashRate(float cashRate) {
			this.cashRate = cashRate;
		}

		public float getDistance() {
			return distance;
		}

		public void setDistance(float distance) {
			this.distance = distance;
		}

		public int getBeforeSecond() {
			return beforeSecond;
		}

		public void setBeforeSecond(int beforeSecond) {
			this.beforeSecond = beforeSecond;
		}

		public int getIsFollow() {
			return isFollow;
		}

		public void setIsFollow(int isFollow) {
			this.isFollow = isFollow;
		}

		public int getIsVerfy() {
			return isVerfy;
		}

		public void setIsVerfy(int isVerfy) {
			this.isVerfy = isVerfy;
		}

		public int getLoved() {
			return loved;
		}

		public void setLoved(int loved) {
			this.loved = loved;
		}

		public int getPrivateMsg() {
			return privateMsg;
		}

		public void setPrivateMsg(int privateMsg) {
			this.privateMsg = privateMsg;
		}

		public IndustryResponse.Industry getTrade() {
			return trade;
		}

		public void setTrade(IndustryResponse.Industry trade) {
			this.trade = trade;
		}

		public List<photos> getPhoto() {
			return photo;
		}

		public void setPhoto(List<photos> photo) {
			this.photo = photo;
		}

		public List<Answer> getAnswer() {
			return answer;
		}

		public void setAnswer(List<Answer> answer) {
			this.answer = answer;
		}

		public tableTag[] getTag() {
			return tag;
		}

		public void setTag(tableTag[] tag) {
			this.tag = tag;
		}
	}

	/**
	 * One photo; type is its position in the pager.
	 */
	public static class photos {
		/**
		 * img_url is the address to load and key is a separate String; either can be null when
		 * absent.
		 */
		private String img_url;
		private String key;
		private int type;

		public String getImg_url() {
			return img_url;
		}

		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}
	}

	/**
	 * An answered question.
	 */
	public static class Answer {
		/**
		 * An int id next to the question text, so both the id and the text of each answer arrive
		 * together.
		 */
		private int query_id;
		private String query;
		private String answer;

		public int getQuery_id() {
			return query_id;
		}

		public void setQuery_id(int query_id) {
			this.query_id = query_id;
		}

		public String getQuery() {
			return query;
		}

		public void setQuery(String query) {
			this.query = query;
		}

		public String getAnswer() {
			return answer;
		}

		public void setAnswer(String answer) {
			this.answer = answer;
		}
	}

	/**
	 * A tag group.
	 */
	public static class tableTag {
		private int id;
		private String name;
		/**
		 * Each group keeps its own list of tags, so the same tag may appear in more than one
		 * group.
		 */
		private List<table> tags;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<table> getTags() {
			return tags;
		}

		public void setTags(List<table> tags) {
			this.tags = tags;
		}
	}

	/**
	 * One tag.
	 */
	public static class table {
		/**
		 * Tag ids are Strings here, as in TagResponse.Tags, while the group id in tableTag is an
		 * int.
		 */
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
