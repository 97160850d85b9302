package com.elrara.android.business.taxi;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

/**
 * Reply nesting taxi products under data; each product has a name, a price held as text, and a
 * numeric type.
 */
public class GetTaxiTypeResponse extends BaseResponse {
    public Data data;

    public static class Data {
        public ArrayList<Product> products;
    }

    public static class Product {
        public String name;
        public String price;
        public int type;
    }
}
