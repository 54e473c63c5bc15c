package com.dalnonor.user.entity;

/**
 * 详情页内容实体
 */
public class WebPage {
    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String content;
}
