/*
 * Checks one link off the UI thread. run sends a HEAD request and reads the content type and
 * length from the answer. It calls the subclass's onResult only for video or audio types. Links
 * that give no HTTP connection, or that fail on the way, end quietly, so a subclass hears only
 * about media links.
 */
package app.adfilter;

import android.content.Context;
import android.net.Uri;
import android.text.format.Formatter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server of a link that a page loaded for its headers, and reports the link when it is a
 * video or audio file.
 */
public abstract class AdFilterBase extends Thread {
    public final Context context;
    public final String link;
    public final String page;
    public final String title;

    public AdFilterBase(Context context, String link, String page, String title) {
        this.context = context;
        this.link = link;
        this.page = page;
        this.title = title;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            connection.setRequestMethod("HEAD");
            // The request is sent here, on the first header read, so the method has to be set
            // before this line.
            String type = connection.getContentType();
            long length = connection.getContentLengthLong();
            connection.disconnect();
            if (type != null && (type.startsWith("video/") || type.startsWith("audio/"))) {
                // A length of -1 means the server sent no length: size is then null and chunked is
                // true. website is the host of the page, not of the link.
                String size = length < 0 ? null : Formatter.formatFileSize(context, length);
                onResult(size, type, link, title, page, length < 0, Uri.parse(page).getHost(), type.startsWith("audio/"));
            }
        } catch (IOException | ClassCastException e) {
            // not a link that a server answers with headers (data:, blob:, a lost connection)
        }
    }

    public abstract void onResult(String size, String type, String link, String name, String page, boolean chunked, String website, boolean audio);
}
