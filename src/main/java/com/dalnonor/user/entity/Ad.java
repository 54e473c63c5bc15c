package com.dalnonor.user.entity;

import java.io.Serializable;

/**
 * 广告公告内容实体
 */
@SuppressWarnings("ALL")
public class Ad implements Serializable {
    /**
     * 广告ID
     */
    public int adId;
    /**
     * 用户类型
     */
    public int userType;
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
    /**
     * 已读状态
     */
    public boolean read;
}
