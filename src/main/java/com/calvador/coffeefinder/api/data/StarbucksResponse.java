package com.calvador.coffeefinder.api.data;

import java.util.List;

/**
 * Mirrors the store-location reply: one page of stores plus its paging counts.
 */
public class StarbucksResponse {
    public Paging paging;
    public List<Starbucks> stores;

    public class Paging {
        public int total;
        public int returned;
        public int limit;
        public int offset;
    }
}
