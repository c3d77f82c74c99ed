/*
 * Hosts a study list and an exam list behind a title bar and a two-tab footer, and builds that
 * screen only for a logged-in user. onCreate creates both list fragments first. It then either
 * opens the login screen with request code 1 or builds the title and footer straight away.
 * onActivityResult repeats the same build when the login screen returns and the user is now logged
 * in. The footer is given these two fragment instances, so onKeyDown can pass key presses to
 * whichever list the footer currently shows.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.meltenor.app.AppContext;
import com.meltenor.entity.FootItemEntity;

import java.util.ArrayList;
import java.util.List;

public class StudyAndExamListActivity extends BaseActivity {

	/**
	 * Assigned only when the footer is built, so it stays null while the user is not logged in.
	 */
	FootFragment footFragment;
	StudyListFragment studyListFragment;
	ExamListFragment examListFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_and_exam_list_activity);	
				
		// Both fragments are created before the login check, so the footer built here or later in
		// onActivityResult holds the same instances that onKeyDown calls.
		studyListFragment = new StudyListFragment();
		examListFragment = new ExamListFragment();
		if (!((AppContext) getApplication()).isLogin()) {
			Intent intent = new Intent(StudyAndExamListActivity.this,
					LoginActivity.class);
			// onActivityResult matches request code 1 to build the screen after login; if the user
			// comes back still logged out, nothing is added.
			startActivityForResult(intent, 1);
		} else if (((AppContext) getApplication()).isLogin()) {
			
			FragmentManager fm1 = getFragmentManager();
			FragmentTransaction tr1 = fm1.beginTransaction();
			TitleBackFragment titleBarFragment = new TitleBackFragment();
			titleBarFragment.SetTitle("空中党校");
			tr1.add(R.id.title_frame, titleBarFragment);
			tr1.commit();
			
			// Each footer entry holds a normal and a selected icon, a label, and the fragment to
			// show in R.id.container; the study entry is added first.
			List<FootItemEntity> list = new ArrayList<FootItemEntity>();
			FootItemEntity fie = new FootItemEntity();
			fie.container = R.id.container;
			fie.img = R.drawable.study_list_normal;
			fie.imgselect = R.drawable.study_list_select;

			fie.text = "学习天地";
			fie.t = studyListFragment;
			list.add(fie);
			fie = new FootItemEntity();
			fie.container = R.id.container;
			fie.img = R.drawable.exam_list_normal;
			fie.imgselect = R.drawable.exam_list_select;
			
			fie.t = examListFragment;
			fie.text = "课堂考试";
			list.add(fie);

			FragmentManager fm = getFragmentManager();
			FragmentTransaction tr = fm.beginTransaction();
			footFragment = new FootFragment();
			footFragment.list = list;
			tr.add(R.id.foot_frame, footFragment);
			tr.commit();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// the footer only exists once the user is logged in
		if (footFragment == null) {
			return super.onKeyDown(keyCode, event);
		}
		FootItemEntity footItem = footFragment.getCurrentItem();
		// The current tab is recognised by its label, so this literal must match the study entry's
		// text exactly; every other tab is treated as the exam list.
		if(footItem.GetText().equals("学习天地")){
			// When the list fragment returns false, the key goes to the default activity handling;
			// returning true below marks the key as consumed.
			if(!studyListFragment.onKeyDown(keyCode, event)){
				return super.onKeyDown(keyCode, event);					
			}
		}else{
			if(!examListFragment.onKeyDown(keyCode, event)){
				return super.onKeyDown(keyCode, event);
			}
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1: {// LoginActivity返回
			// This is the same title and footer build as in onCreate, and it runs only when the
			// login succeeded.
			if (((AppContext) getApplication()).isLogin()) {
				FragmentManager fm1 = getFragmentManager();
				FragmentTransaction tr1 = fm1.beginTransaction();
				TitleBackFragment titleBarFragment = new TitleBackFragment();
				titleBarFragment.SetTitle("空中党校");
				tr1.add(R.id.title_frame, titleBarFragment);
				tr1.commit();
				
				List<FootItemEntity> list = new ArrayList<FootItemEntity>();
				FootItemEntity fie = new FootItemEntity();
				fie.container = R.id.container;
				fie.img = R.drawable.study_list_normal;
				fie.imgselect = R.drawable.study_list_select;
				fie.text = "学习天地";
				fie.t = studyListFragment;
				list.add(fie);
				fie = new FootItemEntity();
				fie.container = R.id.container;
				fie.img = R.drawable.exam_list_normal;
				fie.imgselect = R.drawable.exam_list_select;
				fie.t = examListFragment;
				fie.text = "课堂考试";
				list.add(fie);

				FragmentManager fm = getFragmentManager();
				FragmentTransaction tr = fm.beginTransaction();
				footFragment = new FootFragment();
				footFragment.list = list;
				tr.add(R.id.foot_frame, footFragment);				
				tr.commit();
			}
			break;
		}
		}
	}
}
