/*
 * Receives each result found by the AdFilterBase work in onResult. It appends the result to the
 * page list of the owner's fragment and then notifies that fragment.
 */
package app.adfilter;

import android.content.Context;

public class AdFilterUpdateTask
  extends AdFilterBase
{
  public final SearchOwner owner;
  
  public AdFilterUpdateTask(SearchOwner owner, Context context, String link, String page, String title)
  {
    super(context, link, page, title);
    this.owner = owner;
  }
  
  @Override
  public void onResult(String size, String type, String link, String name, String page, boolean chunked, String website, boolean audio)
  {
    // The entry is added first so that onResultAdded already sees it.
    BrowserFragment.pageList(owner.fragment).add(size, type, link, name, page, chunked, website, audio);
    BrowserFragment.onResultAdded(owner.fragment);
  }
}
