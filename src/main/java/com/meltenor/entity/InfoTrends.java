/*
 * Holds one published information article: title, summary, content, keywords, source, author,
 * category, picture and publish flag. All fields are public, and each has a getX/setX pair that
 * only assigns or returns. It implements Serializable without a serialVersionUID, so the JVM
 * derives one from the class members, and any change to those members breaks earlier serialized
 * forms.
 */
package com.meltenor.entity;

import java.io.Serializable;

//政务信息表
public class InfoTrends implements Serializable {
    public int info_id;//主键
    public String info_content;//信息内容
    public String info_title;//信息标题
    /**
     * Kept apart from intime below. The two Strings are not compared or linked here.
     */
    public String publish_time;//信息发布日期
    public String publish_user;//发布人
    public String info_keys;//关键字
    public String info_summary;//信息简述
    public String this_source;//文章来源
    /**
     * Any int is accepted, and an unset article reads 0.
     */
    public int info_ispublish;//是否发布
    public int insert_user_id;
    public String intime;

    public String getInfo_pic() {
        return info_pic;
    }

    public void setInfo_pic(String info_pic) {
        this.info_pic = info_pic;
    }

    /**
     * Declared after its accessors. Java allows a field anywhere in the class body, so those
     * accessors still compile against it.
     */
    public String info_pic;
    /**
     * It reads 0 until set, and nothing checks that a category with this id exists.
     */
    public int categray_id;


    public void setInfo_keys(String info_keys) {
        this.info_keys = info_keys;
    }

    public String getInfo_keys() {
        return info_keys;
    }

    public void setPublish_user(String publish_user) {
        this.publish_user = publish_user;
    }

    public String getPublish_user() {
        return publish_user;
    }

    public void setInfo_summary(String info_summary) {
        this.info_summary = info_summary;
    }

    public String getInfo_summary() {
        return info_summary;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getIntime() {
        return intime;
    }

    public void setInfo_title(String info_title) {
        this.info_title = info_title;
    }

    public String getInfo_title() {
        return info_title;
    }

    public void setInsert_user_id(int insert_user_id) {
        this.insert_user_id = insert_user_id;
    }

    public int getInsert_user_id() {
        return insert_user_id;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setInfo_id(int info_id) {
        this.info_id = info_id;
    }

    public int getInfo_id() {
        return info_id;
    }

    public void setInfo_ispublish(int info_ispublish) {
        this.info_ispublish = info_ispublish;
    }

    public int getInfo_ispublish() {
        return info_ispublish;
    }

    public void setThis_source(String this_source) {
        this.this_source = this_source;
    }

    public String getThis_source() {
        return this_source;
    }

    public void setCategray_id(int categray_id) {
        this.categray_id = categray_id;
    }

    public int getCategray_id() {
        return categray_id;
    }

    public void setInfo_content(String info_content) {
        this.info_content = info_content;
    }

    public String getInfo_content() {
        return info_content;
    }

}
