/*
 * Builds the study and exam record screen in three fragment transactions: a back-title bar, a
 * footer given two entries, and a StudyFragment placed in R.id.container as the first content.
 * Each footer entry pairs a container with normal and selected icons, a label and its own fragment
 * instance.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.meltenor.entity.FootItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习考试页
 *
 */

public class StudyAndExamActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_and_exam_activity);
		FragmentManager fm = getFragmentManager();
    	FragmentTransaction trans = fm.beginTransaction();
    	TitleBackFragment tf = new TitleBackFragment();
    	tf.SetTitle("学习&考试记录");
    	trans.add(R.id.title_frame, tf);
    	trans.commit();
    	
		//foot
    	List<FootItemEntity> list = new ArrayList<FootItemEntity>();
    	FootItemEntity fe = new FootItemEntity();
    	// Both entries target R.id.container, the same frame the first content is added to below.
    	fe.container = R.id.container;
    	fe.img = R.drawable.study_record_normal;
    	fe.imgselect = R.drawable.study_record_select;
    	fe.text = "学习记录";
    	fe.t = new StudyFragment();
    	list.add(fe);
    	FootItemEntity fes = new FootItemEntity();
    	fes.container = R.id.container;
    	fes.imgselect = R.drawable.exam_record_select;
    	fes.img = R.drawable.exam_record_normal;
    	fes.t = new ExamFragment();
    	fes.text = "考试记录";
    	list.add(fes);
    	
    	FragmentManager fms = getFragmentManager();
    	FragmentTransaction tran = fms.beginTransaction();
    	FootFragment tfs = new FootFragment();
    	tfs.list = list;
    	tran.add(R.id.foot_frame, tfs);
    	tran.commit();
    	//内容
    	FragmentManager fmm = getFragmentManager();
    	FragmentTransaction tranm = fmm.beginTransaction();
    	// A new StudyFragment is created here, separate from the instance held by the first footer
    	// entry.
    	StudyFragment sfFragment = new StudyFragment();
    	tranm.add(R.id.container, sfFragment);
    	tranm.commit();
	}
}
