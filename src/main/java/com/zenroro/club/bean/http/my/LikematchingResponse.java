/*
 * Wraps the outcome of a like or super-like in data as two ints, likeRelation and superLike, read
 * through plain getters.
 */
package com.zenroro.club.bean.http.my;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Answer to a (super) like: likeRelation 2 = matched both ways; superLike 1 = super-like sent.
 */
public class LikematchingResponse extends HttpBaseResponse {
	private LikematchingData data;

	public LikematchingData getData() {
		return data;
	}

	public void setData(LikematchingData data) {
		this.data = data;
	}

	/**
	 * The data.
	 */
	public static class LikematchingData {
		/**
		 * Only 2 is given a meaning; an unset value reads as 0, which is not a match.
		 */
		private int likeRelation;
		private int superLike;

		public int getLikeRelation() {
			return likeRelation;
		}

		public void setLikeRelation(int likeRelation) {
			this.likeRelation = likeRelation;
		}

		public int getSuperLike() {
			return superLike;
		}

		public void setSuperLike(int superLike) {
			this.superLike = superLike;
		}
	}
}
