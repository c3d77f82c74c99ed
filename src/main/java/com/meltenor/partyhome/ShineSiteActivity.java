/*
 * Start screen with two tabs. A TitleFragment headed 商务楼宇党员之家 fills the title frame, and a
 * FootFragment in the foot frame receives the building map and the user's own building as tabs
 * sharing R.id.container.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.meltenor.entity.FootItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页：楼宇地图 / 我的楼宇
 *
 */
public class ShineSiteActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_and_exam_activity);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		// Uses TitleFragment, where the other screens here use TitleBackFragment.
		TitleFragment tf = new TitleFragment();
		tf.SetTitle("商务楼宇党员之家");
		trans.add(R.id.title_frame, tf);
		trans.commit();

		//foot
		List<FootItemEntity> list = new ArrayList<FootItemEntity>();
		// Each entry carries the container id, the unselected and selected icons, the tab label
		// and the fragment to show.
		FootItemEntity fe = new FootItemEntity();
		fe.container = R.id.container;
		fe.img = R.drawable.map_normal;
		fe.imgselect = R.drawable.map_select;
		fe.text = "楼宇地图";
		fe.t = new ShineSitePartyMapFragment();
		list.add(fe);
		FootItemEntity fes = new FootItemEntity();
		fes.container = R.id.container;
		fes.img = R.drawable.mysite_normal;
		fes.imgselect = R.drawable.mysite_select;
		// FootFragment asks for a login before showing a tab with exactly this label.
		fes.text = "我的楼宇";
		fes.t = new ShineSiteMySiteFragment();
		list.add(fes);

		// FootFragment puts list.get(showindex) into the container itself.
		FragmentTransaction tran = fm.beginTransaction();
		FootFragment tfs = new FootFragment();
		tfs.list = list;
		tran.add(R.id.foot_frame, tfs);
		tran.commit();
	}
}
