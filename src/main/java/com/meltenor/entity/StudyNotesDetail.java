/*
 * Holds one timed study session as a bean of private fields behind final get/set pairs. The fields
 * are its own detail id, a Study_notes int, a student id, a class id, start and end times as
 * strings and a duration as an int.
 */
package com.meltenor.entity;

public class StudyNotesDetail {
    private int privateStudy_notes_detail_id;
    private int privateStudy_notes;
    private String privateStudy_notes_detail_start_time;
    private String privateStudy_notes_detail_end_time;
    /**
     * The duration is set on its own, and nothing here derives it from the start and end strings.
     * The three values can therefore disagree: for example, start and end set an hour apart while
     * the duration is left at 0.
     */
    private int privateStudy_notes_detail_duration;
    private int privateStudent_id;
    private int privateClass_id;

    public final int getStudy_notes_detail_id() {
        return privateStudy_notes_detail_id;
    }

    public final void setStudy_notes_detail_id(int value) {
        this.privateStudy_notes_detail_id = value;
    }

    public final int getStudy_notes() {
        return privateStudy_notes;
    }

    public final void setStudy_notes(int value) {
        this.privateStudy_notes = value;
    }

    public final String getStudy_notes_detail_start_time() {
        return privateStudy_notes_detail_start_time;
    }

    public final void setStudy_notes_detail_start_time(String value) {
        this.privateStudy_notes_detail_start_time = value;
    }

    public final String getStudy_notes_detail_end_time() {
        return privateStudy_notes_detail_end_time;
    }

    public final void setStudy_notes_detail_end_time(String value) {
        this.privateStudy_notes_detail_end_time = value;
    }

    public final int getStudy_notes_detail_duration() {
        return privateStudy_notes_detail_duration;
    }

    public final void setStudy_notes_detail_duration(int value) {
        this.privateStudy_notes_detail_duration = value;
    }

    public final int getStudent_id() {
        return privateStudent_id;
    }

    public final void setStudent_id(int value) {
        this.privateStudent_id = value;
    }

    public final int getClass_id() {
        return privateClass_id;
    }

    public final void setClass_id(int value) {
        this.privateClass_id = value;
    }
}
