/*
 * Shows a searchable list of bank names passed in through the "bank" intent extra and returns the
 * chosen one to the caller. setupViews binds an ArrayAdapter over that list to the ListView and
 * filters it as the search text changes. A tap puts the item's index in the unfiltered list into
 * the result under "baank" and finishes with RESULT_OK. The close button finishes without setting
 * a result, so the caller gets the default cancelled result. Lifecycle callbacks forward to the
 * DialogActivity hooks for the expired prompt and screen tracking.
 */
package com.lanraren.apps.ui.activity_list_bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ListBankActivity extends DialogActivity {

    public GeneralPresenter dialogHelper;

    /**
     * Kept in a field so the search watcher can reach the same adapter and filter it.
     */
    private ArrayAdapter<String> adapter;

    /**
     * Reads the tapped item from the ListView rather than from bankList, because i counts rows of
     * the adapter's current, possibly filtered, contents. For example, [A, B, C] filtered to [C]
     * gives i = 0 but a result of 2. A null item leaves the screen open with no result.
     */
    private static final void onBankItemClick(ListBankActivity listBankActivity, ArrayList bankList, AdapterView adapterView, View view, int i, long j) {
        Intrinsics.checkNotNullParameter(listBankActivity, "this$0");
        Intrinsics.checkNotNullParameter(bankList, "$bankList");
        listBankActivity.trackEvent("ListBankActivity", "Click", Intrinsics.stringPlus("Item List Bank : ", ((ListView) listBankActivity.findViewById(ViewIds.listBank)).getItemAtPosition(i)));
        AppUtils.hideKeyboard(listBankActivity);
        Object itemAtPosition = ((ListView) listBankActivity.findViewById(ViewIds.listBank)).getItemAtPosition(i);
        if (itemAtPosition != null) {
            Intent intent = new Intent();
            // The position is looked up in the full list, since the shown list may be filtered
            intent.putExtra("baank", kotlin.collections.CollectionsKt.indexOf(bankList, itemAtPosition));
            listBankActivity.setResult(Activity.RESULT_OK, intent);
            listBankActivity.finish();
        }
    }

    /**
     * Ends the screen without calling setResult, so the caller receives the default cancelled
     * result and no index.
     */
    private static final void onCloseClick(ListBankActivity listBankActivity, View view) {
        Intrinsics.checkNotNullParameter(listBankActivity, "this$0");
        listBankActivity.trackEvent("ListBankActivity", "Click", "Finish List Bank Activity");
        listBankActivity.finish();
    }

    public final void setupViews() {
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("bank");
        // The caller must supply the "bank" list; checkNotNull throws during onCreate if it is
        // missing.
        Intrinsics.checkNotNull(stringArrayListExtra);
        final ArrayList<String> arrayList = stringArrayListExtra;
        Intrinsics.checkNotNullExpressionValue(arrayList, "intent.getStringArrayListExtra(\"bank\")!!");
        // Each row inflates item_list and shows the bank string in its title view.
        this.adapter = new ArrayAdapter<>(this, R.layout.item_list, R.id.title, arrayList);
        ((ListView) findViewById(ViewIds.listBank)).setAdapter(this.adapter);
        ((ListView) findViewById(ViewIds.listBank)).setOnItemClickListener((adapterView, view, i, j) -> onBankItemClick(this, arrayList, adapterView, view, i, j));
        ((ImageView) findViewById(ViewIds.btnClose)).setOnClickListener(view -> onCloseClick(this, view));
        ((EditText) findViewById(ViewIds.etSearch)).addTextChangedListener(new TextWatcher() {
            // The other two watcher callbacks only null-check their argument; the list reacts in
            // onTextChanged alone.
            @Override
            public void afterTextChanged(Editable arg0) {
                Intrinsics.checkNotNullParameter(arg0, "arg0");
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(arg0, "arg0");
            }

            // Runs the filter on every keystroke. ArrayAdapter's filter works off the UI thread,
            // keeps names that start with the text or have a word that does (case-insensitive),
            // and refreshes the ListView when done.
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(cs, "cs");
                ArrayAdapter listAdapter = ListBankActivity.this.adapter;
                Intrinsics.checkNotNull(listAdapter);
                listAdapter.getFilter().filter(cs);
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before setupViews, which looks up its views by id.
        setContentView(R.layout.activity_list_bank);
        getActivityComponent().inject(this);
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The prompt is scheduled on each resume, rescheduled on every user interaction, and
        // handed to onActivityPaused in onStop.
        scheduleExpiredPrompt(this);
        trackScreen("List Bank Activity");
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        rescheduleExpiredPrompt(this);
    }
}
