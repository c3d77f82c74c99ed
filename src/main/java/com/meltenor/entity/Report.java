/*
 * Holds one report as a plain serializable bean: an id, a title and content, two linking ids
 * (report_build_id and report_student_id) and a time kept as text.
 */
package com.meltenor.entity;

import java.io.Serializable;

public class Report implements Serializable {
    /**
     * Every field is public, so callers can read or write it directly and skip the setters.
     * Neither route checks or converts anything, so inner_time keeps whatever string is passed.
     */
    public String inner_time;
    /**
     * An int field that is never assigned reads as 0, so a 0 here looks the same as one set on
     * purpose.
     */
    public int report_id;
    public int report_build_id;
    public String report_title;
    public String report_content;
    public int report_student_id;

    public void setReport_title(String report_title) {
        this.report_title = report_title;
    }

    public String getReport_title() {
        return report_title;
    }

    public void setInner_time(String inner_time) {
        this.inner_time = inner_time;
    }

    public String getInner_time() {
        return inner_time;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    public int getReport_id() {
        return report_id;
    }

    public void setReport_build_id(int report_build_id) {
        this.report_build_id = report_build_id;
    }

    public int getReport_build_id() {
        return report_build_id;
    }

    public void setReport_content(String report_content) {
        this.report_content = report_content;
    }

    public String getReport_content() {
        return report_content;
    }

    public void setReport_student_id(int report_student_id) {
        this.report_student_id = report_student_id;
    }

    public int getReport_student_id() {
        return report_student_id;
    }
}
