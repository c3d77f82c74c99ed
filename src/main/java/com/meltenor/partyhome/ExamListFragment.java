/*
 * Reuses StudyListFragment, only pointing its page field at the exam history path.
 */
package com.meltenor.partyhome;

/**
 * 课堂考试：显示学员的考试页面
 *
 */
public class ExamListFragment extends StudyListFragment {

	public ExamListFragment() {
		page = "ExamHistory/Page/";
	}
}
