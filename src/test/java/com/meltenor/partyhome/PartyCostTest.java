/*
 * Checks the yearly party-dues screen: twelve month labels and cost cells are coloured and filled
 * from the member's payment records, with a running total, and PartyCostDialog pays for a span of
 * months. Screens are reached through MyApplyTest.open. Data is either waited for from the server
 * or injected by hand into the screen's handler after setClear. YUE and COST index months from
 * zero, so index 6 is the seventh month.
 */
package com.meltenor.partyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltenor.customcontrol.PartyCostDialog;
import com.meltenor.tools.DateTools;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PartyCostTest extends AppTest {

	/**
	 * Month label ids in month order; index i holds month i + 1, and COST follows the same layout.
	 */
	private static final int[] YUE = {R.id.yue1, R.id.yue2, R.id.yue3, R.id.yue4, R.id.yue5, R.id.yue6,
			R.id.yue7, R.id.yue8, R.id.yue9, R.id.yue10, R.id.yue11, R.id.yue12};
	private static final int[] COST = {R.id.cost1, R.id.cost2, R.id.cost3, R.id.cost4, R.id.cost5, R.id.cost6,
			R.id.cost7, R.id.cost8, R.id.cost9, R.id.cost10, R.id.cost11, R.id.cost12};
	/**
	 * Text colour expected on a paid month's label, compared with getCurrentTextColor; UNPAID is
	 * the colour expected on a month with no record.
	 */
	private static final int PAID = 0xFFC8161D;
	private static final int UNPAID = 0xFF333333;

	@Test
	public void duesOpenOn2026AndPayFreeMonthsOnce() {
		// zhangsan's seed payment: 150 for January to March 2026
		PartyCostActivity screen = MyApplyTest.open("zhangsan", R.id.party_cost_btn, PartyCostActivity.class);
		assertEquals("2026", ((Spinner) screen.findViewById(R.id.yeartext)).getSelectedItem());
		// A seeded payment of 150 over three months shows 50.00元 in each of them, so a record's
		// money is split evenly over the months it covers.
		waitFor(() -> text(screen, COST[0]).equals("50.00元"));
		assertEquals(PAID, ((TextView) screen.findViewById(YUE[2])).getCurrentTextColor());
		assertEquals("50.00元", text(screen, COST[2]));

		// wangwu has no dues: pay July to September 2026
		ShineSiteActivity home = launch();
		login("wangwu", "123456");
		home.findViewById(R.id.menubtn).performClick();
		home.findViewById(R.id.party_cost_btn).performClick();
		PartyCostActivity mine = next(home, PartyCostActivity.class);
		// the loaded total always has two decimals, unlike the layout's "0元"
		waitFor(() -> !text(mine, R.id.allcost).equals("0元"));
		// Before paying, the seventh month shows the empty-month text and the unpaid colour.
		assertEquals("0:00元", text(mine, COST[6]));
		assertEquals(UNPAID, ((TextView) mine.findViewById(YUE[6])).getCurrentTextColor());
		// Captured so the new total can be checked as before + 90, formatted with two decimals,
		// e.g. a total of 0 becomes 90.00元.
		float before = Float.parseFloat(text(mine, R.id.allcost).replace("元", ""));
		Dialog dialog = pay(mine, "90");
		// 90 over months seven to nine gives 90 / 3 = 30.00元 each; on success the dialog is
		// closed.
		waitFor(() -> text(mine, COST[6]).equals("30.00元"));
		assertFalse(dialog.isShowing());
		for (int m = 6; m <= 8; m++) {
			assertEquals("30.00元", text(mine, COST[m]));
			assertEquals(PAID, ((TextView) mine.findViewById(YUE[m])).getCurrentTextColor());
		}
		assertEquals(String.format("%.2f元", before + 90), text(mine, R.id.allcost));

		// Paying for the same months again must be refused with the overlap toast while the dialog
		// stays open.
		Dialog again = pay(mine, "90");
		waitForToast("缴纳时间段内，包含已缴纳的时间！");
		assertTrue(again.isShowing());
	}

	@Test
	public void duesErrorsToastAndDialogStaysOpen() throws Exception {
		PartyCostActivity screen = MyApplyTest.open("zhangsan", R.id.party_cost_btn, PartyCostActivity.class);
		waitFor(() -> text(screen, COST[0]).equals("50.00元"));
		// Both error strings go straight to the screen's handler and must each raise the network
		// toast.
		for (String reply : new String[] {"error", "null"}) {
			ShadowToast.reset();
			screen.handler.obtainMessage(0, reply).sendToTarget();
			waitForToast("连接出错，请检查网络！");
		}

		screen.findViewById(R.id.addpartycost).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PartyCostDialog);
		ShadowToast.reset();
		// ThoughtReportTest.reply puts a progress dialog and a reply into the dialog's private
		// fields by reflection, so no request is sent.
		ThoughtReportTest.reply(dialog, "error");
		waitForToast("连接出错，请检查网络！");
		assertTrue(dialog.isShowing());
	}

	@Test
	public void recordCrossingTheYearMarksOnlyTheSelectedYearsMonths() {
		PartyCostActivity screen = MyApplyTest.open("zhangsan", R.id.party_cost_btn, PartyCostActivity.class);
		waitFor(() -> text(screen, COST[0]).equals("50.00元"));
		// Cleared before injecting hand-made records; the seeded third month reading 0:00元
		// afterwards shows the server's values are gone.
		screen.setClear();
		// The first record runs four months across the year change, with its zone suffix removed
		// at the start and replaced at the end, so parsing must cope with a missing and a
		// different offset: 120 / 4 = 30 for each month.
		String nov = DateTools.getJsonDate("2025-11-15 12:00:00").replace("+0800", "");
		String feb = DateTools.getJsonDate("2026-02-15 12:00:00").replace("+0800", "-0500");
		ScreenTestBase.reply(screen.handler, "[{\"cost_money\":\"120\",\"cost_time_start\":\"" + nov
				+ "\",\"cost_time_end\":\"" + feb + "\"},{\"cost_money\":\"100\",\"cost_time_start\":\""
				+ DateTools.getJsonDate("2026-12-15 12:00:00") + "\",\"cost_time_end\":\""
				+ DateTools.getJsonDate("2027-01-15 12:00:00") + "\"}]");
		// Only the two months of that record that fall in the selected year are shown, as the
		// first and second cells.
		assertEquals("30.00元", text(screen, COST[0]));
		assertEquals("30.00元", text(screen, COST[1]));
		assertEquals("0:00元", text(screen, COST[2]));
		// The eleventh month stays unpaid: the second record starts in the twelfth month and
		// covers two months, 100 / 2 = 50, of which only the twelfth is in this year.
		assertEquals(UNPAID, ((TextView) screen.findViewById(YUE[10])).getCurrentTextColor());
		assertEquals("50.00元", text(screen, COST[11]));
		// The total adds the whole amounts, 120 + 100 = 220, even though only part of each record
		// falls in the selected year.
		assertEquals("220.00元", text(screen, R.id.allcost));
	}

	/** Opens PartyCostDialog and submits a payment for July to September 2026. */
	private static Dialog pay(PartyCostActivity screen, String money) {
		// Takes the latest dialog to be the one the add button opened; the fields are typed as
		// strings and OK is clicked.
		screen.findViewById(R.id.addpartycost).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.yeartext)).setText("2026");
		((EditText) dialog.findViewById(R.id.startmonth)).setText("7");
		((EditText) dialog.findViewById(R.id.endmonth)).setText("9");
		((EditText) dialog.findViewById(R.id.costmoney)).setText(money);
		dialog.findViewById(R.id.okbtn).performClick();
		// Returned whether or not it closed, so callers can check isShowing to tell success from
		// refusal.
		return dialog;
	}

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
