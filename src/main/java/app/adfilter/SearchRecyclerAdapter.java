/*
 * A PageList created from an activity and a RecyclerView that also holds the BrowserFragment it
 * belongs to.
 */
package app.adfilter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

public class SearchRecyclerAdapter
  extends PageList
{
  public final BrowserFragment owner;
  
  public SearchRecyclerAdapter(BrowserFragment owner, Activity activity, RecyclerView recyclerView)
  {
    super(activity, recyclerView);
    this.owner = owner;
  }
}
