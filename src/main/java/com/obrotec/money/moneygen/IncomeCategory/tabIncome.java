/*
 * Fragment for the income tab: it inflates a layout holding a RecyclerView and binds it to an
 * IncomeAdapter over ManageCategory's static incomeList, shown as a vertical list.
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

import com.obrotec.money.moneygen.ManageCategory;
import com.obrotec.money.moneygen.R;

import java.util.List;

public class tabIncome extends Fragment {
    RecyclerView incomeRecycler;
    IncomeAdapter incomeAdapter;
    List<Income> incomeList;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the activity's inflater, so getActivity must be non-null at this point;
        // attachToRoot is false because the fragment manager adds the view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_tab_income,container,false);
        incomeRecycler = view.findViewById(R.id.incomeRecyclerView);
        // IncomeAdapter keeps this same list object, so changes ManageCategory makes to incomeList
        // appear here once the adapter is notified or the page is rebuilt.
        incomeAdapter = new IncomeAdapter(ManageCategory.incomeList,view.getContext());
        incomeRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        incomeRecycler.setAdapter(incomeAdapter);
        return view;
    }

}
