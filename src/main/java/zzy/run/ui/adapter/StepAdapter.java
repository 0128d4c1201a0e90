/*
 * Lists step history in a ListView-style BaseAdapter, one row per record showing its date and
 * synced step count. Row views are reused through a ViewHolder kept in each view's tag. The
 * constructor keeps the caller's list, so addNewData and remove also change it until clear swaps
 * in a new list. Each mutator calls notifyDataSetChanged.
 */
package zzy.run.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zzy.run.R;
import zzy.run.data.StepModel;

public class StepAdapter extends BaseAdapter {
    private Context mContext;
    private List<StepModel> stepModelList;
    private LayoutInflater inflater;
    public StepAdapter(Context context, List<StepModel> _stepModelList) {
        mContext = context;
        this.stepModelList = _stepModelList;
        inflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        return stepModelList.size();
    }
    @Override
    public StepModel getItem(int position) {
        return stepModelList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // On first use a row inflates the layout and caches its two text views in a holder on the
        // tag; reused rows take the holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.his_step_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StepModel stepModel = getItem(position);
        holder.date.setText(stepModel.getDate());
        // Adds the step unit after the count; for example, 8000 shows as "8000步".
        holder.step.setText(stepModel.getSync_num() + "步");

        return convertView;
    }
    /**
     * Appends after the existing rows, and the caller's list sees the same additions.
     */
    public void addNewData(List<StepModel> data) {
        stepModelList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list rather than emptying it, so the caller's original list keeps its records.
     */
    public void clear() {
        stepModelList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Removes by index; an index out of range throws IndexOutOfBoundsException.
     */
    public void remove(int i){
        stepModelList.remove(i);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView date;
        TextView step;


        public ViewHolder(View view) {
            this.date = view.findViewById(R.id.date);
            this.step = view.findViewById(R.id.step);
        }
    }
}
