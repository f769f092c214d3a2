/*
 * Hosts a JobShowUserFragment inside this fragment's container for one user. The ID is read from
 * this fragment's arguments under FindMasterDetailActivity.KEY_USER_ID and passed on to the child
 * under JobShowUserFragment.KEY_USER_ID. resetContentView swaps in a new child built the same way.
 */
package com.dalvebex.hgzy.ui.main.find.master;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.AnimationFragment;
import com.dalvebex.hgzy.ui.main.jobshow.JobShowUserFragment;

@SuppressLint("NewApi")
public class FindPeopleDetailShowFragment extends AnimationFragment
{
    @Override
    public int onCreateLayout()
    {
        return R.layout.fragment_find_people_detail_show_layout;
    }

    @Override
    public void onInitView(View contentView)
    {
        initContentView();
    }

    @Override
    protected void onLoadData()
    {

    }

    private void initContentView()
    {
        JobShowUserFragment jobShowHisFragment = new JobShowUserFragment();

        jobShowHisFragment.setHasScrollBar(true);

        Bundle args=new Bundle(); args.putString(JobShowUserFragment.KEY_USER_ID,getUserID());
        jobShowHisFragment.setArguments(args);
        replaceFragment(R.id.fl_find_people_show_content, jobShowHisFragment);
    }

    public void resetContentView()
    {
        initContentView();
    }

    private String getUserID()
    {
        String userID = null;

        Bundle extras = getArguments();

        if (extras != null)
        {
            // Yields null when the fragment has no arguments or the key is absent, and the child
            // is then given a null ID.
            userID = extras.getString(FindMasterDetailActivity.KEY_USER_ID, null);
        }

        return userID;
    }
}
