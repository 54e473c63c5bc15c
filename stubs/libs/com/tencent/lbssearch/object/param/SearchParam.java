// Stand-in for the Tencent LBS search SDK's SearchParam: a keyword search within a city.
package com.tencent.lbssearch.object.param;

/**
 * Fluent builder that only stores a city boundary, keyword and page size (10 until set).
 */
public class SearchParam {
    private Region region;
    private String keyword;
    private int pageSize = 10;

    public SearchParam boundary(Region region) {
        this.region = region;
        return this;
    }

    public SearchParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchParam page_size(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public Region getRegion() {
        return region;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPageSize() {
        return pageSize;
    }

    public static class Region {
        private String city;

        public Region poi(String city) {
            this.city = city;
            return this;
        }

        public String getCity() {
            return city;
        }
    }
}
