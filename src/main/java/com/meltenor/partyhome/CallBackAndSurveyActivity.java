/*
 * Builds a two-tab screen. A TitleBackFragment headed 党员心声 fills the title frame, and a
 * FootFragment in the foot frame receives the two tab entries: the voice list and the survey. Each
 * tab is described by a FootItemEntity, and both entries name R.id.container as the place for
 * their fragment.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.meltenor.entity.FootItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 党员心声&民意调查页
 *
 */
public class CallBackAndSurveyActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_and_exam_activity);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		TitleBackFragment tf = new TitleBackFragment();
		tf.SetTitle("党员心声");
		trans.add(R.id.title_frame, tf);
		trans.commit();

		//foot
		List<FootItemEntity> list = new ArrayList<FootItemEntity>();
		// Each entry carries the container id, the icons for the unselected and selected states,
		// the tab label and the fragment instance to show.
		FootItemEntity fe = new FootItemEntity();
		fe.container = R.id.container;
		fe.img = R.drawable.voice_normal;
		fe.imgselect = R.drawable.voice_select;
		fe.text = "党员心声";
		fe.t = new CallBackFragment();
		list.add(fe);
		FootItemEntity fes = new FootItemEntity();
		fes.container = R.id.container;
		fes.img = R.drawable.survey_normal;
		fes.imgselect = R.drawable.survey_select;
		fes.text = "民意调查";
		fes.t = new SurveyFragment();
		list.add(fes);

		// FootFragment shows the first tab's fragment in R.id.container itself.
		FragmentTransaction tran = getFragmentManager().beginTransaction();
		FootFragment tfs = new FootFragment();
		tfs.list = list;
		tran.add(R.id.foot_frame, tfs);
		tran.commit();
	}
}
