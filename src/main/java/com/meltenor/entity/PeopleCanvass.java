/*
 * Holds one public opinion survey entry: title, publishing body, publish and stop times, and who
 * entered it and when. Fields are public with plain setX/getX accessors. It is Serializable with a
 * JVM-derived serialVersionUID, so changing its members breaks earlier serialized forms.
 */
package com.meltenor.entity;

import java.io.Serializable;

//民情民意表
public class PeopleCanvass implements Serializable {
    public int canvass_id;//主键
    public String canvass_title;//标题
    public String publish_time;//发布时间
    public String publish_org;//发布机构
    /**
     * publish_time and stop_time are separate Strings. Nothing checks that the stop time comes
     * after publication.
     */
    public String stop_time;//结束时间
    public int insert_user_id;//录入人
    public String intime;

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getIntime() {
        return intime;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setInsert_user_id(int insert_user_id) {
        this.insert_user_id = insert_user_id;
    }

    public int getInsert_user_id() {
        return insert_user_id;
    }

    public void setPublish_org(String publish_org) {
        this.publish_org = publish_org;
    }

    public String getPublish_org() {
        return publish_org;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setCanvass_title(String canvass_title) {
        this.canvass_title = canvass_title;
    }

    public String getCanvass_title() {
        return canvass_title;
    }

    public void setCanvass_id(int canvass_id) {
        this.canvass_id = canvass_id;
    }

    public int getCanvass_id() {
        return canvass_id;
    }
}
