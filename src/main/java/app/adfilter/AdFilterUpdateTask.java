package app.adfilter;

import android.content.Context;

/**
 * Forwards each result from AdFilterBase to the BrowserFragment held by the owner.
 */
public class AdFilterUpdateTask
  extends AdFilterBase
{
  public final SearchOwner owner;
  
  public AdFilterUpdateTask(SearchOwner paramSearchOwner, Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    super(paramContext, paramString1, paramString2, paramString3);
    this.owner = paramSearchOwner;
  }
  
  @Override
  public void onResult(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, boolean paramBoolean1, String paramString6, boolean paramBoolean2)
  {
    // All eight values pass through unchanged, in the same order.
    BrowserFragment.getResultList(owner.fragment).add(paramString1, paramString2, paramString3, paramString4, paramString5, paramBoolean1, paramString6, paramBoolean2);
    // Runs after the add, so the fragment already sees the new entry.
    BrowserFragment.onResultAdded(owner.fragment);
  }
}
