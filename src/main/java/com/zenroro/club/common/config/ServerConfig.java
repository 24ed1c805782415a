package com.zenroro.club.common.config;

public class ServerConfig {
	
	private static final int RELEASE = 0;
	private static final int TEST = 1;
	/** Base URL setting: the stand-in server's loopback address in tests and the start; null = the code's URL. */
	public static volatile String baseUrlOverride = System.getProperty("server.baseUrl");

	public static String getBaseUrl() {
		if (baseUrlOverride != null) return baseUrlOverride;
		String baseUrl = "https://test.app.example";
		// The switch is on the constant RELEASE, so this always returns the www base URL.
		switch (RELEASE) {
		case TEST:
			 baseUrl = "https://test.app.example";
			break;
		case RELEASE:
			baseUrl = "https://www.app.example";
			break;
		default:
			break;
		}
		return baseUrl;
	}
	
    public static String buildUrl(String api) {
		return getBaseUrl() + api;
    }

	/**
	 * Example: giftId 50000 gives /images/imgift/50000.png and 49999 gives /images/gift/49999.png.
	 */
	public static String getGiftUrl(int giftId) {
		if(giftId>=50000) {  //如果礼物ID不小于50000 使用：imgift  否则 使用 ：gift
			return getBaseUrl() + "/images/imgift/"+giftId+".png";
		}else {
			return getBaseUrl() + "/images/gift/"+giftId+".png";
		}
    }
}
