/*
 * Shows one thought report under a 思想汇报 title bar, reusing the party work detail layout.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.TextView;

import com.meltenor.entity.Report;
import com.meltenor.tools.DateTools;

/**
 * 思想汇报详情，显示Serializable extra "report"；没有extra时字段留空
 *
 */
public class ThoughtReportDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.party_work_detail_activity);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		TitleBackFragment tf = new TitleBackFragment();
		tf.SetTitle("思想汇报");
		trans.add(R.id.title_frame, tf);
		// The title is set before commit because TitleBackFragment reads it only when its view is
		// created.
		trans.commit();

		// PartyWorkTypicalFragment opens this screen with no extra.
		Report report = (Report) getIntent().getSerializableExtra("report");
		// With no report extra, the three TextViews keep what the layout gives them, so a missing
		// extra does not throw here.
		if (report != null) {
			((TextView) findViewById(R.id.detailtitle)).setText(report.report_title);
			((TextView) findViewById(R.id.detailtime)).setText(DateTools.getDateFromJson(report.inner_time));
			((TextView) findViewById(R.id.detailcontent)).setText(report.report_content);
		}
	}
}
