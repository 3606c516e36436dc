/*
 * Turns an incoming link into an intent for one of the app's screens, launches it with a slide
 * animation and closes itself. handleDeepLink runs from onStart, so it runs on every start, not
 * only on creation. It picks the target screen from the first segment of the "open" value. It then
 * checks the language and number segments against ranges set for each section, and falls back to
 * fixed defaults when they are missing, unparsable or out of range. Each branch fills its own
 * extras, and two shared flags go on every intent before it starts.
 */
package com.belvazo.coi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Opens the screen named by the "open" query parameter of an incoming link and then finishes.
 * The parameter is dot-separated: section, language, number and, for articles, the icon.
 */
public class DeepLinkActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = DeepLinkActivity.class.getSimpleName();

    /**
     * Shown in the deep_link_text view after launch. Only the eBooks, notes, mcq, preamble and
     * article branches set it; home, amendment, schedule and unknown sections leave it at its
     * earlier value.
     */
    private String pageTitle = "Home Page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deep_link_activity);
        findViewById(R.id.button_ok).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        handleDeepLink();
    }

    private void handleDeepLink() {
        Intent intent = getIntent();

        // A missing link becomes the text "null" here rather than a null reference, so parsing
        // still gets a string.
        String deepLinkStr = String.valueOf(intent.getData());
        Uri deepLink = Uri.parse(deepLinkStr);

        if (deepLink != null) {
            String openData = deepLink.getQueryParameter("open");
            // A missing "open" parameter, or one whose text is "null", opens the home screen.
            if (openData == null || openData.equals("null")){
                openData = "home";
            }
            // The split uses a regex, so the dot must be escaped. For example, "article.en.21.21A"
            // gives [0]="article", [1]="en", [2]="21", [3]="21A". Missing segments are null.
            String [] queryStuff = Arrays.copyOf(openData.split("\\."), 4);
            String queryTextDefLang = queryStuff[0];
            Intent deepActivityint = new Intent();

            // Home and app links get no extras of their own, only the two flags added after the
            // chain.
            if (queryTextDefLang.equals("home") || queryTextDefLang.equals("app")){
                deepActivityint.setClass(DeepLinkActivity.this, MainActivity.class);
            } else if (queryTextDefLang.equals("eBooks") || queryTextDefLang.equals("ebooks")){
                deepActivityint.setClass(DeepLinkActivity.this, OnlineWeb.class);
                queryTextDefLang = "eBooks";
                pageTitle = "eBooks Downloader";
                deepActivityint.putExtra("title", pageTitle);
                deepActivityint.putExtra("action", queryTextDefLang);
            } else if (queryTextDefLang.equals("notes")){
                deepActivityint.setClass(DeepLinkActivity.this, OnlineWeb.class);
                queryTextDefLang = "notes";
                pageTitle = "Online Articles / Notes";
                deepActivityint.putExtra("title", pageTitle);
                deepActivityint.putExtra("action", queryTextDefLang);
            } else if (queryTextDefLang.equals("mcq")){
                // An mcq intent carries only title and nid, with no lang or action extra.
                deepActivityint.setClass(DeepLinkActivity.this, McqTest.class);
                queryTextDefLang = "mcq";
                String pNumber;
                // A missing number or the text "null" counts as 0, which lands in the
                // random-questions branch below, and so does a number that does not parse.
                if (queryStuff[2] == null || queryStuff[2].equals("null") ){
                    queryStuff[2]="0";
                }
                int paperNumber = parseNumber(queryStuff[2]);
                // Only papers 1 to 10 exist. For "mcq.en.3" the title is "Question Paper 3" and
                // nid is "3". The segment text is copied as given, so "mcq.en.03" yields nid "03".
                // Zero, negatives and 11 or more give nid "0".
                if (paperNumber <= 0 || paperNumber > 10){
                    pageTitle = "Random Questions";
                    pNumber = "0";
                    deepActivityint.putExtra("title", pageTitle);
                    deepActivityint.putExtra("nid", pNumber);
                } else {
                    pNumber = queryStuff[2];
                    pageTitle = "Question Paper " + queryStuff[2];
                    deepActivityint.putExtra("title", pageTitle);
                    deepActivityint.putExtra("nid", pNumber);
                }
            } else if (queryTextDefLang.equals("preamble")){
                deepActivityint.setClass(DeepLinkActivity.this, ScrollingActivity.class);
                // Only "hi" or "hindi" selects Hindi; any other language segment, including a
                // missing one, gives English. Putting the constant first keeps a null segment from
                // throwing.
                if ("hi".equals(queryStuff[1]) || "hindi".equals(queryStuff[1])) {
                    queryTextDefLang = "hi";
                    pageTitle = "उद्देशिका";
                    deepActivityint.putExtra("title", pageTitle);
                    deepActivityint.putExtra("lang", queryTextDefLang);
                } else {
                    queryTextDefLang = "en";
                    pageTitle = "Preamble";
                    deepActivityint.putExtra("title", "Preamble");
                    deepActivityint.putExtra("lang", queryTextDefLang);
                }
            } else if (queryTextDefLang.equals("article")){
                deepActivityint.setClass(DeepLinkActivity.this, ScrollingActivityLevel2.class);
                // Read before the default below, so a link with no icon shows an empty icon in the
                // title while the icon extra becomes "A". For "article.en.21" the title is
                // "Article " and the icon extra is "A".
                String icon = queryStuff[3];
                if (queryStuff[2] == null || queryStuff[2].equals("null") ){
                    queryStuff[2]="0";
                }
                int articleNum = parseNumber(queryStuff[2]);
                if (queryStuff[3] == null || queryStuff[3].equals("null") ){
                    queryStuff[3]="A";
                    icon = "";
                }
                if ("hi".equals(queryStuff[1]) || "hindi".equals(queryStuff[1])) {
                    queryTextDefLang = "hi";
                    // The Hindi table accepts articles 1 to 467 and the English one 1 to 485.
                    // Outside that range the link becomes nid "62" with icon "52A", overriding any
                    // icon given, so "article.hi.500.X" opens titled "लेख 52A".
                    if (articleNum <= 0 || articleNum > 467 ){
                        queryStuff[2] = "62";
                        queryStuff[3] = "52A";
                        icon = "52A";
                    }
                    pageTitle = "लेख " + icon;
                    deepActivityint.putExtra("title", pageTitle);
                    deepActivityint.putExtra("lang", queryTextDefLang);
                } else {
                    queryTextDefLang = "en";
                    if (articleNum <= 0 || articleNum > 485 ){
                        queryStuff[2] = "62";
                        queryStuff[3] = "52A";
                        icon = "52A";
                    }
                    pageTitle = "Article " + icon;
                    deepActivityint.putExtra("title", pageTitle);
                    deepActivityint.putExtra("lang", queryTextDefLang);
                }
                // The variable is reused for the action only after the lang extra is stored, so
                // that extra keeps "hi" or "en".
                queryTextDefLang = "articles";
                deepActivityint.putExtra("action", queryTextDefLang);
                deepActivityint.putExtra("nid", queryStuff[2]);
                deepActivityint.putExtra("icon", queryStuff[3]);
            } else if (queryTextDefLang.equals("amendment")){
                deepActivityint.setClass(DeepLinkActivity.this, ScrollingActivityLevel1.class);
                if (queryStuff[2] == null || queryStuff[2].equals("null") ){
                    queryStuff[2] = "0";
                }
                int amendmentNo = parseNumber(queryStuff[2]);
                if ("hi".equals(queryStuff[1]) || "hindi".equals(queryStuff[1])) {
                    queryTextDefLang = "hi";
                    // Hindi amendments run 1 to 93 and English ones 1 to 101; anything else
                    // becomes amendment 1, so "amendment.en.200" is titled "Amendment No. 1".
                    if (amendmentNo <= 0 || amendmentNo > 93) {
                        queryStuff[2] = "1";
                    }
                    deepActivityint.putExtra("title", "संशोधन  क्रमांक " + queryStuff[2]);
                    deepActivityint.putExtra("lang", queryTextDefLang);
                } else {
                    queryTextDefLang = "en";
                    if (amendmentNo <= 0 || amendmentNo > 101) {
                        queryStuff[2] = "1";
                    }
                    deepActivityint.putExtra("title", "Amendment No. " + queryStuff[2]);
                    deepActivityint.putExtra("lang", queryTextDefLang);
                }
                queryTextDefLang = "amendments";
                deepActivityint.putExtra("action", queryTextDefLang);
                deepActivityint.putExtra("nid", queryStuff[2]);
                // Amendments and schedules pass the same number as both nid and icon.
                deepActivityint.putExtra("icon", queryStuff[2]);
            } else if (queryTextDefLang.equals("schedule")){
                deepActivityint.setClass(DeepLinkActivity.this, ScrollingActivityLevel1.class);
                if (queryStuff[2] == null || queryStuff[2].equals("null") ){
                    queryStuff[2] = "0";
                }
                int scheduleNo = parseNumber(queryStuff[2]);
                if ("hi".equals(queryStuff[1]) || "hindi".equals(queryStuff[1])) {
                    queryTextDefLang = "hi";
                    // Schedules use the range 1 to 12 in both languages; "schedule.hi.15" becomes
                    // schedule 1.
                    if (scheduleNo <= 0 || scheduleNo > 12) {
                        queryStuff[2] = "1";
                    }
                    deepActivityint.putExtra("title", "अनुसूची  क्रमांक " + queryStuff[2]);
                    deepActivityint.putExtra("lang", queryTextDefLang);
                } else {
                    queryTextDefLang = "en";
                    if (scheduleNo <= 0 || scheduleNo > 12) {
                        queryStuff[2] = "1";
                    }
                    deepActivityint.putExtra("title", "Schedule No. " + queryStuff[2]);
                    deepActivityint.putExtra("lang", queryTextDefLang);
                }
                queryTextDefLang = "schedule";
                deepActivityint.putExtra("action", queryTextDefLang);
                deepActivityint.putExtra("nid", queryStuff[2]);
                deepActivityint.putExtra("icon", queryStuff[2]);
            } else {
                deepActivityint.setClass(DeepLinkActivity.this, MainActivity.class);
                queryTextDefLang = "en";
                deepActivityint.putExtra("lang", queryTextDefLang);
            }

            // Every target gets these two flags, whichever branch built the intent.
            deepActivityint.putExtra("isDeep", "false");
            deepActivityint.putExtra("fromDeepAct", "true");

            startActivity(deepActivityint);
            // The transition has to follow startActivity directly to apply to that launch.
            overridePendingTransition (R.anim.pull_in_right, R.anim.push_out_left);
            ((TextView) findViewById(R.id.deep_link_text)).setText(getString(R.string.deep_link_fmt, pageTitle));
            ((TextView) findViewById(R.id.invitation_id_text)).setText(getString(R.string.invitation_id_fmt, deepLink.toString()));
            // The text views get the page title and the full link just before finish closes this
            // screen.
            finish();
        } else {
            finish();
        }

    }

    /**
     * A link's number as an int. One that is missing or does not parse counts as 0, which every
     * link treats as out of range.
     */
    static int parseNumber(String segment) {
        try {
            // parseInt accepts a leading sign, so "-3" gives -3, which the range checks reject. A
            // value too large for an int, such as "99999999999", throws and becomes 0.
            return Integer.parseInt(segment);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        // The OK button closes the screen; other views fall through the switch unhandled.
        switch (v.getId()) {

            case R.id.button_ok:
                finish();
                break;
        }
    }
}
