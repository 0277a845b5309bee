/*
 * Shows a scrollable list of languages, with each row giving the language's name and a radio
 * button that is checked when its id equals the language LanguageSelectHelper returns. Clicking a
 * row checks that row's button and passes its Language to the listener given at construction. It
 * then redraws every row, so the check marks are recomputed from the helper. The constructor
 * copies the caller's elements into the adapter's own list, so later changes to the caller's list
 * are not seen.
 */
package ie.welvitec.welvitec_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel.Language;
import ie.welvitec.welvitec_android.util.LanguageSelectHelper;

import java.util.ArrayList;
import java.util.List;

public class LanguagesViewAdapter extends RecyclerView.Adapter<LanguagesViewAdapter.ViewHolder> {

    private final List<Language> mData = new ArrayList<>();
    private final ItemClickListener mClickListener;
    private final Context mContext;

    public LanguagesViewAdapter(Context context, List<Language> data, ItemClickListener listener) {
        mContext = context;
        mData.addAll(data);
        mClickListener = listener;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.language_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String text = mData.get(position).getName();
        holder.myTextView.setText(text);
        // The button is set in both branches because a recycled holder may still show the check
        // from the row it displayed before.
        if (LanguageSelectHelper.getLanguage(mContext).equals(mData.get(position).getLangageId())){
            holder.checkStatus.setChecked(true);
        } else {
            holder.checkStatus.setChecked(false);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;
        RadioButton checkStatus;

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.tvLanguageName);
            checkStatus = itemView.findViewById(R.id.statusLanguageIcon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's index in mData at click time rather than the
            // position it was bound with.
            Language language = mData.get(getAdapterPosition());
            checkStatus = itemView.findViewById(R.id.statusLanguageIcon);
            checkStatus.setChecked(true);
            mClickListener.onItemClick(language);
            // Rebinding all rows re-reads LanguageSelectHelper. The previously checked row is
            // unchecked only if the listener has already stored the new language where getLanguage
            // reads it.
            notifyDataSetChanged();

        }
    }

    // allows clicks events to be caught
    public interface ItemClickListener {
        void onItemClick(Language language);
    }

}
