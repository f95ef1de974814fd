package app.adfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureTapListener
  extends GestureDetector.SimpleOnGestureListener
{
  public final BrowserFragment owner;
  
  public GestureTapListener(BrowserFragment owner)
  {
    this.owner = owner;
  }
  
  @Override
  public boolean onSingleTapUp(MotionEvent event)
  {
    // A single tap becomes a click on the button; returning true consumes the event.
    BrowserFragment.button(owner).performClick();
    return true;
  }
}
