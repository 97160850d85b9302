package com.elrara.android.hotel.helper;

/**
 * Price levels of the star/price filter (0 and 100000 are the open ends) and the star titles: ""
 * for any star, "2" for two stars and below, "3" to "5" for that star.
 */
public class HotelFilterHelper {
    public static final int[] PRICES = {0, 150, 300, 450, 600, 1000, 100000};
    public static final String[] STAR_TITLES = {"", "2", "3", "4", "5"};
    private static final String[] STAR_TEXTS = {"星级不限", "二星及以下", "三星", "四星", "五星"};

    public int getPriceByLevel(int level) {
        return PRICES[Math.max(0, Math.min(level, PRICES.length - 1))];
    }

    public String getStarText(String title) {
        for (int i = 0; i < STAR_TITLES.length; i++) {
            if (STAR_TITLES[i].equals(title)) {
                return STAR_TEXTS[i];
            }
        }
        return STAR_TEXTS[0];
    }
}
