/*
 * Builds the review screen from three fragments: a back-title bar, a two-tab foot bar and an
 * initial content fragment. Both tabs, reviewed and pending, share R.id.container, so choosing a
 * tab replaces whatever that container holds.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.meltenor.entity.FootItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ExamineRejectAndPassActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examine_reject_and_pass_activity);		
		
		FragmentManager fm=getFragmentManager();
		FragmentTransaction trans=fm.beginTransaction();
		TitleBackFragment tf=new TitleBackFragment();
		tf.SetTitle("审核信息");
		trans.add(R.id.title_frame, tf);
		trans.commit();
		
		List<FootItemEntity> list=new ArrayList<FootItemEntity>();
		
		FootItemEntity fe=new FootItemEntity();
		// Both tabs name the same container, which is what lets FootFragment swap one list for the
		// other.
		fe.container=R.id.container;
		
		fe.img=R.drawable.exam_already_normal;
		fe.imgselect=R.drawable.exam_already_select;
		fe.text="已审核";
		// The reviewed tab is first in the list, so it is at index 0, which FootFragment shows by
		// default.
		fe.t=new ExaminePassedFragment();
		list.add(fe);
		
		FootItemEntity fes=new FootItemEntity();
		fes.container=R.id.container;
		fes.img=R.drawable.hold_exam_noraml;
		fes.imgselect=R.drawable.hold_exam_select;
		fes.t=new ExamineHoldPassFragment();
		fes.text="待审核";
		list.add(fes);
		
		FragmentManager fms=getFragmentManager();
		FragmentTransaction tran=fms.beginTransaction();
		FootFragment tfs=new FootFragment();
		// The tab list is assigned before the commit, because FootFragment reads it in
		// onCreateView.
		tfs.list=list;
		tran.add(R.id.foot_frame, tfs);
		tran.commit();
		
		FragmentManager fmm=getFragmentManager();
		FragmentTransaction tranm=fmm.beginTransaction();
		StudyFragment sfFragment=new StudyFragment();
		// StudyFragment goes into the same container that the foot bar's tab switching replaces.
		tranm.add(R.id.container, sfFragment);
		tranm.commit();
	}
}
