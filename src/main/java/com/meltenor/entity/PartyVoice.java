/*
 * Holds one member's submitted message: title, content, time, author id, building id and review
 * status. Fields are public, with getX/setX pairs that only assign or return. It is Serializable
 * with a JVM-derived serialVersionUID, so changing its members breaks earlier serialized forms.
 */
package com.meltenor.entity;

import java.io.Serializable;

//党员心声
public class PartyVoice implements Serializable {
    public int voice_id;//主键
    public String voice_title;//标题
    public String voice_content;//心声内容
    public String voice_time;//添加时间
    /**
     * A new instance reads 0 until it is set, which is the first of the three coded states.
     */
    public int voice_status;//状态：0:需要审核；1:通过；2：未通过
    public int voice_user_id;

    public int getVoice_build_id() {
        return voice_build_id;
    }

    public void setVoice_build_id(int voice_build_id) {
        this.voice_build_id = voice_build_id;
    }

    /**
     * Declared after its accessors, which Java permits. It reads 0 until set.
     */
    public int voice_build_id;

    public void setVoice_id(int voice_id) {
        this.voice_id = voice_id;
    }

    public int getVoice_id() {
        return voice_id;
    }

    public void setVoice_title(String voice_title) {
        this.voice_title = voice_title;
    }

    public String getVoice_title() {
        return voice_title;
    }

    public void setVoice_user_id(int voice_user_id) {
        this.voice_user_id = voice_user_id;
    }

    public int getVoice_user_id() {
        return voice_user_id;
    }

    public void setVoice_status(int voice_status) {
        this.voice_status = voice_status;
    }

    public int getVoice_status() {
        return voice_status;
    }

    public void setVoice_content(String voice_content) {
        this.voice_content = voice_content;
    }

    public String getVoice_content() {
        return voice_content;
    }

    public void setVoice_time(String voice_time) {
        this.voice_time = voice_time;
    }

    public String getVoice_time() {
        return voice_time;
    }
}
