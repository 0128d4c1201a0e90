/*
 * Feeds a friend list to a ListView-style BaseAdapter and reuses row views through a ViewHolder
 * kept in each view's tag. Each row shows a Glide-loaded avatar, the name, and a grade label that
 * is hidden when empty. The constructor keeps the caller's list itself, so addNewData and remove
 * also change that list until clear swaps in a new one. Each mutator calls notifyDataSetChanged so
 * the list redraws.
 */
package zzy.run.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import zzy.run.R;
import zzy.run.data.FriendModel;
import zzy.run.util.StringUtils;

public class MyFriendAdapter extends BaseAdapter {
    private Context mContext;
    private List<FriendModel> friendModelList;
    private LayoutInflater inflater;
    public MyFriendAdapter(Context context, List<FriendModel> friendModelList) {
        mContext = context;
        this.friendModelList = friendModelList;
        inflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        return friendModelList.size();
    }
    @Override
    public FriendModel getItem(int position) {
        return friendModelList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // On first use a row inflates the layout and caches its child views in a holder on the
        // tag; reused rows take the holder back from the tag and skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_friend_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FriendModel friendModel = getItem(position);
        Glide.with(mContext).load(friendModel.getFace_url()).into(holder.avatar);
        holder.username.setText(friendModel.getName());

        // Visibility is set in both branches because a reused row may still show the previous
        // friend's grade.
        if (StringUtils.isNotEmpty(friendModel.getGrade_name())){
            holder.level.setVisibility(View.VISIBLE);
            holder.level.setText(friendModel.getGrade_name());
        }else {
            holder.level.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * Appends after the existing rows, and the caller's list sees the same additions.
     */
    public void addNewData(List<FriendModel> data) {
        friendModelList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list instead of emptying it, so the caller's original list keeps its items and
     * later additions go only to the new list.
     */
    public void clear() {
        friendModelList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Removes by index; an index outside 0 to size − 1 throws IndexOutOfBoundsException.
     */
    public void remove(int i){
        friendModelList.remove(i);
        notifyDataSetChanged();
    }
    static class ViewHolder {
        ImageView avatar;
        TextView username;
        TextView level;


        public ViewHolder(View view) {
            this.avatar = view.findViewById(R.id.avatar);
            this.username = view.findViewById(R.id.username);
            this.level = view.findViewById(R.id.level);
        }
    }
}
