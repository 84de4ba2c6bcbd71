/*
 * Supplies the category tabs of a ViewPager: position 0 yields a new tabIncome and position 1 a
 * new tabExpense, while the number of tabs comes from the caller.
 */
package com.obrotec.money.moneygen.IncomeCategory;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PageAdapter extends FragmentPagerAdapter {
    private int numOfTabs;

    public PageAdapter(@NonNull FragmentManager fm, int numOfTabs) {
        super(fm);
        this.numOfTabs = numOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position)
        {
            case 0:
                return new tabIncome();
            case 1:
                return new tabExpense();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // each tab's view is rebuilt.
        return POSITION_NONE;
    }
}
