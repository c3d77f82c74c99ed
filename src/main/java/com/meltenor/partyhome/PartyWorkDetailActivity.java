/*
 * Shows one news item passed in by the caller: its title, its date converted from the JSON date
 * form, and its content rendered from HTML.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.meltenor.entity.InfoTrends;
import com.meltenor.tools.DateTools;

/**
 * 党建工作-动态详情，显示Serializable extra "trends"
 *
 */
public class PartyWorkDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.party_work_detail_activity);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		TitleBackFragment tf = new TitleBackFragment();
		tf.SetTitle("党建工作");
		trans.add(R.id.title_frame, tf);
		trans.commit();

		// The "trends" extra must be present; without it trends is null and the setText calls
		// below cannot run.
		InfoTrends trends = (InfoTrends) getIntent().getSerializableExtra("trends");
		TextView detailtitle = (TextView) findViewById(R.id.detailtitle);
		TextView detailtime = (TextView) findViewById(R.id.detailtime);
		TextView detailcontent = (TextView) findViewById(R.id.detailcontent);
		detailtitle.setText(trends.info_title);
		detailtime.setText(DateTools.getDateFromJson(trends.intime));
		// Html.fromHtml turns the stored markup into styled text, so tags in info_content render
		// instead of showing literally.
		detailcontent.setText(Html.fromHtml(trends.info_content));
	}
}
