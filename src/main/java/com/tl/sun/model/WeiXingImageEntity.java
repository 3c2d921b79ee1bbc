package com.tl.sun.model;

/**
 * The WeChat banner of the home screen (account/get_ads_sun): picture and the page it opens.
 */
public class WeiXingImageEntity {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
