/*
 * Shows one tool per grid cell, as a TextView labelled from NAMES, and runs the matching presenter
 * handler on tap. NAMES and tools are paired by index, so both must keep the same order. The count
 * comes from tools, so the grid is empty until setTools runs.
 */
package com.dranemex.module.clean.home.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.clean.R;
import com.dranemex.module.clean.home.presenter.PhoneMasterMainPresenter;

import java.util.ArrayList;
import java.util.List;

/** The clean main page's grid of tools; a tap runs the tool. */
public class PhoneMasterMainAdapter extends RecyclerView.Adapter<PhoneMasterMainAdapter.ToolHolder> {
    private static final int[] NAMES = {R.string.clean_tool_wechat, R.string.clean_tool_qq, R.string.clean_tool_video,
            R.string.clean_tool_memory, R.string.clean_tool_optimise, R.string.clean_tool_apk,
            R.string.clean_tool_dust, R.string.clean_tool_deep};
    private final List<Runnable> tools = new ArrayList<>();

    static class ToolHolder extends RecyclerView.ViewHolder {
        ToolHolder(TextView view) {
            super(view);
        }
    }

    public void setTools(PhoneMasterMainPresenter presenter) {
        // Clears first, so repeated loadData calls do not double the tools. The order below must
        // match NAMES.
        tools.clear();
        tools.add(presenter::handleWechatClick);
        tools.add(presenter::handleQqClick);
        tools.add(presenter::handleVideoClick);
        tools.add(presenter::handleMemoryClick);
        tools.add(presenter::handleOptimiseClick);
        tools.add(presenter::handleApkManageClick);
        tools.add(presenter::handleDustCleanClick);
        tools.add(presenter::handleAutoSdqlClick);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ToolHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The tool layout's root view must be a TextView for this cast.
        return new ToolHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.clean_item_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ToolHolder holder, int position) {
        ((TextView) holder.itemView).setText(NAMES[position]);
        // The position is read at tap time, not bind time, so a cell that has moved since binding
        // still runs its own tool.
        holder.itemView.setOnClickListener(v -> tools.get(holder.getAdapterPosition()).run());
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }
}
