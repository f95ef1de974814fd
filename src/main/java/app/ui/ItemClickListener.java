/*
 * Handles a tap on an item in the list. It reads the item at the holder's current adapter position
 * through the holder's adapter rather than through the constructor argument.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import com.brilavo.downloadershar.R;

public class ItemClickListener
  implements View.OnClickListener
{
  public final ItemsAdapter.ItemViewHolder holder;
  
  public ItemClickListener(ItemsAdapter.ItemViewHolder holder, ItemsAdapter adapter)
  {
    this.holder = holder;
  }
  
  @Override
  public void onClick(View view)
  {
    // the WhatsApp entry has its own screen instead of a search
    if (holder.adapter.items.get(holder.getAdapterPosition()).name.equals("Whatsapp"))
    {
      holder.adapter.activity.openWhatsapp();
      return;
    }
    ((EditText)holder.adapter.activity.findViewById(R.id.indratech_search_bar)).setText(holder.adapter.items.get(holder.getAdapterPosition()).query);
    holder.adapter.activity.getSearchHistory().search(holder.adapter.items.get(holder.getAdapterPosition()).query);
    holder.adapter.activity.clearSearchFocus();
    holder.adapter.activity.hideSuggestions();
  }
}
