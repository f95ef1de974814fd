/*
 * A Runnable that makes a PageList's RecyclerView adapter redraw all its items after the list's
 * data has changed.
 */
package app.adfilter;

public class RefreshTask implements Runnable {

    public final PageList list;

    public RefreshTask(PageList list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
