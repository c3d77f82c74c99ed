/*
 * Holds one exam attempt for one student on one paper, with the score and two text fields of
 * question data. It also carries the paper title, which is not a column of its own. Unlike several
 * neighbouring entities it does not implement Serializable. Its fields are public, and the
 * accessors only copy values in and out.
 */
package com.meltenor.entity;

//考试历史表
public class ExamHistory {
    public int exam_history_id;//主键
    public int student_id;//考试的学生ID
    public int exam_papers_id;//考试的试卷ID
    /**
     * The way several questions are packed into this String is not fixed by this class. Parsing it
     * is left to callers, and the same holds for exam_history_nodo.
     */
    public String exam_history_wrong;//错题信息
    public String exam_history_intime;//考试加入时间
    /**
     * The three times are independent Strings. Nothing checks that the start time comes before the
     * end time.
     */
    public String exam_history_starttime;//考试开始时间
    public String exam_history_endtime;//考试结束时间
    /**
     * An int with no bounds. It reads 0 both when unset and when the score really is zero.
     */
    public int exam_history_score;//得分
    public String exam_history_nodo;//未做题目

    //联查试卷标题
    public String exam_papers_title;

    /**
     * Only this pair uses the getX/setX style. The other accessors use get_/set_.
     */
    public String getExam_papers_title() {
        return exam_papers_title;
    }

    public void setExam_papers_title(String exam_papers_title) {
        this.exam_papers_title = exam_papers_title;
    }

    public void set_exam_history_score(int _exam_history_score) {
        this.exam_history_score = _exam_history_score;
    }

    public int get_exam_history_score() {
        return this.exam_history_score;
    }

    public void set_exam_history_wrong(String _exam_history_wrong) {
        this.exam_history_wrong = _exam_history_wrong;
    }

    public String get_exam_history_wrong() {
        return this.exam_history_wrong;
    }

    public void set_exam_papers_id(int _exam_papers_id) {
        this.exam_papers_id = _exam_papers_id;
    }

    public int get_exam_papers_id() {
        return this.exam_papers_id;
    }

    public void set_exam_history_intime(String _exam_history_intime) {
        this.exam_history_intime = _exam_history_intime;
    }

    public String get_exam_history_intime() {
        return this.exam_history_intime;
    }

    public void set_student_id(int _student_id) {
        this.student_id = _student_id;
    }

    public int get_student_id() {
        return this.student_id;
    }

    public void set_exam_history_nodo(String _exam_history_nodo) {
        this.exam_history_nodo = _exam_history_nodo;
    }

    public String get_exam_history_nodo() {
        return this.exam_history_nodo;
    }

    public void set_exam_history_id(int _exam_history_id) {
        this.exam_history_id = _exam_history_id;
    }

    public int get_exam_history_id() {
        return this.exam_history_id;
    }

    public void set_exam_history_starttime(String _exam_history_starttime) {
        this.exam_history_starttime = _exam_history_starttime;
    }

    public String get_exam_history_starttime() {
        return this.exam_history_starttime;
    }

    public void set_exam_history_endtime(String _exam_history_endtime) {
        this.exam_history_endtime = _exam_history_endtime;
    }

    public String get_exam_history_endtime() {
        return this.exam_history_endtime;
    }
}
