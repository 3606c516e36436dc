/*
 * Decides where each link followed in the OnlineWeb page goes. Links to document or zip files go
 * to confirmDownload on the screen. Market links open the store app, or the web store page if no
 * app takes them. File links and links carrying inwebView=1 load inside the WebView; any other
 * link goes to an external app. Returning true every time means the WebView never loads a link by
 * default.
 */
package com.belvazo.coi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OnlineWebViewClient extends WebViewClient {
    final OnlineWeb web;
    OnlineWebViewClient(OnlineWeb web) {
        this.web = web;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Matching is a plain substring test, so ".pdf" anywhere in the link, even in its query,
        // counts as a download.
        if (url.contains(".pdf")||url.contains(".PDF")||url.contains(".docx")||url.contains(".DOCX")||url.contains(".zip"))
        {
            web.confirmDownload(url);
        }
        else
        {
            if (Uri.parse(url).getScheme().equals("market")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    Activity host = (Activity) view.getContext();
                    host.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Google Play app is not installed, open the store link instead
                    Uri uri = Uri.parse(url);
                    // Reuses the market url's query, e.g. id=com.belvazo.coi, on the web store
                    // page.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?" + uri.getQuery()));
                    web.startActivity(intent);
                }
            }
            else
            {
                if(Uri.parse(url).getScheme().equals("file")){
                    view.loadUrl(url);
                }
                else
                {
                    // This check runs after the scheme tests, so the marker keeps a web link in
                    // this view instead of sending it to another app.
                    if(url.contains("inwebView=1"))
                    {
                        view.loadUrl(url);
                    }
                    else
                    {
                        Intent webMoving = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            web.startActivity(webMoving);
                        } catch (ActivityNotFoundException e) {
                            // No installed app opens this link; the page stays as it is.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return true;
    }
}
