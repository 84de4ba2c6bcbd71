/*
 * Fragment for the expense tab: it inflates a layout holding a RecyclerView and fills that view
 * with an ExpenseAdapter over ManageCategory's static expenseList, shown as a vertical list.
 */
package com.obrotec.money.moneygen.IncomeCategory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotec.money.moneygen.ExpenseCategory.Expense;
import com.obrotec.money.moneygen.ExpenseCategory.ExpenseAdapter;
import com.obrotec.money.moneygen.ManageCategory;
import com.obrotec.money.moneygen.R;

import java.util.List;

public class tabExpense extends Fragment {
    RecyclerView expenseRecycler;
    ExpenseAdapter expenseAdapter;
    List<Expense> expenseList;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the activity's inflater rather than the one passed in, so getActivity
        // must be non-null here; attachToRoot is false because the fragment manager adds the
        // returned view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_tab_expense,container,false);
        expenseRecycler = view.findViewById(R.id.expenseRecyclerView);
        // The list is read from ManageCategory when the view is created, so it must be filled
        // before this tab is first shown.
        expenseAdapter = new ExpenseAdapter(ManageCategory.expenseList,view.getContext());
        // LinearLayoutManager defaults to vertical orientation.
        expenseRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        expenseRecycler.setAdapter(expenseAdapter);
        return view;
    }
}
