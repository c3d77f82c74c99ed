/*
 * Builds the shared title bar and attaches a left slide-out menu to the host activity. The bar has
 * three parts: a title label, a home button and a menu button. onCreateView inflates the bar,
 * configures the SlidingMenu and hands it the side panel that AddClickMenu builds. The menu button
 * first checks the login state held in AppContext. If the user is logged in, it refreshes the
 * panel header from the current Student and opens the panel; otherwise it sends the user to login.
 * The side-panel items share one highlight scheme: setSelect clears view1 to view7 and then
 * colours only the chosen one.
 */
package com.meltenor.partyhome;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.slidingmenu.lib.SlidingMenu;
import com.meltenor.app.AppConfig;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.RoundImageView;
import com.meltenor.entity.Student;

import net.tsz.afinal.FinalBitmap;

public class TitleFragment extends Fragment
{
    /**
     * Must be called before the fragment's view is created, because the title is read only once
     * when the title text view is filled.
     */
    public void SetTitle(String title)
    {
        this.title = title;
    }

    public String title;

    /**
     * Holds the inflated side-panel layout. setLiftMenu, setSelect and viewClearBackground all
     * look views up through it, so AddClickMenu must run before any of them.
     */
    View left;

    SlidingMenu menu;

    boolean flag = true;

    /**
     * The row and its divider for the item shown only to students whose power value is 1. Both are
     * assigned in AddClickMenu and toggled on each menu-button click.
     */
    LinearLayout ishaspower;
    View ispowerline;

