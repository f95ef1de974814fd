/*
 * Collects the media found on the page and shows them in a recycler list. Checker threads call
 * add, which appends to the shared list and posts a RefreshTask to the UI thread. The adapter
 * reads the same list by position, and a tap on a row hands its link to the system download
 * manager.
 */
package app.adfilter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavo.downloadershar.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The media files found on the current page, shown in the browser's results list; a tap on a row
 * downloads its file.
 */
public class PageList {
    public final Activity activity;
    public final RecyclerView recyclerView;
    // filled from the threads that check each resource, emptied on the UI thread
    public final List<Page> pages = Collections.synchronizedList(new ArrayList<>());

    public PageList(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(new PageAdapter());
    }

    public void add(String size, String type, String link, String name, String page, boolean chunked, String website, boolean audio) {
        pages.add(new Page(size, type, link, name, page, chunked, website, audio));
        activity.runOnUiThread(new RefreshTask(this));
    }

    /**
     * One found media file, as AdFilterBase fills it: size is null and chunked is true when the
     * server gave no length, audio marks audio types, and website is the host of the page the file
     * was found on.
     */
    public static class Page {
        public final String size;
        public final String type;
        public final String link;
        public final String name;
        public final String page;
        public final boolean chunked;
        public final String website;
        public final boolean audio;

        public Page(String size, String type, String link, String name, String page, boolean chunked, String website, boolean audio) {
            this.size = size;
            this.type = type;
            this.link = link;
            this.name = name;
            this.page = page;
            this.chunked = chunked;
            this.website = website;
            this.audio = audio;
        }
    }

    public class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is
            // abstract; rows look up their text views at each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A stream with no length has a null size, which leaves the row's size text blank.
            Page page = pages.get(position);
            ((TextView) holder.itemView.findViewById(R.id.page_name)).setText(page.name);
            ((TextView) holder.itemView.findViewById(R.id.page_size)).setText(page.size);
            ((TextView) holder.itemView.findViewById(R.id.page_type)).setText(page.type);
            // The listener is set at each bind, so a reused row downloads the page it shows now.
            holder.itemView.setOnClickListener(v -> download(page));
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }

        private void download(Page page) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(page.link));
            request.setTitle(page.name);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file name is guessed from the link and the type, so ".../clip.mp4" is saved as
            // clip.mp4 in the public Downloads folder.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(page.link, null, page.type));
            ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        }
    }
}
