/*
 * Hosts the personal-center screens in one container. initData builds all eight fragments in a
 * fixed list order, then reads the "type" extra and shows the fragment at the matching index
 * through getindex. The list order is what ties each type value to its screen, so inserting or
 * reordering fragments shifts every mapping.
 */
package com.velnetec.ride.newactivity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.fragment.FeedbackFragment;
import com.velnetec.ride.fragment.HelpFragment;
import com.velnetec.ride.fragment.HongbaoFragment;
import com.velnetec.ride.fragment.MyJourneyFragment;
import com.velnetec.ride.fragment.MyValletFragment;
import com.velnetec.ride.fragment.PersonalMessageFragment;
import com.velnetec.ride.fragment.RevampPhoneFragment;
import com.velnetec.ride.fragment.SetFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 个人中心
 * </pre>
 */
public class PersonalCenterActivity extends BaseActivity {

    FragmentManager manager;//碎片管理器
    FragmentTransaction transaction;//事务管理器
    /**
     * Holds indexes 0 to 7 in the order they are added in initData; getindex reads from it
     * directly by position.
     */
    List<Fragment> fragments;//碎片集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置无标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_center);
        RideApplication.getInstance().addActivity(this);
        initData();
    }

    private void initData() {
        manager = getFragmentManager();//碎片管理器
        fragments = new ArrayList<Fragment>();
        PersonalMessageFragment personalMessageFragment = new PersonalMessageFragment();//个人信息碎片
        SetFragment setFragment = new SetFragment();//设置
        RevampPhoneFragment revampPhoneFragment = new RevampPhoneFragment();//修改手机号
        MyValletFragment myValletFragment = new MyValletFragment();//我的钱包
        HongbaoFragment hongbaoFragment = new HongbaoFragment();//我的红包
        MyJourneyFragment myJourneyFragment = new MyJourneyFragment();//我的行程
        FeedbackFragment feedbackFragment = new FeedbackFragment();//意见反馈
        HelpFragment helpFragment = new HelpFragment();//帮助
        //添加碎片
        fragments.add(personalMessageFragment);//个人信息碎片
        fragments.add(setFragment);//设置
        fragments.add(revampPhoneFragment);//修改手机号
        fragments.add(myValletFragment);//我的钱包
        fragments.add(hongbaoFragment);//我的红包
        fragments.add(myJourneyFragment);//我的行程
        fragments.add(feedbackFragment);//意见反馈
        fragments.add(helpFragment);//帮助

        Intent intent = getIntent();
        // A missing "type" extra leaves type null, and the first equals call then throws
        // NullPointerException. A value that matches none of the checks leaves the container
        // empty. For example, "journey" selects index 5, MyJourneyFragment.
        String type = intent.getStringExtra("type");
        //根据类型，显示不同的碎片
        //如果是个人信息界面，就加载个人信息碎片
        if (type.equals("1")) {
           getindex(0);
        }
        if (type.equals("2")) {
            getindex(1);
        }
        if (type.equals("3")) {
            getindex(2);
        }
        if (type.equals("4")) {
            getindex(3);
        }
        if (type.equals("5")) {
            getindex(4);
        }
        if (type.equals("journey")) {
           getindex(5);
        }
        if (type.equals("反馈")) {
            getindex(6);
        }
        if (type.equals("帮助")) {
            getindex(7);
        }

    }

    /**
     * replace removes whatever fragment is in fl_personal_center and adds the chosen one. commit
     * only schedules the transaction, so the fragment appears after the current main-thread work
     * finishes. An index outside 0 to 7 throws IndexOutOfBoundsException.
     */
    private void getindex(int index) {
        transaction = manager.beginTransaction();// 事务管理器负责碎片的显示和隐藏
        transaction.replace(R.id.fl_personal_center,fragments.get(index));//将选中的碎片显示在fl_personal_center容器中
        transaction.commit();//提交事务
    }
}