    FinalBitmap finalBitMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.app_title, container, false);
        // The menu is created here but only configured and attached further down, after the click
        // handlers are set.
        menu = new SlidingMenu(this.getActivity());
        //视图标题
        TextView titletv = (TextView) view.findViewById(R.id.title);
        titletv.setText(title);
        //个人信息菜单按钮
        ImageView menuiv = (ImageView) view.findViewById(R.id.menubtn);
        menuiv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Login is re-checked on every click, so a logout from the exit item takes effect
                // the next time the button is pressed.
                if (((AppContext) getActivity().getApplication()).isLogin())
                {
                    // A power value of exactly 1 shows the row and its divider; any other value
                    // hides both.
                    if (((AppContext) getActivity().getApplication()).getStudent().getStudent_power() == 1)
                    {
                        ishaspower.setVisibility(View.VISIBLE);
                        ispowerline.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        ispowerline.setVisibility(View.GONE);
                        ishaspower.setVisibility(View.GONE);
                    }
                    // The header is refreshed just before the menu opens, so a new picture or name
                    // set elsewhere is picked up.
                    setLiftMenu();
                    menu.toggle();

                }
                else
                {
                    // When not logged in, the menu is not opened; a toast is shown and the login
                    // screen is started on top of this activity.
                    Toast.makeText(getActivity(), "\u60a8\u8fd8\u6ca1\u767b\u9646\uff01", Toast.LENGTH_SHORT)
                            .show();
                    Intent intent = new Intent(getActivity(),
                            LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        //首页按钮
        ImageView homebtn = (ImageView) view.findViewById(R.id.homebtn);
        homebtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(),
                        ShineSiteActivity.class);
                startActivity(intent);
                // The current activity is finished, so pressing back from the home screen does not
                // return here.
                getActivity().finish();
            }
        });
        // configure the SlidingMenu
        menu.setMode(SlidingMenu.LEFT);
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setShadowDrawable(R.drawable.shadow);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // With TOUCHMODE_NONE, swipes on the content do not open the menu; the menu button is the
        // only way in.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);//禁止通过滑动打开菜单
        //设置slidingMenu的宽度，这里设置为占屏幕的4/5
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The division happens in float and is truncated before multiplying. For example, a
        // 1080-pixel screen gives 216 times 4, which is 864 pixels; a 1081-pixel screen also gives
        // 864.
        int itemWidth = (int) (dm.widthPixels / 5f) * 4;
        menu.setBehindWidth(itemWidth);
        menu.setFadeDegree(0.35f);
        menu.setSlidingEnabled(true);
        // SLIDING_CONTENT attaches the menu to the activity's content area, so that area slides
        // while the menu is shown behind it.
        menu.attachToActivity(this.getActivity(), SlidingMenu.SLIDING_CONTENT);
        menuiv.setOnDragListener(new View.OnDragListener()
        {
            @Override
            public boolean onDrag(View v, DragEvent event)
            {
                Log.e("aaaaaaaaa", "dddddddddddddddddd");
                return false;
            }
        });
        // The side panel is built only after the menu is attached, and is then installed as the
        // menu's behind view.
        View v = AddClickMenu();
        menu.setMenu(v);
        return view;
    }

    //给左侧部分添加布局
    private View AddClickMenu()
    {
        //加载左侧菜单布局
        left = LayoutInflater.from(getActivity()).inflate(
                R.layout.left_menu_list_item, null);
        // Clears any highlight, so no item looks selected when the panel is first built.
        setLeftSelectItem();
        //给头部添加数据
        setLiftMenu();
        // These lookups come after setLiftMenu, which only touches the head picture and the user
        // name.
        ispowerline = left.findViewById(R.id.ispowerline);
        ishaspower = (LinearLayout) left.findViewById(R.id.ishaspower);
        //左侧菜单中各个按钮内容布局
        LinearLayout personInfo = (LinearLayout) left.findViewById(R.id.person_info);
        LinearLayout studyAndExam = (LinearLayout) left
                .findViewById(R.id.study_and_exam);
        LinearLayout callback = (LinearLayout) left.findViewById(R.id.callback);
        LinearLayout applyBtn = (LinearLayout) left.findViewById(R.id.applybtn);
        LinearLayout thoughtBtn = (LinearLayout) left.findViewById(R.id.thoughtbtn);
        LinearLayout partyCostBtn = (LinearLayout) left
                .findViewById(R.id.party_cost_btn);
        LinearLayout examineBtn = (LinearLayout) left.findViewById(R.id.examinebtn);
        LinearLayout exitBtn = (LinearLayout) left.findViewById(R.id.exit_btn);
        // Each item follows the same pattern: it starts its activity and then highlights its own
        // marker view, view1 through view7. The menu itself is left as it is.
        personInfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(),
                        UserInfoActivity.class);
                startActivity(intent);
                setSelect(R.id.view1);
            }
        });
        studyAndExam.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(),
                        StudyAndExamActivity.class);
                startActivity(intent);
                setSelect(R.id.view2);
            }
        });
        callback.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(),
                        CallBackAndSurveyActivity.class);
                startActivity(intent);
                setSelect(R.id.view3);
            }
        });
        // 我的申请
        applyBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(),
                        MyApplyActivity.class);
                startActivity(intent);
                setSelect(R.id.view4);
            }
        });
        //思想汇报
        thoughtBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(),
                        ThoughtReportActivity.class);
                startActivity(intent);
                setSelect(R.id.view5);
            }
        });
        //党费
        partyCostBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(),
                        PartyCostActivity.class);
                startActivity(intent);
                setSelect(R.id.view6);
            }
        });
        //审核
        examineBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(),
                        ExamineRejectAndPassActivity.class);
                startActivity(intent);
                setSelect(R.id.view7);

            }
        });
        //退出登陆
        exitBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Logout closes the menu and clears the app's student. It then opens the login
                // screen without finishing the current activity.
                menu.toggle();
                ((AppContext) (getActivity().getApplication()))
                        .setStudent(null);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
        return left;
    }

    /**
     * Fills the menu header. It requires left to be inflated. When the student has no picture, or
     * no student is set, the head image shows the tt drawable. A new FinalBitmap is created on
     * every call that has a picture.
     */
    private void setLiftMenu()
    {
        Student student = ((AppContext) (getActivity().getApplication()))
                .getStudent();
        RoundImageView riv = (RoundImageView) left.findViewById(R.id.headpic);
        riv.setImageResource(R.drawable.tt);
        if (student != null)
        {
            String picString = student.getStudent_pic();
            if (picString != null && !picString.isEmpty() && !picString.equals(""))
            {
                finalBitMap = FinalBitmap.create(getActivity());
                finalBitMap.configLoadingImage(R.drawable.loadingpic);
                finalBitMap.display(riv, AppConfig.IMAGE_URL + picString);
            }
        }
        TextView nameTextView = (TextView) left.findViewById(R.id.username);
        if (((AppContext) getActivity().getApplication()).getStudent() != null)
        {
            nameTextView.setText(((AppContext) getActivity().getApplication())
                    .getStudent().getStudent_name());
        }
    }

    /**
     * 清除左侧菜单各项的选中背景
     */
    public void setLeftSelectItem()
    {
        // These seven ids are the same ones passed to setSelect by the item handlers.
        viewClearBackground(R.id.view1);
        viewClearBackground(R.id.view2);
        viewClearBackground(R.id.view3);
        viewClearBackground(R.id.view4);
        viewClearBackground(R.id.view5);
        viewClearBackground(R.id.view6);
        viewClearBackground(R.id.view7);
    }

    /**
     * Clearing all seven first means at most one marker is highlighted at a time. The id must
     * belong to a view inside left.
     */
    public void setSelect(int id)
    {
        setLeftSelectItem();
        left.findViewById(id).setBackgroundResource(R.color.app_maincolor);
    }

    public void viewClearBackground(int id)
    {
        // Resets one marker to the transparent colour; setSelect relies on this to clear every
        // marker.
        left.findViewById(id).setBackgroundResource(R.color.trans);
    }
}
