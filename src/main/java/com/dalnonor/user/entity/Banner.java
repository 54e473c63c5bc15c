package com.dalnonor.user.entity;

/**
 * 首页banner
 */
public class Banner {
    /**
     * 标题
     */
    public String title;
    /**
     * 图片
     */
    public String image;
    /**
     * 目标地址
     */
    public String link;
    /**
     * 内容
     */
    public String content;
    /**
     * 用户类型
     */
    public int userType;
}
