/*
 * Holds one reply to a member message: which message it answers, who wrote it, when, and its text.
 * It is not Serializable, unlike PartyVoice. Fields are public, with setX/getX pairs.
 */
package com.meltenor.entity;

//党员心声评论
public class PartyVoiceReplay {
    public int replay_id;//主键
    /**
     * Links the reply to a PartyVoice by id only. Nothing here checks that the message exists.
     */
    public int voice_id;//党员心声id
    public int replay_user_id;//评论人id
    /**
     * replay_contact and replay_content, declared at the end of the class, are two separate fields
     * with their own accessors. Setting one never changes the other.
     */
    public String replay_contact;
    public String replay_time;//评论时间

    public void setReplay_contact(String replay_contact) {
        this.replay_contact = replay_contact;
    }

    public String getReplay_contact() {
        return replay_contact;
    }

    public void setVoice_id(int voice_id) {
        this.voice_id = voice_id;
    }

    public int getVoice_id() {
        return voice_id;
    }

    public void setReplay_id(int replay_id) {
        this.replay_id = replay_id;
    }

    public int getReplay_id() {
        return replay_id;
    }

    public void setReplay_user_id(int replay_user_id) {
        this.replay_user_id = replay_user_id;
    }

    public int getReplay_user_id() {
        return replay_user_id;
    }

    public void setReplay_content(String replay_content) {
        this.replay_content = replay_content;
    }

    public String getReplay_content() {
        return replay_content;
    }

    public void setReplay_time(String replay_time) {
        this.replay_time = replay_time;
    }

    public String getReplay_time() {
        return replay_time;
    }

    public String replay_content;//评论内容

}
