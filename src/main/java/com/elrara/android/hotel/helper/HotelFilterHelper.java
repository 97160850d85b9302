package com.elrara.android.hotel.helper;

import java.util.Arrays;

/**
 * Price levels (0 and 100000 are open ends) and star titles: "" any, "2" two and below, "3"-"5".
 */
public class HotelFilterHelper {
    public static final int[] PRICES = {0, 150, 300, 450, 600, 1000, 100000};
    public static final String[] STAR_TITLES = {"", "2", "3", "4", "5"};
    public static final String[] STAR_TEXTS = {"星级不限", "二星及以下", "三星", "四星", "五星"};

    public int getPriceByLevel(int level) {
        return PRICES[level];
    }

    public String getStarText(String title) {
        return STAR_TEXTS[Arrays.asList(STAR_TITLES).indexOf(title)];
    }
}
