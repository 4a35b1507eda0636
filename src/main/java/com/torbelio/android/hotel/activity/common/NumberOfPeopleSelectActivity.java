/*
 * Edits the guest count of a stay and returns it. onCreate takes the adult count and child ages
 * from the PeopleSelectModel passed in, or keeps two adults and no children. It then wires the
 * plus and minus buttons. Each handler clamps its value and calls show, which redraws the counts
 * and rebuilds one age row per child. Done wraps the current values in a new PeopleSelectModel,
 * returned under EXTRA_PEOPLE through REQUEST_CODE.
 */
package com.torbelio.android.hotel.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the guests of a hotel stay: adults (1 to 8) and children (0 to 4), each child with an
 * age (0 to 17). "Done" returns the choice as the "NUMBER_OF_PEOPLE" extra.
 */
public class NumberOfPeopleSelectActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 111;
    public static final String EXTRA_PEOPLE = "NUMBER_OF_PEOPLE";

    private static final int MIN_ADULT = 1;
    private static final int MAX_ADULT = 8;
    private static final int MAX_CHILDREN = 4;
    private static final int MAX_CHILD_AGE = 17;
    private static final int DEFAULT_CHILD_AGE = 6;

    /**
     * Used as is when the caller passes no model.
     */
    private int mAdultCount = 2;
    private final List<Integer> mChildrenAges = new ArrayList<>();
    private TextView mTvAdultCount;
    private TextView mTvChildrenCount;
    private LinearLayout mLlChildrenAges;

    public static void startActivity(Fragment fragment, PeopleSelectModel model) {
        Intent intent = new Intent(fragment.getActivity(), NumberOfPeopleSelectActivity.class);
        intent.putExtra(EXTRA_PEOPLE, model);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qh_act_people_select);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.qh_title_people_select);
        toolbar.setNavigationIcon(R.drawable.ic_actionbar_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        PeopleSelectModel model = getIntent().getParcelableExtra(EXTRA_PEOPLE);
        if (model != null) {
            mAdultCount = model.getAdultCount();
            // Values from the model are taken without clamping. The limits only apply once a
            // button changes a value.
            mChildrenAges.addAll(model.getChildrenAges());
        }
        mTvAdultCount = findViewById(R.id.tvAdultCount);
        mTvChildrenCount = findViewById(R.id.tvChildrenCount);
        mLlChildrenAges = findViewById(R.id.llChildrenAges);
        findViewById(R.id.tvAdultMinus).setOnClickListener(v -> {
            // At one adult, minus leaves the count at one.
            mAdultCount = Math.max(MIN_ADULT, mAdultCount - 1);
            show();
        });
        findViewById(R.id.tvAdultPlus).setOnClickListener(v -> {
            mAdultCount = Math.min(MAX_ADULT, mAdultCount + 1);
            show();
        });
        findViewById(R.id.tvChildrenMinus).setOnClickListener(v -> {
            // Removes the last child, so the rows above keep their ages. With no children the tap
            // only redraws.
            if (!mChildrenAges.isEmpty()) {
                mChildrenAges.remove(mChildrenAges.size() - 1);
            }
            show();
        });
        findViewById(R.id.tvChildrenPlus).setOnClickListener(v -> {
            // A new child starts at age 6. At four children the tap adds nothing.
            if (mChildrenAges.size() < MAX_CHILDREN) {
                mChildrenAges.add(DEFAULT_CHILD_AGE);
            }
            show();
        });
        findViewById(R.id.tvPeopleDone).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra(EXTRA_PEOPLE, new PeopleSelectModel(mAdultCount, mChildrenAges));
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        show();
    }

    private void show() {
        mTvAdultCount.setText(String.valueOf(mAdultCount));
        mTvChildrenCount.setText(String.valueOf(mChildrenAges.size()));
        // Every change rebuilds all rows, so each row's position always matches its index in
        // mChildrenAges.
        mLlChildrenAges.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < mChildrenAges.size(); i++) {
            // The lambdas capture this index. It stays valid because any change rebuilds every row
            // through show.
            final int index = i;
            View row = inflater.inflate(R.layout.qh_item_child_age, mLlChildrenAges, false);
            ((TextView) row.findViewById(R.id.tvChildLabel)).setText(getString(R.string.qh_fmt_child_label, i + 1));
            ((TextView) row.findViewById(R.id.tvChildAge)).setText(getString(R.string.qh_fmt_child_age, mChildrenAges.get(i)));
            row.findViewById(R.id.tvChildAgeMinus).setOnClickListener(v -> {
                // Ages stay within 0 to 17: minus at 0 stays 0, and plus at 17 stays 17.
                mChildrenAges.set(index, Math.max(0, mChildrenAges.get(index) - 1));
                show();
            });
            row.findViewById(R.id.tvChildAgePlus).setOnClickListener(v -> {
                mChildrenAges.set(index, Math.min(MAX_CHILD_AGE, mChildrenAges.get(index) + 1));
                show();
            });
            mLlChildrenAges.addView(row);
        }
    }
}
