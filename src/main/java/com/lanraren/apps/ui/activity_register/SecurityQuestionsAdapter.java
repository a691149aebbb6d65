/*
 * Lists security questions in a RecyclerView, one item_dialog_sc row per entry, and reports a tap
 * on a row to the QuestionSelectListener as that row's position. The question list and the
 * activity are required at construction, and the listener is supplied later through setListener.
 */
package com.lanraren.apps.ui.activity_register;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.SecurityQuestions;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SecurityQuestionsAdapter extends RecyclerView.Adapter<SecurityQuestionsAdapter.SecurityQuestionViewHolder> {

    private List<SecurityQuestions> questions;
    private int layoutId;
    private final Activity context;
    private QuestionSelectListener listener;

    public interface QuestionSelectListener {
        void onQuestionSelected(int position);
    }

    public SecurityQuestionsAdapter(List<SecurityQuestions> questions, Activity context) {
        super();
        // checkNotNullParameter throws, using the given name, if either argument is null, so
        // questions is later dereferenced without checks.
        Intrinsics.checkNotNullParameter(questions, "mDatasetxes");
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.layoutId = R.layout.item_dialog_sc;
        this.questions = questions;
    }


    public final class SecurityQuestionViewHolder extends RecyclerView.ViewHolder {

        public SecurityQuestionViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(SecurityQuestionViewHolder holder, int position) {
        SecurityQuestions data = questions.get(position);
        View v = holder.itemView;

        ((TextView) v.findViewById(ViewIds.tvSecurityQuestion)).setText(data.getText());
        (v.findViewById(ViewIds.layoutSecurityQuestion)).setOnClickListener((view) -> {
            // The position is captured when the row is bound, but listener is read only on tap.
            // setListener must therefore have been called before a user can tap a row, or this
            // call throws on a null listener.
            listener.onQuestionSelected(position);
        });
    }

    @Override
    public SecurityQuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        var vh = new SecurityQuestionViewHolder(view);
        return vh;
    }

    public final void setListener(QuestionSelectListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }
}
