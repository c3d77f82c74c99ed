/*
 * Two-tab screen headed 党建工作. A TitleBackFragment fills the title frame, and a FootFragment in the
 * foot frame receives two FootItemEntity entries, general news and in-party news, which both name
 * R.id.container for their fragments.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.meltenor.entity.FootItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 党建工作：动态 / 党内动态
 *
 */
public class PartyWorkActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_and_exam_activity);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		TitleBackFragment tf = new TitleBackFragment();
		tf.SetTitle("党建工作");
		trans.add(R.id.title_frame, tf);
		trans.commit();

		//foot
		List<FootItemEntity> list = new ArrayList<FootItemEntity>();
		// Each entry carries the container id, the unselected and selected icons, the tab label
		// and the fragment instance to show.
		FootItemEntity fe = new FootItemEntity();
		fe.container = R.id.container;
		fe.img = R.drawable.trends_normal;
		fe.imgselect = R.drawable.trends_select;
		fe.text = "动态";
		fe.t = new PartyWorkTrendsFragment();
		list.add(fe);
		FootItemEntity fes = new FootItemEntity();
		fes.container = R.id.container;
		fes.img = R.drawable.typical_normal;
		fes.imgselect = R.drawable.typical_select;
		fes.text = "党内动态";
		fes.t = new PartyWorkTypicalFragment();
		list.add(fes);

		// FootFragment puts list.get(showindex) into the container itself.
		FragmentTransaction tran = fm.beginTransaction();
		FootFragment tfs = new FootFragment();
		tfs.list = list;
		tran.add(R.id.foot_frame, tfs);
		tran.commit();
	}
}
