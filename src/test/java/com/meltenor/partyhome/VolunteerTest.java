/*
 * Exercises the volunteer activity list opened from the main screen of a chosen building, and the
 * detail screen of one activity. The first test checks each row's description and status text, the
 * detail's site and description, and its news filtered to the activity's tag. It then signs up:
 * first without a login, which redirects to LoginActivity, then as a new member, who is accepted
 * once and refused the second time. The other tests cover a building with no activities, an
 * activity with no news, and error or HTML replies pushed into the handlers. These must toast the
 * connection error, hide the progress dialog and never set an adapter.
 */
package com.meltenor.partyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;

import com.meltenor.customcontrol.ApplyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VolunteerTest extends ScreenTestBase {

	/**
	 * The building index picks the main screen and so the activities listed: in these tests 0 has
	 * some, while 2 has none.
	 */
	private static VolunteerCharityActivity open(int building) {
		MainActivity main = main(building);
		main.findViewById(R.id.volunteer).performClick();
		return next(main, VolunteerCharityActivity.class);
	}

	@Test
	public void activitiesOpenWithRelatedNewsAndAMemberSignsUpOnce() {
		VolunteerCharityActivity activities = open(0);
		ListView lv = list(activities.findViewById(R.id.imagelistview));
		String rows = rows(lv);
		assertTrue(rows, rows.contains("春季环保清洁志愿行动|组织党员志愿者清理社区公共区域垃圾和小广告。|活动有效|"));
		assertTrue(rows, rows.contains("关爱空巢老人上门服务|为辖区空巢老人提供理发、量血压等服务。|活动结束|"));
		// An activity of another building must not appear in this building's list.
		assertFalse("other building", rows.contains("银龄助老志愿服务"));

		tapRow(lv, "春季环保清洁志愿行动");
		VolunteerCharityDetailActivity detail = next(activities, VolunteerCharityDetailActivity.class);
		assertEquals("西城区党员服务中心", text(detail.findViewById(R.id.sitename)));
		assertEquals("组织党员志愿者清理社区公共区域垃圾和小广告。", text(detail.findViewById(R.id.activitydes)));
		String news = rows(list(detail.findViewById(R.id.imagelistview)));
		assertTrue(news, news.startsWith("服务中心志愿者开展冬季环保清洁行动|"));
		// Only news sharing the activity's 环保 tag counts as related, so the deployment meeting
		// item is left out.
		assertFalse("not tagged 环保", news.contains("工作部署会"));

		// Without a login, 报名 starts LoginActivity with a toast instead of opening the apply
		// dialog.
		detail.findViewById(R.id.baoming).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertEquals("您还没有登录！", ShadowToast.getTextOfLatestToast());

		// A fresh member has no earlier application, so the first sign-up below cannot be refused
		// as a repeat.
		loginNewMember();
		signUp(detail, "已成功报名");
		signUp(detail, "已经申请过该服务，无需重复申请！");
	}

	/**
	 * Clicks 报名, confirms the ApplyDialog and waits for the server's toast. The dialog must be
	 * closed whether the sign-up was accepted or refused as a duplicate.
	 */
	private static void signUp(VolunteerCharityDetailActivity detail, String toast) {
		detail.findViewById(R.id.baoming).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ApplyDialog);
		dialog.findViewById(R.id.okbtn).performClick();
		waitForToast(toast);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void activityListWithoutActivitiesOrOnError() {
		VolunteerCharityActivity activities = open(2);
		// An empty activity list gives its own toast and still hides the progress dialog.
		waitForToast("该工作站无有效活动！");
		assertFalse(activities.cpd.isShowing());
		for (String bad : new String[] { "error", "<!DOCTYPE html><html></html>" }) {
			ShadowToast.reset();
			// Shown again before each bad reply, so the check after it proves the handler hides
			// it.
			activities.cpd.show();
			reply(activities.handler, bad);
			assertEquals("连接出错，请检查网络！", ShadowToast.getTextOfLatestToast());
			assertFalse(activities.cpd.isShowing());
		}
		// Neither the empty result nor the error replies ever set an adapter.
		assertEquals(null, ((ListView) activities.findViewById(R.id.imagelistview)).getAdapter());
	}

	@Test
	public void activityDetailWithoutNewsOrOnError() {
		VolunteerCharityActivity activities = open(0);
		tapRow(list(activities.findViewById(R.id.imagelistview)), "关爱空巢老人上门服务");
		VolunteerCharityDetailActivity detail = next(activities, VolunteerCharityDetailActivity.class);
		// This activity has no related news, so the detail's own request already ends in the
		// no-news toast.
		waitForToast("无相关新闻！");
		reply(detail.handler, "error");
		assertEquals("连接出错，请检查网络！", ShadowToast.getTextOfLatestToast());
		// Reset because the HTML reply gives the same message, so a stale toast would pass the
		// next check.
		ShadowToast.reset();
		reply(detail.handler, "<!DOCTYPE html><html></html>");
		assertEquals("连接出错，请检查网络！", ShadowToast.getTextOfLatestToast());
		// An empty reply is treated as no news, not as a connection error.
		reply(detail.handler, "");
		assertEquals("无相关新闻！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ((ListView) detail.findViewById(R.id.imagelistview)).getAdapter());
	}
}
