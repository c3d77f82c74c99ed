/*
 * Tests the first building's party-work screen: its trends tab lists news filtered to that
 * building and category, a row opens a detail screen, and the second tab lists a fixed set of
 * reports. The trends fragment's handler and progress dialog are driven directly to check that
 * error replies toast, close the dialog and keep the shown list, and that a reply arriving after
 * the tab is left is ignored.
 */
package com.meltenor.partyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PartyWorkTest extends ScreenTestBase {

	private static PartyWorkActivity open() {
		MainActivity main = main(0);
		main.findViewById(R.id.partywork).performClick();
		return next(main, PartyWorkActivity.class);
	}

	@Test
	public void trendsListBuildingNewsAndTypicalTabListsFixedReports() {
		PartyWorkActivity work = open();
		ListView lv = list(work.findViewById(R.id.textlistview));
		String rows = rows(lv);
		assertTrue(rows, rows.contains("西城区党员服务中心召开2026年度工作部署会|"));
		// no summary: the content is shown, without its HTML
		assertTrue(rows, rows.matches("(?s).*服务中心志愿者开展冬季环保清洁行动\\|[^|\n]*\\|服务中心志愿者开展冬季环保清洁行动\\s+本次活动.*"));
		assertFalse(rows, rows.contains("<p>"));
		// Rows from another category or another building must be filtered out of the trends list.
		assertFalse("other category", rows.contains("身边的榜样"));
		assertFalse("other building", rows.contains("什刹海街道启动"));

		tapRow(lv, "“学习强国”答题竞赛圆满结束");
		PartyWorkDetailActivity detail = next(work, PartyWorkDetailActivity.class);
		assertEquals("“学习强国”答题竞赛圆满结束", text(detail.findViewById(R.id.detailtitle)));
		assertTrue(text(detail.findViewById(R.id.detailcontent)).contains("广大党员和群众的积极响应"));

		tab(work, 1);
		ListView typical = list(work.findViewById(R.id.textlistview));
		// The typical tab lists exactly seven fixed reports, starting with the one checked below.
		assertEquals(7, typical.getAdapter().getCount());
		assertTrue(row(typical, 0).startsWith("习近平召开华东七省市党委主要负责同志座谈会|"));
		tapRow(typical, "美方证实1号嫌犯杨秀珠");
		ThoughtReportDetailActivity report = next(work, ThoughtReportDetailActivity.class);
		// These reports open a detail screen with empty title and content.
		assertEquals("", text(report.findViewById(R.id.detailtitle)));
		assertEquals("", text(report.findViewById(R.id.detailcontent)));
	}

	@Test
	public void trendsErrorRepliesToastAndCloseTheDialog() {
		PartyWorkActivity work = open();
		// Kept to show below that error replies leave the shown adapter in place.
		ListAdapter shown = list(work.findViewById(R.id.textlistview)).getAdapter();
		PartyWorkTrendsFragment trends =
				(PartyWorkTrendsFragment) work.getFragmentManager().findFragmentById(R.id.container);
		// null here is the literal string, since replies arrive as text.
		for (String bad : new String[] { "error", "<!DOCTYPE html><html></html>", "null" }) {
			ShadowToast.reset();
			trends.cpd.show();
			reply(trends.handler, bad);
			assertEquals(bad, "连接出错，请检查网络！", ShadowToast.getTextOfLatestToast());
			assertFalse(bad, trends.cpd.isShowing());
		}
		assertSame(shown, ((ListView) work.findViewById(R.id.textlistview)).getAdapter());

		// a reply that comes after the tab has been left is dropped
		tab(work, 1);
		ShadowToast.reset();
		// The fragment object is kept from before the switch, so its handler still exists, yet no
		// toast may appear.
		reply(trends.handler, "error");
		assertNull(ShadowToast.getLatestToast());
	}
}
