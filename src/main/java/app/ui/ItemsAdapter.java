/*
 * Fills the list shown under the search bar from two string arrays read once in the constructor,
 * pairing each name with the query at the same index. Rows show the name. Each bind sets an
 * ItemClickListener, given the holder and this adapter.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavo.downloadershar.MainActivity;
import com.brilavo.downloadershar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick-access items shown under the search bar, from the item_names and item_queries arrays.
 */
public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ItemViewHolder> {
    public final MainActivity activity;
    public final List<Item> items = new ArrayList<>();

    public ItemsAdapter(MainActivity activity) {
        this.activity = activity;
        String[] names = activity.getResources().getStringArray(R.array.item_names);
        String[] queries = activity.getResources().getStringArray(R.array.item_queries);
        // The loop runs over names, so item_queries needs at least as many entries as item_names
        // or the constructor throws; any extra queries are ignored.
        for (int i = 0; i < names.length; i++) {
            items.add(new Item(names[i], queries[i]));
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site, parent, false), this);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).name);
        holder.itemView.setOnClickListener(new ItemClickListener(holder, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Item {
        public final String name;
        public final String query;

        public Item(String name, String query) {
            this.name = name;
            this.query = query;
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemsAdapter adapter;

        public ItemViewHolder(View itemView, ItemsAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }
    }
}
