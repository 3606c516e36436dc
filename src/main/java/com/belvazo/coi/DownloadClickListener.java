/*
 * Dialog button handler that downloads a linked file through the system DownloadManager. It
 * decodes the link and takes a file name from its fl query parameter or from the link itself. It
 * tags that name before its extension and uses the tagged name as both the notification title and
 * the file name in the public Downloads folder, then shows a toast.
 */
package com.belvazo.coi;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final OnlineWeb web;
    final String fileUrl;
    DownloadClickListener(OnlineWeb web, String fileUrl) {
        this.web = web;
        this.fileUrl = fileUrl;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String actualUrl = "";
        try {
            // Decoding first means the fl parameter and the guessed name come from the readable
            // form; if UTF-8 is reported unsupported, the raw link is used.
            actualUrl = URLDecoder.decode(fileUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            actualUrl = fileUrl;
            e.printStackTrace();
        }
        Uri theUri = Uri.parse(actualUrl);
        // Without fl, the name is guessed from the url itself.
        String lastBit = theUri.getQueryParameter("fl");
        if (lastBit == null) {
            lastBit = URLUtil.guessFileName(actualUrl, null, null);
        }
        // Insert a tag before the file extension, or at the end of a name that has none
        int extension = lastBit.lastIndexOf('.');
        if (extension < 0) {
            // With no dot, as in "readme", the split point is the length, so cutLastBit is empty
            // and the result is "readme_[app_IN]".
            extension = lastBit.length();
        }
        String cutLastBit = lastBit.substring(extension);
        String firstBit = lastBit.substring(0, extension);
        String firstBitNew = firstBit+"_[app_IN]";
        // E.g. fl "notes.pdf" gives "notes_[app_IN].pdf" and "notes.docx" "notes_[app_IN].docx".
        lastBit = firstBitNew+cutLastBit;
        // The request uses the original, still-encoded fileUrl, not the decoded one.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
        request.setDescription("Visit: site.example/ias for more... ");
        request.setTitle(lastBit);
        // Media scanning and the completion notification are set only on API levels that have
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, lastBit);
        DownloadManager dm = (DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(request);
        Toast.makeText(web.getApplicationContext(), "Downloading...\n\n" + lastBit, Toast.LENGTH_LONG).show();
    }
}
