/*
 * Bundles study progress for one student and class into a bean whose fields are all public and
 * whose accessors only copy values. Its fields overlap StudyNotes and StudyNotesDetail: the rate,
 * finish and required flags are ints, there is a detail id, the start and end times are strings,
 * and it holds both a Class_id int and a Study_class String.
 */
package com.meltenor.entity;

public class StudyNotesApp {
    /**
     * Start and end times are kept as text with no parsing, so their format is whatever the caller
     * stored.
     */
    public String Study_start_time;
    public int Study_rate;
    public int Study_student;
    public String Study_end_time;
    public int Study_is_finish;
    public int Study_notes_detail_id;

    public void setClass_id(int class_id) {
        Class_id = class_id;
    }

    public int getClass_id() {
        return Class_id;
    }

    public int Class_id;

    public void setStudy_rate(int Study_rate) {
        this.Study_rate = Study_rate;
    }

    public int getStudy_rate() {
        return Study_rate;
    }

    public void setStudy_start_time(String Study_start_time) {
        this.Study_start_time = Study_start_time;
    }

    public String getStudy_start_time() {
        return Study_start_time;
    }

    public void setStudy_student(int Study_student) {
        this.Study_student = Study_student;
    }

    public int getStudy_student() {
        return Study_student;
    }

    public void setStudy_end_time(String Study_end_time) {
        this.Study_end_time = Study_end_time;
    }

    public String getStudy_end_time() {
        return Study_end_time;
    }

    public void setStudy_is_finish(int Study_is_finish) {
        this.Study_is_finish = Study_is_finish;
    }

    public int getStudy_is_finish() {
        return Study_is_finish;
    }

    public void setStudy_notes_detail_id(int Study_notes_detail_id) {
        this.Study_notes_detail_id = Study_notes_detail_id;
    }

    public int getStudy_notes_detail_id() {
        return Study_notes_detail_id;
    }

    public void setStudy_class(String Study_class) {
        this.Study_class = Study_class;
    }

    public String getStudy_class() {
        return Study_class;
    }
    /**
     * Study_class is a String here, while StudyNotes keeps its class as an int, so copying between
     * the two needs a conversion done by the caller.
     */
    public String Study_class;

    public void setStudy_is_required(int Study_is_required) {
        this.Study_is_required = Study_is_required;
    }

    public int getStudy_is_required() {
        return Study_is_required;
    }

    public int Study_is_required;
}
