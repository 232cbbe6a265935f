/*
 * Holds its own copy of the rows and a separate selection that fills only in edit mode. A row tap
 * either goes to the listener or toggles that row in the selection, updating its checkbox directly
 * without a rebind. setData, setEdit and deleteItem keep the selection consistent with the rows.
 */
package com.lorvovio.zipone.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovio.zipone.R;
import com.lorvovio.zipone.file_explorer.entity.FileModel;

import java.util.ArrayList;
import java.util.List;

/** File rows: a name and a more button; in edit mode a tap selects the row instead of opening it. */
public class FileItemAdapter extends RecyclerView.Adapter<FileItemAdapter.Holder> {
    public interface FileItemAdapterListener {
        void onClickItem(int position, FileModel obj);

        void onMoreClick(int position, FileModel obj);
    }

    private final Context context;
    private final FileItemAdapterListener listener;
    private final List<FileModel> data = new ArrayList<>();
    /**
     * Rows chosen in edit mode, in tap order; matched with equals, which FileModel does not
     * override, so by identity.
     */
    private final List<FileModel> selected = new ArrayList<>();
    private boolean hiddeMore;
    private boolean edit;

    public FileItemAdapter(Context context, FileItemAdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the list instead of keeping it, so later changes by the caller don't reach the
     * adapter; null gives an empty list.
     */
    public void setData(List<FileModel> list) {
        data.clear();
        selected.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks the row up by identity, so the same instance given to setData must be passed; an
     * unknown file is ignored.
     */
    public void deleteItem(FileModel file) {
        int position = data.indexOf(file);
        if (position >= 0) {
            data.remove(position);
            selected.remove(file);
            notifyItemRemoved(position);
        }
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    public void setHiddeMoreItem(boolean hidde) {
        hiddeMore = hidde;
        notifyDataSetChanged();
    }

    /** Turning edit mode off drops the selection. */
    public void setEdit(boolean edit) {
        this.edit = edit;
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * A copy, so clearing the selection later doesn't empty a list the caller holds.
     */
    public List<FileModel> getSelectFile() {
        return new ArrayList<>(selected);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FileModel model = data.get(position);
        holder.name.setText(model.fileName);
        // Hidden both when turned off for the screen and in edit mode, where the checkbox takes
        // its place.
        holder.more.setVisibility(hiddeMore || edit ? View.GONE : View.VISIBLE);
        holder.select.setVisibility(edit ? View.VISIBLE : View.GONE);
        holder.select.setChecked(selected.contains(model));
        // The click captures model, so a tap acts on the row as bound; the position is read at
        // click time and is NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (!edit) {
                listener.onClickItem(holder.getBindingAdapterPosition(), model);
            } else if (!selected.remove(model)) {
                selected.add(model);
                holder.select.setChecked(true);
            } else {
                holder.select.setChecked(false);
            }
        });
        holder.more.setOnClickListener(v -> listener.onMoreClick(holder.getBindingAdapterPosition(), model));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the three row views once per inflated row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final View more;
        final CheckBox select;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            more = view.findViewById(R.id.tv_more);
            select = view.findViewById(R.id.cb_select);
        }
    }
}
