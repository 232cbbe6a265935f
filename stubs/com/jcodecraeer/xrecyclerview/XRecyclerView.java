/*
 * Header views and the adapter are joined in one ConcatAdapter. Unlike the library, this stub
 * never calls the loading listener, and its progress-style and complete calls do nothing.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for XRecyclerView (not served): a RecyclerView whose header views stand as rows above
 * the adapter's rows. It shows no pull-to-refresh or load-more spinner.
 */
public class XRecyclerView extends RecyclerView {
    private final ConcatAdapter rows = new ConcatAdapter();

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadingListener(LoadingListener listener) {
    }

    public void refreshComplete() {
    }

    public void loadMoreComplete() {
    }

    public void addHeaderView(View header) {
        rows.addAdapter(new RecyclerView.Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(header) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        rows.addAdapter(adapter);
        super.setAdapter(rows);
    }
}
