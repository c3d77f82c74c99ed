/*
 * Holds one study-notes row as a bean of six private int fields behind final get/set pairs. The
 * accessor names drop the "private" prefix the fields carry, so bean tools see properties such as
 * study_notes_id rather than the field names.
 */
package com.meltenor.entity;

public class StudyNotes {
    private int privateStudy_notes_id;
    private int privateStudy_student;
    private int privateStudy_class;
    private int privateStudy_rate;
    private int privateStudy_is_required;

    public final int getStudy_notes_id() {
        return privateStudy_notes_id;
    }

    public final void setStudy_notes_id(int value) {
        this.privateStudy_notes_id = value;
    }
    /**
     * This field is declared among the methods rather than with the other fields, which changes
     * nothing in Java. Like the others, it reads 0 until setStudy_is_finish is called.
     */
    private int privateStudy_is_finish;

    public final int getStudy_student() {
        return privateStudy_student;
    }

    public final void setStudy_student(int value) {
        this.privateStudy_student = value;
    }

    public final int getStudy_class() {
        return privateStudy_class;
    }

    public final void setStudy_class(int value) {
        this.privateStudy_class = value;
    }

    public final int getStudy_is_finish() {
        return privateStudy_is_finish;
    }

    public final void setStudy_is_finish(int value) {
        this.privateStudy_is_finish = value;
    }

    public final int getStudy_is_required() {
        return privateStudy_is_required;
    }

    public final void setStudy_is_required(int value) {
        this.privateStudy_is_required = value;
    }

    public final int getStudy_rate() {
        return privateStudy_rate;
    }

    public final void setStudy_rate(int value) {
        this.privateStudy_rate = value;
    }
}
