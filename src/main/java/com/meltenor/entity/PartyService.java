/*
 * Holds one service offering: its category, name, content, start and end times, status, picture
 * and who inserted it and when. Fields are public, and each has a getX/setX pair with no checks.
 * It implements Serializable with no serialVersionUID, so the JVM derives one from its members,
 * and changing those members breaks earlier serialized forms.
 */
package com.meltenor.entity;

import java.io.Serializable;

//服务表
public class PartyService implements Serializable {
    public int service_id;//主键
    /**
     * It reads 0 until set, and nothing here checks it against a category record.
     */
    public int categray_id;//服务类型
    /**
     * The end and start are independent Strings. Their order and format are not checked.
     */
    public String end_time;//结束时间
    public String start_time;//开始时间
    public String service_content;//服务内容
    /**
     * Any int is accepted. This class gives no meaning to the values, and a new record reads 0.
     */
    public int service_status;//状态
    public String service_name;//服务名称
    public int insert_user_id;
    public String intime;
    public String service_pic;

    public String getService_pic() {
        return service_pic;
    }

    public void setService_pic(String service_pic) {
        this.service_pic = service_pic;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getIntime() {
        return intime;
    }

    public void setInsert_user_id(int insert_user_id) {
        this.insert_user_id = insert_user_id;
    }

    public int getInsert_user_id() {
        return insert_user_id;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public int getService_id() {
        return service_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setService_content(String service_content) {
        this.service_content = service_content;
    }

    public String getService_content() {
        return service_content;
    }

    public void setService_status(int service_status) {
        this.service_status = service_status;
    }

    public int getService_status() {
        return service_status;
    }

    public void setCategray_id(int categray_id) {
        this.categray_id = categray_id;
    }

    public int getCategray_id() {
        return categray_id;
    }
}
