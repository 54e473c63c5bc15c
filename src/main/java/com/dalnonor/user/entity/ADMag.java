package com.dalnonor.user.entity;

/**
 * 广告消息
 */
public class ADMag {
    /**
     * 广告标题
     */
    public String title;
    /**
     * 广告内容
     */
    public String content;
    /**
     * 图片
     */
    public String image;
    /**
     * 链接地址
     */
    public String link;
    /**
     * 发布时间
     */
    public String newTime;
}
